// Shortened name of androidx.lifecycle.MutableLiveData: g sets the value (posted when called off the main thread).
package g.n;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class r<T> extends MutableLiveData<T> {
    public void g(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
