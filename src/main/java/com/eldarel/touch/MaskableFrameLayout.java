package com.eldarel.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that shows its children only through the alpha of a mask drawable, which is
 * stretched over the whole layout.
 */
public class MaskableFrameLayout extends FrameLayout {
    public Drawable mask;
    public Paint maskPaint = new Paint();

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps what is already drawn only where the mask is opaque, scaled by its alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(Drawable mask) {
        this.mask = mask;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no mask or no size, the children draw unmasked.
        if (mask == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // children go to a layer, then the mask keeps them only where it is opaque
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // This second layer is blended onto the first with DST_IN when restored, so the mask cuts
        // the children.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        // Restoring to the first count pops both layers in order: the mask into the children, then
        // the result onto the canvas.
        canvas.restoreToCount(layer);
    }
}
