// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;

public class f1 extends s {
    public f1() {
        super(new GPUImageVibranceFilter());
    }
}
