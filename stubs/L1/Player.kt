// Stand-in for the first-generation media player: timelines, playback info, messages and listeners.
package L1

import android.os.SystemClock
import n2.z_2

/** A timeline: each period's position in its window, by period uid. */
open class F0(val positions: Map<Any?, Long> = emptyMap()) {
    open fun p(): Boolean = positions.isEmpty()

    open fun g(uid: Any?, period: Period): Period {
        period.q = positions.getValue(uid)
        return period
    }
}

/** A playlist timeline made of its items' timelines. */
class v0_2(val t: Array<F0>) : F0(t.fold(emptyMap()) { all, item -> all + item.positions })

class Period {
    var q = 0L
}

class PlaybackInfo(val a: F0, val b: z_2, val d: Long, val s: Long)

class F_2(var b: F0)

class K_2(val b: PlaybackInfo, val c: Int, val d: Boolean, val e: Int, val f: Boolean, val g: Int)

fun interface HandlerWrapper {
    fun i(what: Int, obj: Any?)
}

open class AnalyticsCollector {
    class Tracker {
        var e: Any? = null
    }

    val p = Tracker()

    /** The event time: now, and the period it concerns. */
    open fun j(id: z_2?): Any? = Pair(SystemClock.elapsedRealtime(), id)

    open fun q(eventTime: Any?, eventId: Int, event: Any?) {}
}

open class G_2(
    var Z: PlaybackInfo,
    val o: List<F_2> = emptyList(),
    val l: HandlerWrapper = HandlerWrapper { _, _ -> },
    val r: AnalyticsCollector = AnalyticsCollector(),
) {
    var D = 0
    var E = 0
    var G = 0
    var a0 = 0
    var F = false
    var b0 = 0L
    val n = Period()

    open fun M(info: PlaybackInfo, timelineChangeReason: Int, playWhenReadyChangeReason: Int, seekProcessed: Boolean,
               positionDiscontinuity: Boolean, discontinuityReason: Int, discontinuityPositionUs: Long,
               mediaItemTransitionReason: Int) {
        Z = info
    }

    open fun I(videoOutput: Any?) {}
}

/** The player's component listener. */
class D_2(val m: G_2)

class o_2(message: String? = null) : Exception(message)

fun interface MessageTarget {
    fun i(type: Int, payload: Any?)
}

class u0_2(val a: MessageTarget, val d: Int, val e: Any?) {
    var processed = false
        private set

    fun b(processed: Boolean) {
        this.processed = processed
    }
}
