// Stand-in for the first-generation media player's video view.
package N2

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class m_2 {
    var s: SurfaceTexture? = null
    var t: Surface? = null
    val m = CopyOnWriteArrayList<L1.D_2>()
}
