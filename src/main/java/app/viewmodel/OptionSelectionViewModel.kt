/*
 * Keeps the ids of the chosen options in a list and posts that list to LiveData after every
 * change. In single-select mode, a new choice clears earlier ones first. replaceSelection sets
 * both the list and the mode, and that mode then governs later selectOption calls.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class OptionSelectionViewModel(application: Application) : AndroidViewModel(application) {

    val selectedIds = ArrayList<String>()
    val selectedIdsLiveData = MutableLiveData<List<String>>()
    private var multiSelect: Boolean = true

    fun selectOption(optionId: String) {
        if (!multiSelect) {
            selectedIds.clear()
        }
        // Ids are not checked for duplicates, so in multi-select mode the same id can be stored
        // twice.
        selectedIds.add(optionId)
        selectedIdsLiveData.postValue(selectedIds)
    }

    fun removeOption(id: String) {
        // Only the first matching entry is removed. An unknown id leaves the list unchanged, but
        // the list is still posted.
        for (i in selectedIds.indices) {
            if (selectedIds[i] == id) {
                selectedIds.removeAt(i)
                break
            }
        }
        selectedIdsLiveData.postValue(selectedIds)
    }

    fun replaceSelection(list: List<String>, multiSelect: Boolean) {
        selectedIds.clear()
        selectedIds.addAll(list)
        this.multiSelect = multiSelect
        selectedIdsLiveData.postValue(selectedIds)
    }
}
