package com.eldarel.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import app.picker.PanelAnimationListener;

/**
 * Panel that slides down from the top into view and back up out of it; animation is the running
 * slide-in, cleared by PanelAnimationListener when it ends.
 */
public class VerticalSlidingPanel extends LinearLayout {

    public Animation animation;

    public VerticalSlidingPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        // Visibility is the state. VISIBLE counts as expanded even while it is still sliding.
        return getVisibility() == VISIBLE;
    }

    public void setExpanded(final boolean expand) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, expand ? -1f : 0f, Animation.RELATIVE_TO_SELF, expand ? 0f : -1f);
        slide.setDuration(250);
        if (expand) {
            animation = slide;
            slide.setAnimationListener(new PanelAnimationListener(this, this));
            // Made visible before starting, so the slide-in is drawn from its first frame.
            setVisibility(VISIBLE);
            startAnimation(slide);
        } else {
            // The parent keeps drawing a hidden child while it has an animation, so it slides out.
            startAnimation(slide);
            setVisibility(GONE);
        }
    }
}
