// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;

public class f0 extends s {
    public f0() {
        super(new GPUImageKuwaharaFilter());
    }
}
