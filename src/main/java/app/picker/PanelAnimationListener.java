/*
 * Ties an animation to a VerticalSlidingPanel. The view becomes visible when the animation starts,
 * and when it ends the panel is laid out again and its animation field is cleared.
 */
package app.picker;

import android.view.View;
import android.view.animation.Animation;

import com.eldarel.gallery.VerticalSlidingPanel;

public class PanelAnimationListener implements Animation.AnimationListener {

    public final VerticalSlidingPanel panel;
    public final View view;

    public PanelAnimationListener(VerticalSlidingPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.requestLayout();
        panel.animation = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
