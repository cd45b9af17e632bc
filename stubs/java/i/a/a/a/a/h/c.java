// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;

public class c extends s {
    public c() {
        super(new GPUImageBilateralBlurFilter());
    }
}
