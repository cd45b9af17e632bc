// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

public class p extends s {
    public p(float a) {
        super(new GPUImageExposureFilter(a));
    }
}
