/*
 * Receives whether a navigation attempt was handled, as WebNavigator reports it.
 */
package app.navigation

interface NavigationCallback {
    fun onSuccess()

    fun onFailure()
}
