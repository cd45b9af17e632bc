// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;

public class j0 extends s {
    public j0(float a) {
        super(new GPUImageLuminanceThresholdFilter(a));
    }
}
