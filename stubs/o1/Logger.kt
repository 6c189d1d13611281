// Stand-in for the image-compress plugin's logger.
package o1

import android.util.Log

object a_2 {
    fun y(message: Any?) {
        Log.i("ImageCompress", message.toString())
    }
}
