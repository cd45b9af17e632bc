// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;

public class o0 extends s {
    public o0() {
        super(new GPUImagePosterizeFilter());
    }
}
