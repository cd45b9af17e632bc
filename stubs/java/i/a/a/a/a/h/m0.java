// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;

public class m0 extends s {
    public m0(float a) {
        super(new GPUImageOpacityFilter(a));
    }
}
