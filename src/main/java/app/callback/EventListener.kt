/*
 * Single-method callback with no arguments, so a lambda can implement it.
 */
package app.callback

fun interface EventListener {

    fun onEvent()
}
