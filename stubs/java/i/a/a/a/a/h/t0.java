// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class t0 extends s {
    public t0() {
        super(new GPUImageSharpenFilter());
    }
}
