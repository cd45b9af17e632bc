// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;

public class h1 extends s {
    public h1() {
        super(new GPUImageWeakPixelInclusionFilter());
    }
}
