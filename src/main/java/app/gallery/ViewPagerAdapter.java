package app.gallery;

import app.tallevia.TalleViaApp;

import com.welvira.neon.drips.tallevia.Activity_Viewpager;

import java.io.File;
import java.util.List;

/**
 * Pager over one category's items; creating it also prepares that category's folder.
 */
public class ViewPagerAdapter extends b.y.a.a_2 {

    public List<CategoryItem> items;
    public Activity_Viewpager activity;

    public ViewPagerAdapter(Activity_Viewpager activity, List<CategoryItem> items) {
        this.activity = activity;
        this.items = items;

        try {
            // The folder is named after the current categoryName, so that must be set before this
            // adapter is built.
            TalleViaApp.dripEffectDir = new File(TalleViaApp.tempDir, Activity_Viewpager.categoryName);
            String _dir = TalleViaApp.dripEffectDir.getAbsolutePath().toString();
            File file = new File(_dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int a() {
        return items.size();
    }
}
