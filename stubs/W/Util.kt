// Stand-in for the second-generation media player's assertions, logging, formatting and callbacks.
package W

import android.util.Log
import java.util.Locale

object j_2 {
    fun c(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    fun h(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    fun f(reference: Any?) {
        if (reference == null) throw NullPointerException()
    }

    fun m(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }
}

object u {
    fun n(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}

fun interface m_2 {
    fun d(): Any?
}

fun interface c_2 {
    fun accept(value: Any?)
}
