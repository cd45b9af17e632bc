// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;

public class g0 extends s {
    public g0() {
        super(new GPUImageLaplacianFilter());
    }
}
