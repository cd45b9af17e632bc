// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;

public class n extends s {
    public n() {
        super(new GPUImageDirectionalSobelEdgeDetectionFilter());
    }
}
