/*
 * Fits the layout into the largest box with the configured aspect ratio that the parent's size
 * limits allow, then measures at exactly that size.
 */
package com.eldarel.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that measures itself to the aspect ratio
 * given by designWidth and designHeight.
 */
public class ScaleRelativeLayout extends RelativeLayout {

    /**
     * These are static, so every instance shares them; each constructor overwrites them, and the
     * last one inflated sets the ratio for all.
     */
    public static int designWidth = 640;
    public static int designHeight = 360;

    public ScaleRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizedImageView);
        designWidth = a.getInt(R.styleable.ResizedImageView_designWidth, 640);
        designHeight = a.getInt(R.styleable.ResizedImageView_designHeight, 360);
        a.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (designHeight == designWidth) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // Height the ratio needs at the given width; with 640 x 360 and a width of 1080 this is
        // 607 after truncation.
        int allowedHeight = (int) (((float)(designHeight * width)) / designWidth);

        // If that height exceeds the limit, the width shrinks instead: with a height of 500 the
        // width becomes 640 * 500 / 360, truncated to 888.
        if (allowedHeight > height) {
            width = (int) (((float)(designWidth * height)) / designHeight);
        } else {
            height = allowedHeight;
        }

        // Passing both sizes as EXACTLY makes RelativeLayout take the fitted box as its own size.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
