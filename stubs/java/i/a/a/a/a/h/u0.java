// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

public class u0 extends s {
    public u0() {
        super(new GPUImageSketchFilter());
    }
}
