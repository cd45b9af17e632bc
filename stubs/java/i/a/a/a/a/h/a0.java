// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

public class a0 extends s {
    public a0() {
        super(new GPUImageGrayscaleFilter());
    }
}
