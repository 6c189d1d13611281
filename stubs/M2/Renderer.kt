// Stand-in for the first-generation media player's renderer and its event.
package M2

class s_2(val b: L1.D_2)

class t_2
