package com.eldarel.eraser;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view of the eraser, shown through a matrix: a view point p maps to the image point
 * (p - getTransForm()) / getCurrentZoom(). Two fingers pinch-zoom and pan; with setPan(true)
 * one finger pans too.
 */
public class TouchImageView extends ImageView {
    public static final float MIN_ZOOM = 0.5f;
    public static final float MAX_ZOOM = 8.0f;

    public Matrix imageMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused by the getters.
     */
    public float[] values = new float[9];
    public boolean pan;
    public float startDistance;
    public PointF startMid = new PointF();
    public PointF lastPoint = new PointF();
    // scaleImage called before the view was laid out: applied in onSizeChanged
    public float[] pendingScale;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(imageMatrix);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /** Screen pixels per image pixel. */
    public float getCurrentZoom() {
        imageMatrix.getValues(values);
        // The matrix only ever gets uniform scale and translation, so MSCALE_X is the zoom on both
        // axes.
        return values[Matrix.MSCALE_X];
    }

    /** Where the image's top left corner lies in the view. */
    public PointF getTransForm() {
        imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /** The scale that fits the whole image into the view. */
    public float getFitScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            // 1 when there is no usable image or the view has no size yet, so callers never divide
            // by zero.
            return 1.0f;
        }
        // A 2000x1000 image in a 1080x1920 view gives min(0.54, 1.92) = 0.54, so the width fits.
        return Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
    }

    /**
     * Shows the image at scale times the fit-to-view size, with the image point at fractions
     * (fx, fy) of its width and height placed at the view's centre (centre true) or at the same
     * fractions of the view (centre false).
     */
    public void scaleImage(float scale, float fx, float fy, boolean centre) {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            // Only the last call is kept. centre is stored as 1 or 0 because the array holds
            // floats.
            pendingScale = new float[]{scale, fx, fy, centre ? 1 : 0};
            return;
        }
        pendingScale = null;
        float zoom = getFitScale() * scale;
        float viewX = centre ? getWidth() / 2.0f : getWidth() * fx;
        float viewY = centre ? getHeight() / 2.0f : getHeight() * fy;
        imageMatrix.setScale(zoom, zoom);
        // This places image point (fx*w, fy*h) at (viewX, viewY). A 1000 px wide image with fx
        // 0.5, zoom 2 and viewX 540 gets translate 540 - 1000 = -460.
        imageMatrix.postTranslate(viewX - d.getIntrinsicWidth() * fx * zoom, viewY - d.getIntrinsicHeight() * fy * zoom);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingScale != null) {
            scaleImage(pendingScale[0], pendingScale[1], pendingScale[2], pendingScale[3] != 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // One-finger panning measures from here.
                lastPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = distance(event);
                    midPoint(startMid, event);
                    // Each move rebuilds the pinch from this snapshot, so rounding does not pile
                    // up over events.
                    savedMatrix.set(imageMatrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // startDistance is 0 when no pinch has started or it has ended, so there is no
                // zoom then.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    PointF mid = new PointF();
                    midPoint(mid, event);
                    float fit = getFitScale();
                    savedMatrix.getValues(values);
                    float savedZoom = values[Matrix.MSCALE_X];
                    float factor = distance(event) / startDistance;
                    // keeps the zoom between MIN_ZOOM and MAX_ZOOM times the fit size
                    factor = Math.max(fit * MIN_ZOOM / savedZoom, Math.min(factor, fit * MAX_ZOOM / savedZoom));
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postScale(factor, factor, startMid.x, startMid.y);
                    // Scales about where the pinch began, then follows the midpoint, so two
                    // fingers also pan.
                    imageMatrix.postTranslate(mid.x - startMid.x, mid.y - startMid.y);
                    setImageMatrix(imageMatrix);
                    invalidate();
                } else if (pan && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    lastPoint.set(event.getX(), event.getY());
                    setImageMatrix(imageMatrix);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Ends the pinch; a later second finger starts a new one.
                startDistance = 0;
                // the finger left down goes on from where it is
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastPoint.set(event.getX(remaining), event.getY(remaining));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startDistance = 0;
                break;
        }
        // Consumes every event so the view keeps getting the rest of the gesture.
        return true;
    }

    /**
     * Needs at least two pointers and measures between indices 0 and 1.
     */
    public static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }
}
