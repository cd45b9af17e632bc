// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class g1 extends s {
    public g1(android.graphics.PointF a, float[] b, float c, float d) {
        super(new GPUImageVignetteFilter(a, b, c, d));
    }
}
