// Stand-in for the media player's session size callback.
package K2

fun interface u {
    fun a(size: Int)
}
