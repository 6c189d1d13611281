// Stand-in for the media player's queued event.
package C3

class f_2(val a: Any?, val kind: Int)
