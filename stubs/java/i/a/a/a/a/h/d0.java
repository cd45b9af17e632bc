// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;

public class d0 extends s {
    public d0(float a, float b) {
        super(new GPUImageHighlightShadowFilter(a, b));
    }
}
