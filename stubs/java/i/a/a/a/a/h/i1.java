// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class i1 extends s {
    public i1(float a, float b) {
        super(new GPUImageWhiteBalanceFilter(a, b));
    }
}
