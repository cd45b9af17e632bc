// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

public class j_2 extends s {
    public j_2() {
        super(new GPUImageColorInvertFilter());
    }
}
