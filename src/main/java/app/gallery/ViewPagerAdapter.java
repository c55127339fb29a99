/*
 * Pages through a category's items one full-size image at a time. Each page is a fresh ImageView
 * loaded by Glide and removed again when the pager drops it. Constructing the adapter also points
 * the shared TalleViaApp.dripEffectDir at a folder named after Activity_Viewpager.categoryName
 * inside tempDir.
 */
package app.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.tallevia.TalleViaApp;

import com.bumptech.glide.Glide;
import com.welvira.neon.drips.tallevia.Activity_Viewpager;

import java.io.File;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public List<CategoryItem> items;
    public Activity_Viewpager activity;

    public ViewPagerAdapter(Activity_Viewpager activity, List<CategoryItem> items) {
        this.activity = activity;
        this.items = items;

        try {
            // categoryName must already be set. Exceptions from building or creating the folder
            // are caught and dropped.
            TalleViaApp.dripEffectDir = new File(TalleViaApp.tempDir, Activity_Viewpager.categoryName);
            String dir = TalleViaApp.dripEffectDir.getAbsolutePath();
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the ImageView itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(items.get(position).imageUrl).into(imageView);
        imageView.setOnClickListener(new EmptyClickListener(this));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
