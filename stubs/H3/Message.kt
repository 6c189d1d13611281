// Stand-in for the RTSP client's parsed message: status, headers and body.
package H3

class a_2(val n: Int, val o: Any?, val p: Any?, val kind: Int)
