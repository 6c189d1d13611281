// Stand-in for the app's recorder: its state, formats, WAV writer, encoder and method channel.
package b3

import android.media.AudioRecord
import java.io.FileOutputStream
import java.io.OutputStream

enum class k_2 { Recording, Paused, Stopped }

enum class h_2 { WAV, AAC }

class WavWriter(val e: FileOutputStream) {
    /** Open. */
    var c = true
    /** Bytes written. */
    var b = 0L
}

/** Stands in for the platform AAC encoder, which can't run here. */
open class Encoder(private val out: OutputStream) {
    /** PCM waiting. */
    val g = ArrayList<ByteArray>()
    /** The codec's input index, -1 until started. */
    var h = -1

    /**
     * Writes raw PCM; the AAC encoder would compress it.
     */
    open fun b() {
        synchronized(g) {
            g.forEach(out::write)
            g.clear()
        }
    }
}

fun interface Channel {
    fun m(method: String, arguments: Any?, callback: Any?)
}

class d_2(val t: Channel, val s: h_2, val n: AudioRecord?, val v: WavWriter?, val u: Encoder) {
    @Volatile
    var p = k_2.Stopped
}
