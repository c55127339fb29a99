/*
 * Draws a two-stroke chevron whose arms pivot around the view's centre, turning between a downward
 * and an upward arrow and optionally blending its colour on the way. onMeasure fixes the centre,
 * the arm endpoints and the stroke width from the view size. updatePath rotates the endpoints by
 * the current angle into a path, and onDraw strokes that path after a vertical shift. setExpanded
 * moves the angle toward a target derived from fraction, either at once or through a ValueAnimator
 * whose listener repeats the path and colour update on each frame.
 */
package com.eldarel.gallery;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ExpandIconView extends View {

    // some constants
    private static final float INITIAL_ANGLE = -45f;

    private static final float FULL_ANGLE = 180f;

    private static final int MIN_ARROW_PADDING_DENOMINATOR = 6;

    /**
     * Stroke width is this share of the smaller inner side, so an 80 px inner side gives an 11 px
     * stroke.
     */
    private static final float STROKE_WIDTH_TO_ICON_WIDTH_RATIO = 0.1388889f;

    public final int colorFrom, colorTo;

    public final boolean autoPadding;

    /**
     * Gap in pixels between each edge and the arrow; when the attribute is absent it reads as -1,
     * and the gap is then recomputed from the width on every measure.
     */
    public int padding;

    /**
     * Sweep speed used to size the animation; the default 150 ms duration gives 90 / 150 = 0.6
     * degrees per millisecond.
     */
    public final float degreesPerMilli;

    // views and misc
    public final Paint paint;

    public ValueAnimator animator;

    // states
    public float angle = INITIAL_ANGLE;

    /**
     * Progress from 0 to 1 that picks the target angle in setExpanded; 0 maps to -45 and 1 maps to
     * 45.
     */
    public float fraction = 1;

    /**
     * Vertical offset used by onDraw, recomputed with each path so the arrow sits centred.
     */
    public float translateY = 0;

    public boolean animateColor = false;

    public int currentColor = Color.BLACK;

    public final Point leftPoint = new Point();

    public final Point rightPoint = new Point();

    public final Point center = new Point();
    public final Point leftRotated = new Point();

    public final Point rightRotated = new Point();

    public final Path path = new Path();

    public ExpandIconView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        final TypedArray attributes = super.getContext()
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ExpandIconView, 0, 0);

        try {
            final boolean roundJoins = attributes.getBoolean(R.styleable.ExpandIconView_eiv_roundedCorners, false);
            animateColor = attributes.getBoolean(R.styleable.ExpandIconView_eiv_animateColor, false);
            currentColor = attributes.getColor(R.styleable.ExpandIconView_eiv_color, Color.WHITE);
            colorFrom = attributes.getColor(R.styleable.ExpandIconView_eiv_colorMore, Color.WHITE);
            colorTo = attributes.getColor(R.styleable.ExpandIconView_eiv_colorLess, Color.WHITE);
            final long animationDuration = attributes.getInteger(R.styleable.ExpandIconView_eiv_animationDuration, 150);
            padding = attributes.getDimensionPixelSize(R.styleable.ExpandIconView_eiv_padding, -1);
            autoPadding =  padding == -1;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(currentColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setDither(true);

            if (roundJoins) {
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
            }

            degreesPerMilli = FULL_ANGLE / 2 / animationDuration;
            fraction = 1;  // state used to compute the final angle in setExpanded()
            setExpanded(false);
        } finally {
            attributes.recycle();
        }
    }

    public final void setExpanded(final boolean animate) {
        // Target angle is -45 + 90 * fraction, so fraction 1 gives 45 and 0.5 gives 0.
        final float finalAngle = INITIAL_ANGLE + (FULL_ANGLE / 2 * fraction);

        if (animate) {
            // A running animation is cancelled first so its late updates cannot overwrite the new
            // angle.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            final ValueAnimator a = ValueAnimator.ofFloat(angle, finalAngle);
            a.addUpdateListener(new ExpandUpdateListener());
            a.setInterpolator(new DecelerateInterpolator());
            // Length scales with the remaining sweep: going from -45 to 45 at 0.6 degrees per
            // millisecond lasts 90 / 0.6 = 150 ms, and a target equal to the current angle gives 0
            // ms.
            a.setDuration((long) (Math.abs(finalAngle - angle) / degreesPerMilli));
            a.start();
            animator = a;
        } else {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            angle = finalAngle;

            // Colour is refreshed only after angle is set, because updateColor reads it.
            if (animateColor) {
                updateColor(new ArgbEvaluator());
            }
            updatePath();
            invalidate();
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        if (autoPadding) {
            // With automatic padding each side gets a sixth of the width, so a 120 px width yields
            // 20 px.
            padding = (int) (width * (1f / MIN_ARROW_PADDING_DENOMINATOR));
        }

        // The arrow spans the smaller side of the inner box so that it fits both ways; for 120 x
        // 120 with 20 px padding, smaller is 80.
        int h = (height - (padding * 2));
        int w = (width - (padding * 2));
        final int smaller = h < w ? h : w;

        paint.setStrokeWidth((int) (smaller * STROKE_WIDTH_TO_ICON_WIDTH_RATIO));

        // width / 2 is integer division done before widening, so odd sizes round down.
        final float x = width / 2 ;
        final float y = height / 2;
        center.set((int) x, (int) y);

        // Arms start horizontal and reach smaller / 2 on either side of the centre: (20, 60) and
        // (100, 60) in the 120 px example.
        leftPoint.set((int) (x - (smaller / 2)), (int) y);
        rightPoint.set((int) (x + (smaller / 2)), (int) y);

        updatePath();
    }

    private int getFinalStateByFraction() {
        return fraction <= .5f ? 0 : 1;
    }

    /**
     * Rotates p by a degrees about center using the standard 2D rotation and truncates to whole
     * pixels; because y points down, positive angles turn clockwise on screen.
     */
    public final void rotatePoint(final Point p, final double a, final Point out) {
        final double rad = Math.toRadians(a);
        out.set((int) ((Math.cos(rad) * (p.x - center.x)) + center.x - (Math.sin(rad) * (p.y - center.y))),
                (int) ((Math.sin(rad) * (p.x - center.x)) + center.y + (Math.cos(rad) * (p.y - center.y))));
    }

    public final void updatePath() {
        path.reset();

        if (leftPoint != null && rightPoint != null) {
            // Opposite signs make the arms mirror each other; at 45 degrees in the 120 px example
            // the left end lands at (31, 88) and the right at (88, 88), below the centre, which
            // gives '^'.
            rotatePoint(leftPoint, -angle, leftRotated);
            rotatePoint(rightPoint, angle, rightRotated);

            // Integer half of the gap between the centre and an arm end: (60 - 88) / 2 = -14 lifts
            // the '^' by 14 px, while at -45 the ends sit at y 31 and (60 - 31) / 2 = 14 lowers
            // the 'v'.
            final float y = ((center.y - leftRotated.y) / 2);
            translateY = y;

            path.moveTo(leftRotated.x, leftRotated.y);
            path.lineTo(center.x, center.y);
            path.lineTo(rightRotated.x, rightRotated.y);
        }
    }

    public final void updateColor(final ArgbEvaluator evaluator) {
        // Maps the angle linearly onto the colour range, so -45 yields 0 (colorFrom) and 45 yields
        // 1 (colorTo); this local shadows the field of the same name.
        final float fraction = (angle - INITIAL_ANGLE) / (FULL_ANGLE / 2);

        currentColor = (int) evaluator.evaluate(fraction, colorFrom, colorTo);
        paint.setColor(currentColor);

    }

    /** {@inheritDoc} */
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(0, translateY);
        canvas.drawPath(path, paint);
    }

    public class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * One evaluator is kept per listener and reused on every frame.
         */
        public final ArgbEvaluator evaluator = new ArgbEvaluator();

        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            // The angle is stored before the path and colour are rebuilt, because both read it.
            angle = (float) animation.getAnimatedValue();
            updatePath();
            if (animateColor) {
                updateColor(evaluator);
            }
            // Schedules the redraw for the next display frame.
            postInvalidateOnAnimation();
        }
    }
}
