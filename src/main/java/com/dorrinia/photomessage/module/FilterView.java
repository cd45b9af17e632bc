/*
 * Shows a square thumbnail of an image with rounded corners and marks it with a filled overlay
 * when selected. The image is center-cropped, masked to a rounded rectangle whose corner radius is
 * 10 percent of the width, and cached in roundImage. setImage clears that cache so the next draw
 * rebuilds it. The overlay paint is also cached, and setStrokeColor drops it.
 */
package com.dorrinia.photomessage.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class FilterView extends View {
    public final RectF bounds = new RectF();
    /**
     * Starts as a blank 128x128 bitmap set in the constructor.
     */
    public Bitmap image;
    public int strokeColor;
    /**
     * Cached result of getRoundImage at the view size; null means it must be rebuilt on the next
     * draw.
     */
    public Bitmap roundImage;
    public Paint strokePaint;

    // Center-crops the image to a square and clips it to a rounded rectangle
    private final Bitmap getRoundImage() {
        if (roundImage == null) {
            // Built on the first draw, when the view size is known, and reused until setImage
            // clears it.
            roundImage = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundImage);
            canvas.drawARGB(0,0,0,0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFF424242);
            int width = image.getWidth();
            int height = image.getHeight();
            Rect rect = new Rect(0, 0, width, height);
            int difference;
            // Trims the longer side equally from both ends; a 400x300 image gives left 50 and
            // right 350, a 300x300 square.
            if (rect.width() > rect.height()) {
                difference = rect.width() - rect.height();
                rect.left += difference / 2;
                rect.right -= difference / 2;
            } else {
                difference = rect.height() - rect.width();
                rect.top += difference / 2;
                rect.bottom -= difference / 2;
            }
            RectF rect2 = new RectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
            // The opaque rounded rectangle acts as the mask; its color does not show in the
            // result.
            canvas.drawRoundRect(rect2, rect2.width() * 0.1F, rect2.width() * 0.1F, paint);
            // SRC_IN keeps image pixels only where the mask was drawn, which produces the
            // transparent rounded corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The square crop is scaled to fill the whole view.
            canvas.drawBitmap(image, rect, rect2, paint);
        }

        return this.roundImage;
    }

    /**
     * Created once, and recolored from strokeColor on every call.
     */
    private final Paint getStroke() {
        if (this.strokePaint == null) {
            Paint paint = new Paint();
            this.strokePaint = paint;
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }

        this.strokePaint.setColor(this.strokeColor);
        return this.strokePaint;
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        this.image = bitmap;
        this.strokeColor = Color.WHITE;
    }

    public final Bitmap getImage() {
        return this.image;
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawARGB(0, 0, 0, 0);
        // A null source rect draws the whole cached bitmap into bounds.
        canvas.drawBitmap(this.getRoundImage(), (Rect) null, this.bounds, null);
        if (this.isSelected()) {
            // FILL style makes the selection mark a solid rounded rectangle over the whole
            // thumbnail, with the same corner radius.
            canvas.drawRoundRect(this.bounds, this.bounds.width() * 0.1F, this.bounds.width() * 0.1F, this.getStroke());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds tracks the view size for both the image and the selection mark.
        this.bounds.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
    }

    public final void setImage(Bitmap value) {
        this.image = value;
        // Clearing the cache makes the next draw crop and mask the new image.
        this.roundImage = null;
        this.invalidate();
    }

    public final void setStrokeColor(int value) {
        this.strokeColor = value;
        // Dropping the paint makes getStroke create a new one on the next draw.
        this.strokePaint = null;
        this.invalidate();
    }
}
