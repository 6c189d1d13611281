// Stand-in for the second-generation media player's audio renderer, its events and listeners.
package c0

import android.os.Handler

class g_2(val b: a0.ComponentListener)

class h_2

class EventDispatcher(val a: Handler?, val listener: (Any?) -> Unit)

class v(val P0: EventDispatcher)

/** Hands the event to the dispatcher's listener. */
class f_2(private val dispatcher: EventDispatcher, private val event: Any?, val kind: Int) : Runnable {
    override fun run() {
        dispatcher.listener(event)
    }
}
