// Shortened name of kotlin.collections.AbstractMutableList.
package j.i

abstract class c<E> : kotlin.collections.AbstractMutableList<E>()
