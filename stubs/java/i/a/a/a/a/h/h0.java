// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

public class h0 extends s {
    public h0() {
        super(new GPUImageLevelsFilter());
    }
}
