// Stand-in for the HLS playlist tracker's holders and bundles.
package g0

class Holder(val m: Any?)

class Bundles(val p: Map<Any?, Any?>)

class k_2(val n: Bundles)

class q_2(val o: Holder)

class j_2(val y: Any?)
