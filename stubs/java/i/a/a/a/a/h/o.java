// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

public class o extends s {
    public o() {
        super(new GPUImageEmbossFilter());
    }
}
