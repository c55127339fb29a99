package com.feature.tabsync;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab taps: scrolls the list to the first item of the tab's section.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    /**
     * Read for selectingFromScroll and used to scroll.
     */
    public final TabSync sync;

    public TabSelectionListener(TabSync sync) {
        this.sync = sync;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // a tab picked by the list's own scrolling needs no scroll back
        if (!sync.selectingFromScroll) {
            // scrollToTab ignores a tab with no start position.
            sync.scrollToTab(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the current tab again scrolls back to its section start too.
        if (!sync.selectingFromScroll) {
            sync.scrollToTab(tab.getPosition());
        }
    }
}
