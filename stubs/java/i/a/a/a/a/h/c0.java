// Shortened name of jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter: hands on to it.
package i.a.a.a.a.h;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;

public class c0 extends s {
    public c0() {
        super(new GPUImageHazeFilter());
    }
}
