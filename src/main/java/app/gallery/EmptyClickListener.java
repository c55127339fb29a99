/*
 * Consumes clicks on pager images without acting; the adapter argument is ignored.
 */
package app.gallery;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(ViewPagerAdapter adapter) {}

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
