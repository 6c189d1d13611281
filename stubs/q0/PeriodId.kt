// Stand-in for the second-generation media player's period id and a value callback.
package q0

data class I_2(val a: Any?, val isAd: Boolean = false) {
    fun b(): Boolean = isAd
}

fun interface Y_2 {
    fun A(value: y0.v)
}
