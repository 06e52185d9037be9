/*
 * Keeps the pager's selected index in a `SavedStateHandle` so it survives process recreation, and
 * marks every notification in a category read. The mark-read call posts a loading `Resource`, then
 * the API's result, to `markReadResult`.
 */
package notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation.Resource
import app.notification.NotificationApi
import com.norlavik.android.app.graphql.type.NotificationCategory
import kotlinx.coroutines.launch

class NotificationPagerViewModel(
    application: Application,
    private var savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    val markReadResult = MutableLiveData<Resource<Boolean>>()

    var currentIndex: Int
        get() {
            // The first read stores a default of 0, so the key exists in saved state from then on.
            if (!savedStateHandle.contains(ARG_CURRENT_INDEX)) {
                savedStateHandle.set(ARG_CURRENT_INDEX, 0)
            }
            return savedStateHandle[ARG_CURRENT_INDEX] ?: 0
        }
        set(value) {
            savedStateHandle[ARG_CURRENT_INDEX] = value
        }

    /**
     * `postValue` is used for both updates, so this may be called from any thread.
     */
    fun markCategoryRead(category: NotificationCategory, workspaceId: String) {
        markReadResult.postValue(Resource.factory.loading())
        viewModelScope.launch {
            val result = NotificationApi.markAllAsRead(category, workspaceId)
            markReadResult.postValue(result)
        }
    }

    companion object {
        private const val ARG_CURRENT_INDEX = "arg_current_index"
    }
}
