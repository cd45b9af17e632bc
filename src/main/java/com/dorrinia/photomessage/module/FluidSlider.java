/*
 * Draws a rounded bar along the bottom edge with start and end labels, plus a round bubble joined
 * to the bar by a neck, and turns touches into position changes. onSizeChanged works out the bar,
 * the bubble size and the bubble's resting and raised tops. onDraw slides topRect and offsetRect
 * sideways to match position on every frame. animateBubble moves them up or down through the rise
 * and fall update listeners. A drag calls the begin listener, then setPosition for the down, each
 * move and the release, then the end listener. setPosition also notifies the position listener
 * each time.
 */
package com.dorrinia.photomessage.module;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.export.FluidSliderFallListener;
import app.export.FluidSliderRiseListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A horizontal slider: a bar with a start and an end label and a round bubble showing bubbleText at
 * position (0..1). While the bar is dragged, the bubble rises above it and falls back on release.
 */
public final class FluidSlider extends View {
    /** The bubble. */
    public final RectF topRect = new RectF();
    /** The neck joining the bubble to the bar, yOffset below the bubble's top. */
    public final RectF offsetRect = new RectF();

    /**
     * barPaint fills both the bar and the neck, and its color is reused for the bubble's text.
     */
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();

    /**
     * Only changed through setPosition, which keeps it within 0..1. It starts at the center.
     */
    private float position = 0.5f;
    private String bubbleText;
    private String startText = "";
    private String endText = "";
    private Function1<Float, Unit> positionListener;
    private Function0<Unit> beginTrackingListener;
    private Function0<Unit> endTrackingListener;
    /**
     * Set on ACTION_DOWN. Moves or releases that arrive without a down first are ignored.
     */
    private boolean tracking;
    private float bubbleSize;
    private float restTop;
    private float raisedTop;
    /**
     * Holds the latest bubble animation so the next one can cancel it.
     */
    private ValueAnimator animator;

    public FluidSlider(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        barPaint.setColor(0xff6168e7);
        bubblePaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getPosition() {
        return position;
    }

    /** Clamps to 0..1, redraws and tells the position listener. */
    public void setPosition(float position) {
        // For example, 1.3 becomes 1 and -0.2 becomes 0. The listener receives the clamped value,
        // and it is called even when the value has not changed.
        this.position = Math.max(0f, Math.min(1f, position));
        invalidate();
        if (positionListener != null)
            positionListener.invoke(this.position);
    }

    public String getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
        invalidate();
    }

    public String getStartText() {
        return startText;
    }

    public void setStartText(String startText) {
        this.startText = startText;
        invalidate();
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
        invalidate();
    }

    public void setColorBar(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public int getColorBar() {
        return barPaint.getColor();
    }

    public void setPositionListener(Function1<Float, Unit> listener) {
        this.positionListener = listener;
    }

    public void setBeginTrackingListener(Function0<Unit> listener) {
        this.beginTrackingListener = listener;
    }

    public void setEndTrackingListener(Function0<Unit> listener) {
        this.endTrackingListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is never taller than a quarter of the width. A 400x200 view gets a 100-pixel bar
        // covering y 100..200; a 400x60 view gets a 60-pixel bar.
        float barHeight = Math.min(h, w / 4f);
        barRect.set(0, h - barHeight, w, h);
        // In the 400x200 case, bubbleSize is 80 and restTop is 100 + 10 = 110, which centers the
        // bubble in the bar. raisedTop is 100 - 80 = 20; it is clamped at 0 when the view is too
        // short for a full lift.
        bubbleSize = barHeight * 0.8f;
        restTop = barRect.top + (barHeight - bubbleSize) / 2f;
        raisedTop = Math.max(0f, barRect.top - bubbleSize);
        topRect.set(0, restTop, bubbleSize, restTop + bubbleSize);
        // The neck starts at the bubble's middle and runs one bubble-size down. Raised to top 20,
        // it spans 60..140 and crosses the bar's top at 100.
        offsetRect.set(0, restTop + bubbleSize / 2f, bubbleSize, restTop + bubbleSize * 1.5f);
        textPaint.setTextSize(barHeight * 0.3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = barRect.height() / 2f;
        canvas.drawRoundRect(barRect, radius, radius, barPaint);

        // ascent is negative, so subtracting half of descent plus ascent centers the glyphs on the
        // bar's middle line.
        float textY = barRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The labels are inset by the corner radius so they stay clear of the rounded ends.
        canvas.drawText(startText == null ? "" : startText, radius, textY, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endText == null ? "" : endText, barRect.width() - radius, textY, textPaint);

        // The bubble follows position along the bar; its height is left to the animators.
        float margin = (barRect.height() - bubbleSize) / 2f;
        // The vertical margin that centers the bubble is reused as the horizontal inset. With a
        // 400x200 view the margin is 10, and left runs from 10 at position 0 to 310 at position 1.
        float left = margin + position * (barRect.width() - 2 * margin - bubbleSize);
        topRect.offsetTo(left, topRect.top);
        offsetRect.offsetTo(left, offsetRect.top);
        // The bottom is at least one pixel past the bar's top, so the neck reaches the bar even if
        // offsetRect ends above it.
        canvas.drawRect(offsetRect.left, offsetRect.top, offsetRect.right, Math.max(offsetRect.bottom, barRect.top + 1), barPaint);
        canvas.drawOval(topRect, bubblePaint);
        textPaint.setColor(barPaint.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(bubbleText == null ? "" : bubbleText, topRect.centerX(),
                topRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float usable = barRect.width() - barRect.height();
        // x maps to 0..1 across the bar with half its height trimmed from each end. For width 400
        // and height 100, x 50 gives 0, x 200 gives 0.5 and x 350 gives 1; values outside that
        // range are clamped by setPosition. If the bar is no wider than it is tall, the current
        // position is kept.
        float pos = usable > 0 ? (event.getX() - barRect.height() / 2f) / usable : position;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                ViewParent parent = getParent();
                // Stops a scrolling parent from taking the gesture away during the drag.
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                if (beginTrackingListener != null)
                    beginTrackingListener.invoke();
                // The begin listener runs before the first position update.
                animateBubble(raisedTop, true);
                setPosition(pos);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking)
                    setPosition(pos);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    // Cleared before the listeners run, so a second release or a cancel does
                    // nothing.
                    tracking = false;
                    setPosition(pos);
                    if (endTrackingListener != null)
                        endTrackingListener.invoke();
                    animateBubble(restTop, false);
                }
                return true;
            default:
                // Other actions, such as extra pointers going down, are not consumed.
                return false;
        }
    }

    private void animateBubble(float toTop, boolean rising) {
        if (animator != null)
            animator.cancel();
        // The animation starts from the bubble's current top, so a rise cut short by a release
        // falls back from wherever it stopped.
        animator = ValueAnimator.ofFloat(topRect.top, toTop);
        animator.setDuration(300);
        // This is the neck's distance below the bubble's top, the same half-size offset that
        // onSizeChanged uses.
        float yOffset = bubbleSize / 2f;
        animator.addUpdateListener(rising ? new FluidSliderRiseListener(this, yOffset) : new FluidSliderFallListener(this, yOffset));
        animator.start();
    }
}
