// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;

public class z extends s {
    public z() {
        super(new GPUImageGlassSphereFilter());
    }
}
