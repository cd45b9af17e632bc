// Shortened name of kotlin.collections.AbstractList: c() is size.
package j.i

abstract class b_2<E> : kotlin.collections.AbstractList<E>() {
    abstract fun c(): Int

    override val size: Int
        get() = c()
}
