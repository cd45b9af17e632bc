// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;

public class e_2 extends s {
    public e_2() {
        super(new GPUImageBoxBlurFilter());
    }
}
