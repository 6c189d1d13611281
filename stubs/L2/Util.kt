// Stand-in for the first-generation media player's assertions, logging and session.
package L2

import android.util.Log

object a_2 {
    fun l(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    fun q(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }
}

class t_2(var b: Int = 0) {
    val a = Any()
}
