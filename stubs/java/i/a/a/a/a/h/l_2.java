// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;

public class l_2 extends s {
    public l_2() {
        super(new GPUImageCrosshatchFilter());
    }
}
