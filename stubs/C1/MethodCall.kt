// Stand-in for the image-compress plugin's method call and its reply handler.
package C1

class MethodCall(val o: Any?)

open class d_2(val e: MethodCall) {
    open fun a(result: ByteArray?) {}
}
