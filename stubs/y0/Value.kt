// Stand-in for a value handed to q0.Y_2.
package y0

class v
