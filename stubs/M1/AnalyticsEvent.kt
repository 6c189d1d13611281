// Stand-in for the first-generation media player's analytics event.
package M1

class b_2(val kind: Int)
