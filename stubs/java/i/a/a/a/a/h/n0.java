// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

public class n0 extends s {
    public n0() {
        super(new GPUImagePixelationFilter());
    }
}
