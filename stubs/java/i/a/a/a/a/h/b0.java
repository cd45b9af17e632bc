// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;

public class b0 extends s {
    public b0() {
        super(new GPUImageHalftoneFilter());
    }
}
