// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;

public class m extends s {
    public m() {
        super(new GPUImageDilationFilter());
    }
}
