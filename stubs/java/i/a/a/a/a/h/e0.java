// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

public class e0 extends s {
    public e0(float a) {
        super(new GPUImageHueFilter(a));
    }
}
