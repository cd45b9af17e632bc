// Shortened name of jp.co.cyberagent.android.gpuimage.util.Rotation (only the constant the code uses).
package i.a.a.a.a.i;

public enum a {
    NORMAL
}
