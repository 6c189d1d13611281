// Stand-in for an entry scheduler: results, entries and the iterator that selects them.
package d3

fun interface e {
    fun j(): Boolean
}

class Holder(val m: Any?)

class f_2(val b: Runnable, val a: Holder?, private val key: Any?) {
    fun a(): Any? = key
}

class g_2(val e: Runnable) {
    var f: f_2? = null
}

open class i_2 {
    val q = HashSet<g_2>()
    val r = HashSet<g_2>()
    val s = HashMap<Any?, Any?>()

    open fun c(entry: g_2) {}
}
