// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;

public class d1 extends s {
    public d1() {
        super(new GPUImageTransformFilter());
    }
}
