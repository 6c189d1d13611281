// Stand-in for the media player's immutable collections.
package P2

/** An immutable list, held as an ArrayList. */
open class I_2<E>(items: Collection<E> = emptyList()) : ArrayList<E>(items) {
    fun g_4(): Iterator<E> = iterator()

    companion object {
        fun <E> o(): I_2<E> = I_2()
    }
}

/** A list builder. */
class F_2 {
    private val items = ArrayList<String>()

    fun c(line: String): F_2 {
        items.add(line)
        return this
    }

    fun g(): I_2<String> = I_2(items)
}

/** Values by name, in the order they were added. */
class Multimap {
    private val values = LinkedHashMap<String, MutableList<String>>()

    fun put(name: String, value: String) {
        values.getOrPut(name) { ArrayList() }.add(value)
    }

    fun d(name: String): I_2<String> = I_2(values[name].orEmpty())

    fun e(): I_2<String> = I_2(values.keys)
}

class b0_2
