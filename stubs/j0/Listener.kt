// Stand-in for the RTSP media period's listener of the client.
package j0

open class v(var o: Any?, val p: Any?, val kind: Int = 0) {
    /** Describe response. */
    open fun G(response: v) {}

    /** Options response. */
    open fun J(response: m0.F_2) {}

    /** Pause response. */
    open fun K() {}

    /** Failure. */
    open fun K(message: String, cause: Throwable?) {}

    /** Play response. */
    open fun L(response: v) {}

    /** Setup response. */
    open fun N(response: m0.v) {}
}
