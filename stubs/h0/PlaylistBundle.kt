// Stand-in for the HLS playlist bundle.
package h0

import android.net.Uri

open class b_2 {
    var u_2 = true

    open fun c(allowDeferred: Boolean) {}

    open fun d(uri: Uri) {}
}
