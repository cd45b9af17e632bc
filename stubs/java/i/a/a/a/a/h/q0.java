// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

public class q0 extends s {
    public q0(float a, float b, float c) {
        super(new GPUImageRGBFilter(a, b, c));
    }
}
