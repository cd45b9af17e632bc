// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;

public class g_2 extends s {
    public g_2() {
        super(new GPUImageBulgeDistortionFilter());
    }
}
