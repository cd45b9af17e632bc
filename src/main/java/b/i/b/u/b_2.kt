package b.i.b.u

import j.i.c
import java.io.Serializable
import java.util.ArrayList
import java.util.RandomAccess

class b_2<T>(@JvmField val h: List<T>) : c<T>(), RandomAccess, Serializable {
    /**
     * g starts as h itself; the first set or add swaps in a copy, so h is never modified.
     */
    @JvmField var g: List<T> = h

    override fun get(index: Int): T = g[index]

    override val size: Int
        get() = g.size

    override fun set(index: Int, element: T): T {
        if (g === h) g = ArrayList(h)
        return (g as ArrayList<T>).set(index, element)
    }

    override fun add(index: Int, element: T) {
        if (g === h) g = ArrayList(h)
        (g as ArrayList<T>).add(index, element)
    }

    override fun removeAt(index: Int): T {
        if (g === h) g = ArrayList(h)
        return (g as ArrayList<T>).removeAt(index)
    }
}
