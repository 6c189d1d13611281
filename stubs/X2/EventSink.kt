// Stand-in for an event sink that delivers values to another sink.
package X2

open class i_2(val b: Any? = null) {
    open fun b(value: Any?) {}
}
