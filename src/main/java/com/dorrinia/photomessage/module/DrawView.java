/*
 * Displays a picture under a list of timed strokes and edits both by touch. When paintMode is
 * false, onTouchEvent reduces all pointers to a focus point, a spread and an angle in the
 * GestureTracker fields, and the onGesture callbacks turn their per-event changes into project
 * rotation, scale and offset. When paintMode is true, the first pointer builds currentStroke,
 * advancing elapsedTime by wall-clock time between accepted moves unless timeLock is set.
 * Releasing the pointer, or passing duration, adds the stroke to project.drawings under
 * strokeLock. onDraw composes everything into an offscreen bitmap that onSizeChanged creates.
 * setProject must come before the first layout, and setOnEventListener before the first paint-mode
 * touch.
 */
package com.dorrinia.photomessage.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.gesture.GestureTracker;
import app.project.DotStroke;
import app.project.ParticleStroke;
import app.project.PathStroke;
import app.project.Project;
import app.project.SmoothStroke;
import app.project.Stroke;

import com.dorrinia.photomessage.R;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantLock;

public final class DrawView extends View implements GestureTracker.GestureListener {
    /**
     * When true, moves add points at the unchanged elapsedTime and send no onTimeChanged; the
     * value is also copied into each stroke at touch down.
     */
    public boolean timeLock;
    public Paint paint = new Paint();
    public RectF watermarkRect = new RectF();
    public Bitmap pictureBitmap;
    /**
     * Draws into viewBitmap; both are replaced on each non-zero size change, and onDraw draws
     * nothing until they exist.
     */
    public Canvas bufferCanvas;
    public Bitmap viewBitmap;
    public Bitmap watermark;
    public GestureTracker gestureTracker;

    public Project project;
    public TimeListener timeListener;
    /**
     * False sends touches to the gesture code that pans, zooms and rotates the picture; true sends
     * them to stroke drawing.
     */
    public boolean paintMode;

    // Stroke paint variable
    public Stroke currentStroke;
    /**
     * Held while project.drawings is iterated in onDraw and setTime, and while a released stroke
     * is added, so iteration and insertion do not overlap.
     */
    public final ReentrantLock strokeLock = new ReentrantLock();

    /**
     * Position of the last accepted point; a move closer than the stroke size on both axes is
     * dropped.
     */
    public float lastX;
    public float lastY;

    // timer
    public long lastTimestamp;
    /**
     * Limit in milliseconds for elapsedTime; a move that takes elapsedTime past it ends the
     * current stroke.
     */
    public long duration = 15000;
    /**
     * Timeline position in milliseconds, passed to every stroke's draw and to each new point.
     */
    public long elapsedTime;


    // 기능 구현에 필요한 정보
    public int strokeColor = Color.RED;
    public float strokeSize = 20;
    public int strokeAlpha = 255;
    /**
     * Chooses the Stroke subclass by ordinal at touch down; changes apply from the next stroke.
     */
    public Stroke.StrokeType strokeType = Stroke.StrokeType.StrokeTypeAir;
    public int background = Color.WHITE;
    public Stroke.DrawType drawType = Stroke.DrawType.DrawTypeDisappear;
    /**
     * Emptied at every touch down.
     */
    public Stack<Stroke> strokeHistory = new Stack<Stroke>();

    /**
     * Paint-mode callbacks: onTouchStart on touch down, onTouchEnd when a stroke ends by release
     * or by duration, and onTimeChanged with the new elapsedTime after each timed move.
     */
    public interface TimeListener {
        void onTouchStart();
        void onTouchEnd();
        void onTimeChanged(long timeInMillisecond);
    }

    public DrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // onTouchEvent writes this tracker's fields directly and calls its listener, so the
        // tracker mostly serves as shared gesture state.
        this.gestureTracker = new GestureTracker(context, this);
        this.watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
    }

    @Override
    public boolean onGestureBegin(GestureTracker gestureTracker) {
        Log.d("DrawView", "MTG Begin");
        return true;
    }

    @Override
    public void onGestureRotate(GestureTracker gestureTracker) {
        Project project = this.project;
        float rotation = project.rotation;
        // Adds the per-event angle change in degrees; for example, an angle going from 30 to 45
        // turns the picture 15 more degrees.
        project.rotation = rotation + (gestureTracker.currentAngle - gestureTracker.previousAngle);
        invalidate();
    }

    @Override
    public void onGestureEnd(GestureTracker gestureTracker) {
        Log.d("DrawView", "MTG End");
    }

    @Override
    public void onGestureScale(GestureTracker gestureTracker) {
        Project project = this.project;
        float scale = project.scale;
        float previousSpread = gestureTracker.previousSpread;
        // A zero previous spread gives ratio 1 rather than dividing by zero; spreads of 200 then
        // 300 give 1.5, so scale 1.0 becomes 1.5.
        float ratio = previousSpread > 0.0F ? gestureTracker.currentSpread / previousSpread : 1.0F;
        project.scale = scale * ratio;
        float min = 0.3F;
        float max = 10.0F;
        // Keeps the zoom between 0.3 and 10; a computed 12 becomes 10.
        project.scale = Math.max(min, Math.min(project.scale, max));
        invalidate();
    }

    @Override
    public void onGestureMove(GestureTracker gestureTracker) {
        Project project = this.project;
        // Pans by the focus point's per-event movement, in view pixels.
        float disx = gestureTracker.currentX - gestureTracker.previousX;
        project.offsetX += disx;
        float disy = gestureTracker.currentY - gestureTracker.previousY;
        project.offsetY += disy;
        invalidate();
    }

    /**
     * Drawing goes into bufferCanvas in a fixed order: background, picture, finished strokes,
     * current stroke, watermark. Then viewBitmap is copied in one call. bufferCanvas exists only
     * after onSizeChanged has seen a non-zero size; until then nothing is drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (this.project == null || this.bufferCanvas == null) {
            super.onDraw(canvas);
            return;
        }

        if (this.bufferCanvas != null) {
            this.bufferCanvas.drawColor(this.background);
        }

        Bitmap picture = this.pictureBitmap;
        if (picture != null) {
            float pw = picture.getWidth();
            float ph = picture.getHeight();
            if (this.bufferCanvas != null) {
                this.bufferCanvas.save();
            }

            if (this.bufferCanvas != null) {
                // Centers the picture in the view; a 1080-wide view and a 720-wide picture give dx
                // = 180.
                float dx = (this.getMeasuredWidth() - pw) / 2.0F;
                float dy = (this.getMeasuredHeight() - ph) / 2.0F;
                this.bufferCanvas.translate(dx, dy);
            }

            if (this.bufferCanvas != null) {
                this.bufferCanvas.save();
            }

            if (this.bufferCanvas != null) {
                // Canvas transforms act on the drawing in reverse order: the picture is rotated,
                // then scaled about its own center, then offset, then centered.
                this.bufferCanvas.translate(this.project.offsetX, this.project.offsetY);
            }

            if (this.bufferCanvas != null) {
                this.bufferCanvas.scale(this.project.scale, this.project.scale, pw / 2.0F, ph / 2.0F);
            }

            if (this.bufferCanvas != null) {
                this.bufferCanvas.rotate(this.project.rotation, pw / 2.0F, ph / 2.0F);
            }

            if (this.bufferCanvas != null) {
                this.bufferCanvas.drawBitmap(picture, 0.0F, 0.0F, this.paint);
            }

            if (this.bufferCanvas != null) {
                // Two saves and two restores return bufferCanvas to identity, so strokes and the
                // watermark are drawn in view coordinates.
                this.bufferCanvas.restore();
            }

            if (this.bufferCanvas != null) {
                this.bufferCanvas.restore();
            }
        }


        // The lock spans the whole loop so a stroke added on release cannot change the list during
        // iteration.
        strokeLock.lock();

        for (Stroke stroke : project.drawings) {
            float cw = getMeasuredWidth();
            float ch = getMeasuredHeight();
            stroke.draw(cw, ch, bufferCanvas, elapsedTime);
        }

        strokeLock.unlock();
        // The stroke in progress is not yet in project.drawings, so it is drawn separately after
        // them.
        Stroke stroke = currentStroke;
        if (stroke != null) {
            float cw = getMeasuredWidth();
            float ch = getMeasuredHeight();
            stroke.draw(cw, ch, bufferCanvas, elapsedTime);
        }

        // 워터마크
        this.bufferCanvas.drawBitmap(this.watermark, null, this.watermarkRect, this.paint);

        // The finished frame is copied to the screen in one call.
        canvas.drawBitmap(this.viewBitmap, 0.0F, 0.0F, paint);
    }

    @Override
    public void onSizeChanged(int wNew, int hNew, int wOld, int hOld) {
        super.onSizeChanged(wNew, hNew, wOld, hOld);
        // project is read without a check, so setProject must run before the first layout.
        int pw = this.project.width;
        int ph = this.project.height;
        // Zero sizes are skipped, which leaves the previous bitmap and project size in place.
        if (wNew != 0 && hNew != 0) {
            if (pw != wNew || ph != hNew) {
                if (pw != 0 && ph != 0) {
                    // When a previous size is known, scale and offsetX follow the width ratio and
                    // offsetY the height ratio; going from 1080x1920 to 720x1280 turns scale 1.0
                    // into about 0.667 and offsetX 90 into 60.
                    this.project.scale = this.project.scale * (float) wNew / (float) this.project.width;
                    this.project.offsetX = this.project.offsetX * (float) wNew / (float) this.project.width;
                    this.project.offsetY = this.project.offsetY * (float) hNew / (float) this.project.height;
                }

                this.project.width = wNew;
                this.project.height = hNew;
            }

            // A new bitmap of the new size is made on every change, and bufferCanvas is rebound to
            // it.
            this.viewBitmap = Bitmap.createBitmap(wNew, hNew, Bitmap.Config.ARGB_8888);
            this.bufferCanvas = new Canvas(this.viewBitmap);
            this.watermarkRect.setEmpty();
            if (watermark != null) {
                float width = project.width;
                float height = project.height;
                float size = width * 0.15f;
                // The rect is 15 percent of the width, in the bottom-right corner, with the view's
                // aspect ratio; at 1000x2000, size is 150 and the rect is (850, 1700, 1000, 2000).
                watermarkRect.set(width - size, height - size * height / width, width, height);
            }

            String message = "DrawView onSizeChanged(" + wOld + ' ' + hOld + " -> " + wNew + ' ' + hNew + ") project wh(" + pw + ' ' + ph + ')';
            Log.d("DrawView", message);
        }
    }

    /**
     * Moves the timeline and resets every finished stroke under the lock so each redraws against
     * the new time; it runs after each stroke ends.
     */
    public final void setTime(long time) {
        this.elapsedTime = time;
        strokeLock.lock();

        for (Stroke stroke : project.drawings) {
            stroke.reset();
        }

        strokeLock.unlock();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gesture path: all pointers are reduced to focus, spread and angle, compared with the
        // values from the previous event.
        if (!this.paintMode) {
            gestureTracker.eventTime = event.getEventTime();
            int action = event.getActionMasked();
            int pointerCount = event.getPointerCount();
            boolean upOrCancel = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            // A new touch down, release or cancel ends any active gesture; release and cancel stop
            // here.
            if (action == MotionEvent.ACTION_DOWN || upOrCancel) {
                if (gestureTracker.active) {
                    gestureTracker.listener.onGestureEnd(gestureTracker);
                    gestureTracker.active = false;
                }

                if (upOrCancel) {
                    return true;
                }
            }

            // When the pointer set changes, the baselines are reset below so the next move yields
            // no jump.
            boolean pointersChanged = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN;
            boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
            int pointerIndex = pointerUp ? event.getActionIndex() : -1;
            // On pointer up the lifted pointer is still in the event, so its index is skipped and
            // the count is reduced.
            int count = pointerUp ? pointerCount - 1 : pointerCount;

            // Focus point of all pointers except the one going up
            float sumX = 0.0F;
            float sumY = 0.0F;
            for (int index = 0; index < pointerCount; ++index) {
                if (pointerIndex != index) {
                    sumX += event.getX(index);
                    sumY += event.getY(index);
                }
            }

            // The focus is the mean position; pointers at (100,100) and (300,100) give (200,100).
            float focusX = sumX / (float) count;
            float focusY = sumY / (float) count;

            float deviationX = 0.0F;
            float deviationY = 0.0F;
            for (int index = 0; index < pointerCount; ++index) {
                if (pointerIndex != index) {
                    deviationX += Math.abs(event.getX(index) - focusX);
                    deviationY += Math.abs(event.getY(index) - focusY);
                }
            }

            // Spread is the hypotenuse of twice the mean absolute deviation on each axis; for the
            // two pointers above, X gives 2*(200/2) = 200 and Y gives 0, so spread = 200, their
            // distance.
            float spread = (float) Math.hypot(deviationX / (float) count * 2.0F, 2.0F * (deviationY / (float) count));

            // Angle between the first two remaining pointers
            float angle = 0.0F;
            pairSearch:
            for (int first = 0; first < pointerCount; ++first) {
                if (pointerIndex != first) {
                    for (int second = first + 1; second < pointerCount; ++second) {
                        if (pointerIndex != second) {
                            double dx = event.getX(first) - event.getX(second);
                            // Angle in degrees from the second to the first remaining pointer,
                            // mapped into 0 to 360; with a single pointer it stays 0.
                            angle = (float) ((Math.toDegrees(Math.atan2(event.getY(first) - event.getY(second), dx)) + 360.0) % 360.0);
                            break pairSearch;
                        }
                    }
                }
            }

            boolean wasActive = gestureTracker.active;
            // A pointer change ends the gesture, but because wasActive is then true it begins
            // again below with fresh baselines.
            if (wasActive && pointersChanged) {
                gestureTracker.listener.onGestureEnd(gestureTracker);
                gestureTracker.active = false;
            }

            if (pointersChanged) {
                gestureTracker.currentSpread = spread;
                gestureTracker.previousSpread = spread;
                gestureTracker.startSpread = spread;
                gestureTracker.currentX = focusX;
                gestureTracker.previousX = focusX;
                gestureTracker.startX = focusX;
                gestureTracker.currentY = focusY;
                gestureTracker.previousY = focusY;
                gestureTracker.startY = focusY;
                gestureTracker.currentAngle = angle;
                gestureTracker.previousAngle = angle;
            }

            if (!gestureTracker.active) {
                // An idle gesture starts only if the spread has left startSpread by more than
                // spreadThreshold, or if the squared distance of the stored focus from the start
                // exceeds moveThreshold.
                boolean beyondThreshold = wasActive
                        || Math.abs(spread - gestureTracker.startSpread) > gestureTracker.spreadThreshold
                        || Math.pow(gestureTracker.currentY - gestureTracker.startY, 2.0)
                        + Math.pow(gestureTracker.currentX - gestureTracker.startX, 2.0) > gestureTracker.moveThreshold;
                if (beyondThreshold) {
                    gestureTracker.currentSpread = spread;
                    gestureTracker.previousSpread = spread;
                    gestureTracker.currentX = focusX;
                    gestureTracker.previousX = focusX;
                    gestureTracker.currentY = focusY;
                    gestureTracker.previousY = focusY;
                    gestureTracker.currentAngle = angle;
                    gestureTracker.previousAngle = angle;
                    gestureTracker.active = gestureTracker.listener.onGestureBegin(gestureTracker);
                }
            }

            // Current values are set, and each callback fires only if its quantity changed.
            // Previous values then follow current ones, so every callback sees a per-event delta.
            if (action == MotionEvent.ACTION_MOVE) {
                gestureTracker.currentSpread = spread;
                gestureTracker.currentX = focusX;
                gestureTracker.currentY = focusY;
                gestureTracker.currentAngle = angle;
                if (gestureTracker.active) {
                    float previousSpread = gestureTracker.previousSpread;
                    float ratio = previousSpread > 0.0F ? spread / previousSpread : 1.0F;
                    if (ratio != 1.0F) {
                        gestureTracker.listener.onGestureScale(gestureTracker);
                    }

                    if (gestureTracker.currentAngle - gestureTracker.previousAngle != 0.0F) {
                        gestureTracker.listener.onGestureRotate(gestureTracker);
                    }

                    float moveX = gestureTracker.currentX - gestureTracker.previousX;
                    float moveY = gestureTracker.currentY - gestureTracker.previousY;
                    if (moveX != 0.0F || moveY != 0.0F) {
                        gestureTracker.listener.onGestureMove(gestureTracker);
                    }
                }

                gestureTracker.previousSpread = gestureTracker.currentSpread;
                gestureTracker.previousX = gestureTracker.currentX;
                gestureTracker.previousY = gestureTracker.currentY;
                gestureTracker.previousAngle = gestureTracker.currentAngle;
            }
            return true;
        }

        // Paint path: only pointer index 0 is handled, so only the first finger draws.
        int pointerCount = event.getPointerCount();

        // 터치한 위치 / ID 등 정보를 읽음
        for (int index = 0; index < pointerCount; index++) {
            if (index <= 0) {
                float currentX = event.getX(index);
                float currentY = event.getY(index);
                int pointerId = event.getPointerId(index);
                int action = event.getActionMasked();
                int actionPointerIndex = event.getActionIndex();
                String type;

                // Touch down starts a stroke with the current settings at the current elapsedTime.
                if (action == MotionEvent.ACTION_DOWN) {
                    lastTimestamp = System.currentTimeMillis();
                    Stroke stroke;
                    // Mapping relies on enum order: ordinals 0 to 3 give SmoothStroke, 4
                    // DotStroke, 5 ParticleStroke and 6 PathStroke, and any other throws, so
                    // reordering StrokeType changes the stroke class.
                    switch (strokeType.ordinal()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            stroke = new SmoothStroke();
                            break;

                        case 4:
                            stroke = new DotStroke();
                            break;

                        case 5:
                            stroke = new ParticleStroke();
                            break;

                        case 6:
                            stroke = new PathStroke();
                            break;

                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    currentStroke = stroke;
                    stroke.setColor(strokeColor);
                    stroke.setAlpha(strokeAlpha);
                    stroke.setStrokeWidth(strokeSize);
                    stroke.setStrokeType(strokeType);
                    stroke.setDrawType(drawType);
                    // The stroke records whether time was locked while it was drawn.
                    stroke.setTimeLock(timeLock);
                    stroke.addPoint(elapsedTime, currentX, currentY, getMeasuredWidth(), getMeasuredHeight());

                    strokeHistory.clear();
                    lastX = currentX;
                    lastY = currentY;

                    // timeListener is called without a check, so it must be set before drawing.
                    timeListener.onTouchStart();
                    type = "DOWN";
                } else if (action == MotionEvent.ACTION_UP) {
                    // currentStroke is null here if the duration limit already ended the stroke
                    // during a move.
                    Stroke stroke = currentStroke;
                    if (stroke == null) {
                        return true;
                    }
                    lastTimestamp = 0;
                    stroke.setEndTime(elapsedTime);


                    strokeLock.lock();
                    Project proj = project;
                    if (proj != null) {
                        ArrayList<Stroke> drawings = proj.drawings;
                        if (drawings != null) {
                            drawings.add(currentStroke);
                        }
                    }

                    strokeLock.unlock();
                    currentStroke = null;
                    // setTime resets every stroke, including the new one, against the current
                    // elapsedTime before the redraw.
                    setTime(elapsedTime);
                    timeListener.onTouchEnd();
                    invalidate();

                    type = "UP";
                } else if (action == MotionEvent.ACTION_MOVE) {
                    Stroke stroke = currentStroke;
                    if (stroke == null) {
                        return true;
                    }

                    // Filters jitter: with size 20, a move of 15 by 5 pixels is dropped, while one
                    // of 25 by 5 is kept; a dropped move leaves lastTimestamp unchanged.
                    float range = stroke.getSize();
                    if (Math.abs(lastX - currentX) < range && Math.abs(lastY - currentY) < range) {
                        return true;
                    }

                    lastX = currentX;
                    lastY = currentY;

                    // With time locked, points share one timestamp and the listener is not told of
                    // any time change.
                    if (timeLock) {
                        currentStroke.addPoint(elapsedTime, currentX, currentY, getMeasuredWidth(), getMeasuredHeight());
                        invalidate();
                        return true;
                    }


                    // Time grows by wall-clock time since the last accepted point; a move 40 ms
                    // later adds 40 to elapsedTime.
                    long delta = System.currentTimeMillis() - lastTimestamp;
                    lastTimestamp = System.currentTimeMillis();
                    elapsedTime += delta;
                    // Past the duration, the stroke is finished at once, as on a release. Later
                    // moves and the release find currentStroke null and return.
                    if (elapsedTime > duration) {
                        lastTimestamp = 0;
                        currentStroke.setEndTime(elapsedTime);
                        Project proj = project;
                        if (proj != null) {
                            ArrayList<Stroke> drawings = proj.drawings;
                            if (drawings != null) {
                                drawings.add(currentStroke);
                            }
                        }

                        currentStroke = null;
                        setTime(elapsedTime);
                        timeListener.onTouchEnd();
                        return true;
                    }

                    timeListener.onTimeChanged(elapsedTime);
                    currentStroke.addPoint(elapsedTime, currentX, currentY, getMeasuredWidth(), getMeasuredHeight());
                    invalidate();
                    type = "MOVE";
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // Extra pointers are only logged; they never add points.
                    type = "PNTR DOWN";
                } else if (action == MotionEvent.ACTION_POINTER_UP) {
                    type = "PNTR UP";
                } else {
                    type = "UNKONWN";
                }

                Log.i("DrawView", "Action: " + type + " Index: " + actionPointerIndex + " ID: " + pointerId
                        + " X: " + currentX + " Y: " + currentY);
            }
        }

        return true;
    }

    public final boolean getTimeLock() {
        return this.timeLock;
    }

    public final void setTimeLock(boolean timeLock) {
        // Affects the current stroke's next moves at once, and the stored flag of strokes started
        // later.
        this.timeLock = timeLock;
    }

    public final void setPaintMode(boolean paintMode) {
        this.paintMode = paintMode;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        // Checked against elapsedTime on every timed move.
        this.duration = duration;
    }

    public final int getBackgroundColor() {
        return this.background;
    }

    public final void setBackground(int background) {
        // Takes a color int used as the fill in onDraw; it leaves the View's own background
        // drawable as it is.
        this.background = background;
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    public final void setStrokeColor(int strokeColor) {
        // Stroke settings like this one are copied into a stroke only at touch down.
        this.strokeColor = strokeColor;
    }

    public final float getStrokeSize() {
        return this.strokeSize;
    }

    public final void setStrokeSize(float strokeSize) {
        this.strokeSize = strokeSize;
    }

    public final int getStrokeAlpha() {
        return this.strokeAlpha;
    }

    public final void setStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
    }

    public final Stroke.StrokeType getStrokeType() {
        return this.strokeType;
    }

    public final void setStrokeType(Stroke.StrokeType strokeType) {
        this.strokeType = strokeType;
    }

    public final Stroke.DrawType getDrawType() {
        return this.drawType;
    }

    public final void setDrawType(Stroke.DrawType drawType) {
        this.drawType = drawType;
    }


    public final void setProject(Project project) {
        // Must be set before layout and touches, since onSizeChanged and the touch code read it.
        this.project = project;
    }

    public final void setOnEventListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }
}
