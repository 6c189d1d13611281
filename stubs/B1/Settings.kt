// Stand-in for the image-compress plugin's settings.
package B1

object a_2 {
    /** Stack traces on. */
    var o = false
}
