// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;

public class l0 extends s {
    public l0() {
        super(new GPUImageNonMaximumSuppressionFilter());
    }
}
