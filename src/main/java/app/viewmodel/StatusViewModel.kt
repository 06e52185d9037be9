package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Holds whether the search input is shown, the search text, the list's bottom padding and the latest view settings.
 */
class StatusViewModel(
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Volatile so a write from one thread is seen by readers on other threads.
     */
    @Volatile
    var searchInputShown = false

    val searchText = MutableLiveData("")

    val listBottomPadding = MutableLiveData(0)

    val viewSettings = MutableLiveData<ViewSettings?>()
}
