// Shortened name of the app's log-tag helper (Any.tag()): the receiver's simple class name, as k_2.i_2.x0.
@file:JvmName("TagKt")
package g.b.k

fun Any.tag(): String = k_2.i_2.x0(this)
