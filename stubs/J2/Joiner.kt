// Stand-in for the media player's string joiner.
package J2

class f_2(private val separator: String) {
    fun b(parts: Iterable<Any?>): String = parts.joinToString(separator)
}
