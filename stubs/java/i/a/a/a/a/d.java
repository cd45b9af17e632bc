// Shortened name of the Runnable behind GPUImageRenderer.deleteImage(): drops the renderer's picture.
package i.a.a.a.a;

public class d implements Runnable {
    private final f_2 renderer;

    public d(f_2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.image = null;
    }
}
