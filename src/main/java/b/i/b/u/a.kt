package b.i.b.u

import java.io.Serializable
import java.util.ArrayList
import java.util.RandomAccess

class a<T>(list: List<T>) : j.i.b_2<T>(), RandomAccess, Serializable {
    /**
     * Copies the given list, so later changes to it are not seen here.
     */
    @JvmField val g = ArrayList(list)

    override fun get(index: Int): T = g[index]

    override fun c(): Int = g.size

    override fun toArray(): Array<Any?> = g.toArray(arrayOfNulls<Any>(0)) as Array<Any?>

}
