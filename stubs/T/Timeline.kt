// Stand-in for the second-generation media player's timeline and its parser exception.
package T

/** A timeline: each period's position in its window, by period uid. */
open class O_2(val positions: Map<Any?, Long> = emptyMap()) {
    open fun p(): Boolean = positions.isEmpty()

    open fun g(uid: Any?, period: Period): Period {
        period.e = positions.getValue(uid)
        return period
    }
}

class Period {
    var e = 0L
}

class D_2(message: String?, cause: Throwable?) : Exception(message, cause) {
    companion object {
        fun b(message: String?, cause: Throwable?) = D_2(message, cause)
    }
}
