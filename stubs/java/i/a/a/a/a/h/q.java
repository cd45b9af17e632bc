// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;

public class q extends s {
    public q() {
        super(new GPUImageFalseColorFilter());
    }
}
