// Half-shortened name of androidx.lifecycle.Observer: a is onChanged.
package g.n;

public interface Observer<T> extends androidx.lifecycle.Observer<T> {
    void a(Object value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
