// Shortened name of the Runnable behind GPUImageRenderer.setImageBitmap(bitmap, recycle): gives the
// renderer its picture.
package i.a.a.a.a;

import android.graphics.Bitmap;

public class e_2 implements Runnable {
    private final f_2 renderer;
    private final Bitmap bitmap;
    private final boolean recycle;

    public e_2(f_2 renderer, Bitmap bitmap, boolean recycle) {
        this.renderer = renderer;
        this.bitmap = bitmap;
        this.recycle = recycle;
    }

    @Override
    public void run() {
        renderer.image = recycle ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
        if (recycle)
            bitmap.recycle();
    }
}
