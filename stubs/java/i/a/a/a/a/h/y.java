// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

public class y extends s {
    public y() {
        super(new GPUImageGaussianBlurFilter());
    }
}
