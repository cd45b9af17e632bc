// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;

public class i0 extends s {
    public i0() {
        super(new GPUImageLuminanceFilter());
    }
}
