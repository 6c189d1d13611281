// Stand-in for a support-library holder of the audio renderer.
package android.support.v4.media

class h_2(val m: Any?)
