// Stand-in for a delayed-start scheduler.
package i1

import android.content.Context
import android.os.Handler
import android.os.Looper

object i_2 {
    fun a(looper: Looper): Handler = Handler.createAsync(looper)
}

open class f_2(val context: Context, val kind: Int) : Runnable {
    override fun run() {}
}
