// Shortened name of the Runnable behind GPUImageRenderer.setFilter(filter): sets the renderer's filter.
package i.a.a.a.a;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class c implements Runnable {
    private final f_2 renderer;
    private final GPUImageFilter filter;

    public c(f_2 renderer, GPUImageFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
