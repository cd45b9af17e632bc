// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;

public class h_2 extends s {
    public h_2() {
        super(new GPUImageCGAColorspaceFilter());
    }
}
