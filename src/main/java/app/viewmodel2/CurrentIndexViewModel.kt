/*
 * Keeps a current index in the SavedStateHandle. Reading it stores 0 first if the key is absent,
 * so the key exists after any read.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

class CurrentIndexViewModel(
    context: Application,
    private val handle: SavedStateHandle,
) : AndroidViewModel(context) {

    companion object {
        private const val KEY_CURRENT_INDEX = "arg_current_index"
    }

    var currentIndex: Int
        get() {
            if (!handle.contains(KEY_CURRENT_INDEX)) {
                handle[KEY_CURRENT_INDEX] = 0
            }

            // The fallback to 0 covers a stored value that is not an Int.
            return handle[KEY_CURRENT_INDEX] ?: 0
        }
        set(value) {
            handle[KEY_CURRENT_INDEX] = value
        }
}
