// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

public class s0 extends s {
    public s0() {
        super(new GPUImageSepiaToneFilter());
    }
}
