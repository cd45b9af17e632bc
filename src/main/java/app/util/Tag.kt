package app.util

/** Log tag of an object: its class's simple name (the enclosing class's for an anonymous one). */
fun Any.tagOf(): String {
    val type = javaClass
    return type.simpleName.ifEmpty { type.name.substringAfterLast('.').substringBefore('$') }
}
