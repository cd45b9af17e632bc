// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

public class k_2 extends s {
    public k_2() {
        super(new GPUImageContrastFilter());
    }
    public k_2(float a) {
        super(new GPUImageContrastFilter(a));
    }
}
