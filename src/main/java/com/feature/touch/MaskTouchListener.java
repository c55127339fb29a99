package com.feature.touch;

import android.view.MotionEvent;
import android.view.View;

import com.eldarel.eraser.TouchImageView;

/**
 * Moves the view it is set on with one finger and scales it with two (pinch).
 */
public class MaskTouchListener implements View.OnTouchListener {
    public static final float MIN_SCALE = 0.2f;
    public static final float MAX_SCALE = 8.0f;

    public float downX;
    public float downY;
    public float startDistance;
    public float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are in the view's own space, which moves and scales with it.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third does not reset it.
                if (event.getPointerCount() == 2) {
                    // on screen the fingers are the view's scale times farther apart than in its own coordinates
                    startDistance = TouchImageView.distance(event) * view.getScaleX();
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A third finger keeps pinching with the first two, since distance uses indices 0
                // and 1.
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 0) {
                        float scale = startScale * TouchImageView.distance(event) * view.getScaleX() / startDistance;
                        // Clamped to 0.2 to 8 times.
                        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // the view follows the finger, so the finger stays over the point it went down on
                    view.setTranslationX(view.getTranslationX() + (event.getX() - downX) * view.getScaleX());
                    view.setTranslationY(view.getTranslationY() + (event.getY() - downY) * view.getScaleY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting finger, so 2 means one remains, and panning
                // resumes from it without a jump.
                if (event.getPointerCount() == 2) {
                    startDistance = 0;
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    downX = event.getX(remaining);
                    downY = event.getY(remaining);
                }
                break;
        }
        // Consumes every event so the view keeps getting the gesture.
        return true;
    }
}
