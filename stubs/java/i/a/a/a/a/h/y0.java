// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;

public class y0 extends s {
    public y0() {
        super(new GPUImageSolarizeFilter());
    }
}
