// Stand-in for a value callback.
package u0

fun interface e {
    fun a(value: Any?)
}
