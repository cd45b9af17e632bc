// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

public class f_2 extends s {
    public f_2(float a) {
        super(new GPUImageBrightnessFilter(a));
    }
}
