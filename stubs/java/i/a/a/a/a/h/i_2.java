// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;

public class i_2 extends s {
    public i_2() {
        super(new GPUImageColorBalanceFilter());
    }
}
