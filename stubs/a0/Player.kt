// Stand-in for the second-generation media player: playback info, messages and listeners.
package a0

import T.O_2
import android.os.SystemClock
import q0.I_2

/** A playlist timeline made of its items' timelines. */
class W_2(val i: Array<O_2>) : O_2(i.fold(emptyMap()) { all, item -> all + item.positions })

class Q_2(val a: O_2, val b: I_2, val d: Long, val s: Long)

class u(var b: O_2)

open class AnalyticsCollector {
    val p = L1.AnalyticsCollector.Tracker()

    /** The event time: now, and the period it concerns. */
    open fun I(id: I_2?): Any? = Pair(SystemClock.elapsedRealtime(), id)

    open fun L(eventTime: Any?, eventId: Int, event: Any?) {}
}

open class v(var d0: Q_2, val o: List<u> = emptyList(), val r: AnalyticsCollector = AnalyticsCollector()) {
    var E = 0
    var F = 0
    var e0 = 0
    var G = false
    var f0 = 0L
    val n = T.Period()

    open fun Z(info: Q_2, timelineChangeReason: Int, positionDiscontinuity: Boolean, discontinuityReason: Int,
               discontinuityPositionUs: Long, mediaItemTransitionReason: Int, repeatCurrentMediaItem: Boolean) {
        d0 = info
    }
}

class ComponentListener(val m: v)

class n_2(val kind: Int)

class i_2(message: String? = null) : Exception(message)

typealias MessageTarget = L1.MessageTarget

typealias U_2 = L1.u0_2
