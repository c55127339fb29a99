package com.eldarel.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Overlay above the image in the eraser: shows the brush circle where paint lands, offset above
 * the finger at (centerX, centerY).
 */
public class BrushImageView extends ImageView {
    // The eraser's modeErase and modeBackground (restore): the two modes that paint.
    public static final int MODE_ERASE = 1;
    public static final int MODE_RESTORE = 3;

    public float centerX;
    public float centerY;
    public float offset;
    public float radius;
    public int mode;
    public Paint circlePaint;
    public Paint fingerPaint;

    public BrushImageView(Context context) {
        this(context, null);
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(0xffff0000);
        circlePaint.setStyle(Paint.Style.STROKE);
        // The width is in pixels scaled by density, so the ring looks the same on every screen.
        circlePaint.setStrokeWidth(2 * density);
        fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fingerPaint.setColor(0x80ff0000);
        fingerPaint.setStyle(Paint.Style.FILL);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Redraws so the brush shows or hides at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the circles lie over it.
        super.onDraw(canvas);
        // Other mode values draw no brush.
        if (mode == MODE_ERASE || mode == MODE_RESTORE) {
            // The brush lands offset pixels above the finger; the finger keeps a small dot.
            canvas.drawCircle(centerX, centerY - offset, radius, circlePaint);
            // The dot's radius is three times the stroke, 6dp, which is 18 px at density 3.
            canvas.drawCircle(centerX, centerY, circlePaint.getStrokeWidth() * 3, fingerPaint);
        }
    }
}
