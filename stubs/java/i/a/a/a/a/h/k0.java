// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

public class k0 extends s {
    public k0(float a, float[] b) {
        super(new GPUImageMonochromeFilter(a, b));
    }
}
