// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

public class c1 extends s {
    public c1() {
        super(new GPUImageToonFilter());
    }
}
