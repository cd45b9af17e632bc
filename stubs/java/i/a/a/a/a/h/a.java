// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;

public class a extends s {
    public a() {
        super(new GPUImage3x3ConvolutionFilter());
    }
}
