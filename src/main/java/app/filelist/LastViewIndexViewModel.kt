/*
 * Picks the workspace position to show by looking up the last-viewed workspace id and publishing
 * that workspace's index through currentIndex, or 0 when no id is stored. saveCurrentIndex
 * separately records an index in the SavedStateHandle under its own key.
 */
package app.filelist

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.database.DatabaseProvider
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 根据上次浏览的空间确定当前位置
 */
class LastViewIndexViewModel(context: Application, private var savedState: SavedStateHandle) :
    AndroidViewModel(context) {

    val currentIndex = MutableLiveData<Int>()

    fun loadLastIndex() {
        // Both lookups block, so they run on the IO dispatcher, and results go out with postValue
        // rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val wid = WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace()
            if (!TextUtils.isEmpty(wid)) {
                //有上次浏览的空间，则查询其位置
                currentIndex.postValue(
                    DatabaseProvider.getDatabase().workspaceDao()
                        .findIndex(wid)
                )
            } else {
                //默认位置
                currentIndex.postValue(0)
            }
        }
    }

    /**
     * 保存当前位置
     */
    fun saveCurrentIndex(index: Int) {
        savedState.set(KEY_CURRENT_ITEM_INDEX, index)
    }

    companion object {
        private const val KEY_CURRENT_ITEM_INDEX = "arg_current_index"
    }
}
