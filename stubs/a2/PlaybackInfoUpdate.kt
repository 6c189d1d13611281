// Stand-in for the second-generation media player's playback info update.
package a2

class v(val e: Any?, val b: Int, val d: Boolean, val f: Int)
