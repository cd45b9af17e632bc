// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

public class w extends s {
    public w(float a) {
        super(new GPUImageGammaFilter(a));
    }
}
