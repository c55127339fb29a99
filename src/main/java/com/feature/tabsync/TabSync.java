package com.feature.tabsync;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps a TabLayout and a sectioned RecyclerView in step: tab i's section starts at list
 * position tabStartPositions.get(i) and ends before tabStartPositions.get(i + 1). Selecting a
 * tab scrolls the list to its section; scrolling the list selects the section's tab. The caller
 * attaches scrollListener and tabSelectedListener and then sets initialized.
 */
public class TabSync {
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final List<Integer> tabStartPositions;
    public final Function1<SyncState, Unit> onSync;
    public final SyncState state = new SyncState();
    public final RecyclerView.OnScrollListener scrollListener;
    public final TabSelectionListener tabSelectedListener;
    public boolean initialized;
    public Integer initialPosition;
    // true while the list's scrolling selects a tab, so the tab listener does not scroll back
    public boolean selectingFromScroll;

    public TabSync(TabLayout tabLayout, RecyclerView recyclerView, List<Integer> tabStartPositions, Function1<SyncState, Unit> onSync) {
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.tabStartPositions = tabStartPositions;
        this.onSync = onSync;
        this.tabSelectedListener = new TabSelectionListener(this);
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // a finger on the list, or a tab scroll come to rest, hands the tabs back to the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || (newState == RecyclerView.SCROLL_STATE_IDLE && state.target instanceof ScrollTarget.Position)) {
                    state.target = ScrollTarget.Idle.INSTANCE;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (state.target instanceof ScrollTarget.Position) {
                    // the list moved to the tab's section; the next scroll is the user's again
                    if (view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        state.target = ScrollTarget.Idle.INSTANCE;
                    }
                    // While a tab scroll runs, the list does not pick tabs, which would fight the
                    // tapped tab.
                    return;
                }
                selectTabForList();
            }
        };
    }

    /** Scrolls the list so the tab's section starts at its top (or left) edge. */
    public void scrollToTab(int tab) {
        // An out-of-range tab does nothing.
        if (tab < 0 || tab >= tabStartPositions.size()) {
            return;
        }
        int position = tabStartPositions.get(tab);
        // Set before scrolling, so the onScrolled events this scroll causes do not select tabs.
        state.target = new ScrollTarget.Position(position);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Offset 0 puts the section start at the edge; scrollToPosition only scrolls until it is
        // visible.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        onSync.invoke(state);
    }

    /** Selects the tab whose section holds the first visible item. */
    public void selectTabForList() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int tab = -1;
        // With starts [0, 5, 12] and first visible item 7, 5 <= 7 < 12 picks tab 1. The last
        // section has no end.
        for (int i = 0; i < tabLayout.getTabCount() && i < tabStartPositions.size(); i++) {
            if (tabStartPositions.get(i) <= first
                    && (i + 1 >= tabStartPositions.size() || first < tabStartPositions.get(i + 1))) {
                tab = i;
            }
        }
        // No matching section, or its tab is already selected: nothing changes and onSync is not
        // called.
        if (tab < 0 || tab == tabLayout.getSelectedTabPosition()) {
            return;
        }
        TabLayout.Tab selected = tabLayout.getTabAt(tab);
        if (selected != null) {
            // The flag is up only during select(), whose onTabSelected runs inside it and so does
            // not scroll back. finally clears it even if a listener throws.
            selectingFromScroll = true;
            try {
                selected.select();
            } finally {
                selectingFromScroll = false;
            }
            onSync.invoke(state);
        }
    }

    /** What the sync is doing now. */
    public static class SyncState {
        /**
         * Starts Idle, so the list picks tabs until a tab is tapped.
         */
        public ScrollTarget target = ScrollTarget.Idle.INSTANCE;
    }
}
