// Shortened name of jp.co.cyberagent.android.gpuimage.GPUImageRenderer: a plain stand-in (no GL here).
// It keeps the filter and picture it is given and runs queued tasks on each frame.
// d = runOnDraw, b = adjustImageScaling, o/p/q/r = rotation/flipHorizontal/flipVertical/scaleType.
package i.a.a.a.a;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class f_2 implements GLSurfaceView.Renderer {
    public GPUImageFilter filter;
    public Bitmap image;
    public i.a.a.a.a.i.a o = i.a.a.a.a.i.a.NORMAL;
    public boolean p;
    public boolean q;
    public GPUImage.ScaleType r = GPUImage.ScaleType.CENTER_CROP;
    public int outputWidth;
    public int outputHeight;
    private final Queue<Runnable> runOnDraw = new LinkedList<>();

    public f_2(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void d(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    public void b() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty())
                runOnDraw.poll().run();
        }
    }
}
