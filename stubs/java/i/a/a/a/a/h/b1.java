// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;

public class b1 extends s {
    public b1() {
        super(new GPUImageThresholdEdgeDetectionFilter());
    }
}
