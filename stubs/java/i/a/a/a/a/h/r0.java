// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

public class r0 extends s {
    public r0(float a) {
        super(new GPUImageSaturationFilter(a));
    }
}
