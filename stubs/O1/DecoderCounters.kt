// Stand-in for the media player's decoder counters, used as a lock.
package O1

class f_2
