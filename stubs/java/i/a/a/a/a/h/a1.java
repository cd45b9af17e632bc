// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

public class a1 extends s {
    public a1() {
        super(new GPUImageSwirlFilter());
    }
}
