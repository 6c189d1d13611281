// Stand-in for the media player's asynchronous codec callback.
package c2

open class f_2 {
    val a = Any()
    /** Pending flushes. */
    var k = 0L
    /** Shut down. */
    var l = false
    var m: IllegalStateException? = null

    /** The flush itself. */
    open fun b() {}
}
