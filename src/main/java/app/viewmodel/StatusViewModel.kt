package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Holds a loading flag, a message, a count and the latest view settings.
 */
class StatusViewModel(
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Volatile so a write from one thread is seen by readers on other threads.
     */
    @Volatile
    var loading = false

    val message = MutableLiveData("")

    val count = MutableLiveData(0)

    val result = MutableLiveData<ViewSettings?>()
}
