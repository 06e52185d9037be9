/*
 * Holds the reference items chosen for a field in one shared list and posts that list after each
 * change. The replace flag set by setReferences decides how addReference behaves: it either
 * appends or keeps only the newest item.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norlavik.android.app.provider.model.ReferenceTypeData

class ReferenceListViewModel(application: Application) : AndroidViewModel(application) {
    val references = ArrayList<ReferenceTypeData>()
    val referencesLiveData = MutableLiveData<List<ReferenceTypeData>>()
    val filterLiveData = MutableLiveData<String>()

    /**
     * When false, addReference clears the list first, so at most one item remains.
     */
    private var replaceOnUpdate = true

    fun setReferences(list: List<ReferenceTypeData>, replace: Boolean) {
        references.clear()
        references.addAll(list)
        replaceOnUpdate = replace
        // Posts the same list instance that later calls change, so observers see it as it is when
        // they read it.
        referencesLiveData.postValue(references)
    }

    /**
     * Does not notify observers; the next post shows the cleared state.
     */
    fun clearReferences() {
        references.clear()
    }

    fun addReference(item: ReferenceTypeData) {
        if (!replaceOnUpdate) {
            references.clear()
        }
        references.add(item)
        referencesLiveData.postValue(references)
    }

    /**
     * Removes only the first item with a matching id; the break stops the loop before the
     * shortened list could be indexed past its end.
     */
    fun removeReference(id: String) {
        val count = references.size
        for (i in 0 until count) {
            if (references[i].id == id) {
                references.removeAt(i)
                break
            }
        }
        referencesLiveData.postValue(references)
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun setFilter(filter: String) {
        filterLiveData.setValue(filter)
    }
}
