// Shortened name of the Runnable behind GPUImageRenderer.setFilter(filter): sets the renderer's filter.
package i.a.a.a.a;

import i.a.a.a.a.h.s;

public class c implements Runnable {
    private final f_2 renderer;
    private final s filter;

    public c(f_2 renderer, s filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
