// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;

public class z0 extends s {
    public z0() {
        super(new GPUImageSphereRefractionFilter());
    }
}
