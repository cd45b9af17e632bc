// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;

public class p0 extends s {
    public p0() {
        super(new GPUImageRGBDilationFilter());
    }
}
