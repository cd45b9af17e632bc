// Shortened name of jp.co.cyberagent.android.gpuimage.PixelBuffer: a plain stand-in. It records the
// size and the creating thread; no EGL surface or context is made here.
// a renderer, b width, c height, d bitmap, e egl10, f eglDisplay, h eglConfig, i eglContext,
// j eglSurface, k gl10, l owning thread's name.
package i.a.a.a.a;

import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class g_2 {
    public f_2 a;
    public int b;
    public int c;
    public Bitmap d;
    public EGL10 e;
    public EGLDisplay f;
    public EGLConfig h;
    public EGLContext i = EGL10.EGL_NO_CONTEXT;
    public EGLSurface j = EGL10.EGL_NO_SURFACE;
    public GL10 k;
    public String l;

    public g_2(int width, int height) {
        this.b = width;
        this.c = height;
        this.e = (EGL10) EGLContext.getEGL();
        this.f = e.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.l = Thread.currentThread().getName();
    }
}
