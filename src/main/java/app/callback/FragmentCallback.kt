/*
 * Contract for reporting an enabled state and receiving a fragment.
 */
package app.callback

import androidx.fragment.app.Fragment

interface FragmentCallback {

    fun isEnabled(): Boolean

    fun attachFragment(fragment: Fragment)
}
