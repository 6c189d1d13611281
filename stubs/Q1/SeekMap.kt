// Stand-in for the media player's seek maps.
package Q1

open class v(private val durationUs: Long, private val seekable: Boolean) {
    fun f(): Long = durationUs

    fun c(): Boolean = seekable
}

/** An unseekable seek map. */
class p_2(durationUs: Long) : v(durationUs, false)
