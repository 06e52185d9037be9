/*
 * Holds a mutable pair of height and peek height, both starting at zero.
 */
package app.base

data class HeightMetrics(var height: Int = 0, var peekHeight: Int = 0)
