// Shortened name of jp.co.cyberagent.android.gpuimage.GPUImage: a plain stand-in. The real one needs
// OpenGL ES 2.0 and EGL, which this host lacks; ActivityEdit builds it only when EGL offers a config.
// a_4 = renderer, c = filter, d = scaleType.
package i.a.a.a.a;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class a {
    public f_2 a_4;
    public GPUImageFilter c;
    public GPUImage.ScaleType d = GPUImage.ScaleType.CENTER_CROP;

    public a(Context context) {
        this.c = new GPUImageFilter();
        this.a_4 = new f_2(c);
    }
}
