// Stand-in for com.flask.colorpicker.ColorPickerView (not served): a small working colour wheel.
// Rings of colour dots (hue by angle, saturation by ring); a touch selects the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> dots = new ArrayList<>();
    private int selectedColor = Color.WHITE;
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        dots.clear();
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the given width (and no more than the given height), else 240dp.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED)
            size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dots.clear();
    }

    /** Each dot is {x, y, radius, colour}. */
    private List<float[]> dots() {
        if (dots.isEmpty() && getWidth() > 0) {
            float half = Math.min(getWidth(), getHeight()) / 2f;
            float step = half / density;
            for (int ring = 0; ring < density; ring++) {
                int count = ring == 0 ? 1 : ring * 6;
                float sat = ring / (float) (density - 1);
                float size = wheelType == WHEEL_TYPE.FLOWER ? step * (0.3f + 0.2f * sat) : step * 0.4f;
                for (int i = 0; i < count; i++) {
                    double angle = 2 * Math.PI * i / count;
                    float r = ring * step;
                    int color = Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), sat, 1f});
                    dots.add(new float[]{half + (float) (r * Math.cos(angle)), half + (float) (r * Math.sin(angle)), size, color});
                }
            }
        }
        return dots;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] dot : dots()) {
            paint.setColor((int) dot[3]);
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() - getWidth() / 16f, getWidth() / 16f, getWidth() / 20f, paint);
    }

    /**
     * Any touch action picks the nearest dot. This view has no colour-selected or colour-changed
     * listeners to notify, unlike the library's view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] nearest = null;
        double best = Double.MAX_VALUE;
        for (float[] dot : dots()) {
            double d = Math.hypot(dot[0] - event.getX(), dot[1] - event.getY());
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        if (nearest != null) {
            selectedColor = (int) nearest[3];
            invalidate();
        }
        return true;
    }
}
