package b.i.b

import java.io.Serializable

abstract class b_2<M : b_2<M, B>, B : b_2.a<M, B>>(adapter: d<M>, @Transient @JvmField val g: k.i_2) : Serializable {
    @Transient @JvmField var h: Int = 0

    /**
     * g is transient, so it can be null after deserialization; k.i_2.j_3 is returned then.
     */
    fun a(): k.i_2 = g ?: k.i_2.j_3

    abstract class a<M : b_2<M, B>, B : a<M, B>> {
        fun a(tag: Int, fieldEncoding: b.i.b.a, value: Any?): a<M, B> {
            if (b == null) {
                // The first field written creates buffer b and writer c, and writes the bytes
                // already in a before it.
                b = k.f_2().also {
                    c = s(it).also { writer ->
                        writer.a(a)
                    }
                    a = k.i_2.j_3
                }
            }

            @Suppress("UNCHECKED_CAST")
            val adapter = fieldEncoding.d() as d<Any>
            adapter.f(c!!, tag, value)
            return this
        }

        /**
         * Folds the pending buffer into a and clears b and c.
         */
        fun b(): k.i_2 {
            b?.let {
                a = it.n()
                b = null
                c = null
            }
            return a
        }

        @Transient @JvmField var b: k.f_2? = null
        @Transient @JvmField var c: s? = null
        @Transient @JvmField var a: k.i_2 = k.i_2.j_3
    }
}
