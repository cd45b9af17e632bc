// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;

public class v0 extends s {
    public v0() {
        super(new GPUImageSmoothToonFilter());
    }
}
