// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

public class w0 extends s {
    public w0() {
        super(new GPUImageSobelEdgeDetectionFilter());
    }
}
