// Stand-in for the first-generation media player's period id and progressive media period.
package n2

data class z_2(val a: Any?, val isAd: Boolean = false) {
    fun a(): Boolean = isAd
}

fun interface SourceInfoListener {
    fun u(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
}

open class O_2(val s: SourceInfoListener) {
    /** Stream metadata. */
    var C: Any? = null
    /** Prepared. */
    var G = false
    var J: Q1.v? = null
    var K = 0L
    var L = false
    var M = 0
    /** The length, -1 when unknown. */
    var Q = -1L

    open fun x() {}
}
