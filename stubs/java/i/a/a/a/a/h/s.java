// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter: hands on to it.
// The shortened filters extend this class, each holding the real GPUImage filter it stands for.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class s {
    public final GPUImageFilter filter;

    public s() {
        this(new GPUImageFilter());
    }

    protected s(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** GPUImageFilter.destroy() */
    public final void a() {
        filter.destroy();
    }
}
