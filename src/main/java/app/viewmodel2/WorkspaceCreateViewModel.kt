/*
 * Drives workspace creation: it loads scene items, creates a workspace, or imports templates into
 * one, and publishes each outcome through LiveData. Each action posts loading, then launches a
 * coroutine in viewModelScope that calls SceneApi and posts the returned Resource. createWorkspace
 * also keeps the form values on the view model.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.Resource
import app.scene.SceneApi
import app.util.Logger
import com.norlavik.android.app.provider.model.SceneItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WorkspaceCreateViewModel(context: Application) : AndroidViewModel(context) {

    companion object {
        private const val TAG = "WorkspaceViewModel"
    }

    val workspaceIdState = MutableLiveData<Resource<String>>()

    val createResult = MutableLiveData<Resource<Pair<Boolean, String>>>()

    var workspaceId = ""

    val sceneItems = MutableLiveData<Resource<List<SceneItem>>>()

    var name = ""
    var industry = ""
    var groupSize = 0
    var scenario = ""

    /**
     * Loading is posted before the coroutine starts, so observers see it before any result.
     */
    fun loadSceneItems() {
        sceneItems.postValue(Resource.loading())
        viewModelScope.launch {
            try {
                SceneApi.loadSceneItems()
                    .catch {
                        // catch turns an upstream flow failure into an error Resource. The
                        // surrounding try/catch also logs exceptions thrown outside the flow.
                        sceneItems.value = (Resource.error(it))
                    }.collect {
                        // Each Resource the flow emits replaces the previous value; assigning
                        // .value works here because viewModelScope runs on the main thread.
                        sceneItems.value = it
                    }
            } catch (e: Exception) {
                Logger.e(TAG, e)
                sceneItems.value = (Resource.error(e))
            }
        }
    }

    fun createFromTemplate(workspaceId: String, templateList: List<String>) {
        this.workspaceId = workspaceId
        workspaceIdState.postValue(Resource.loading())
        viewModelScope.launch {
            val result = SceneApi.importTemplates(workspaceId, templateList)
            // The import result goes to createResult, while loading was posted to
            // workspaceIdState.
            createResult.postValue(result)
        }
    }

    fun createWorkspace(
        name: String,
        image: String,
        smallImage: String,
        industry: String,
        groupSize: String,
        scenario: String
    ) {
        this.name = name
        this.industry = industry
        // The text "12" becomes 12, and "abc" becomes 0. The raw string, not this parsed number,
        // is what gets sent to SceneApi below.
        this.groupSize = groupSize.toIntOrNull() ?: 0
        this.scenario = scenario


        workspaceIdState.postValue(Resource.loading())
        viewModelScope.launch {
            val result = SceneApi.createWorkspace(
                name = name,
                backgroundImage = image,
                smallBackgroundImage = smallImage,
                icon = "",
                industry = industry,
                groupSize = groupSize,
                scenario = scenario
            )

            // workspaceIdState receives whatever Resource createWorkspace returns, whether success
            // or error.
            workspaceIdState.postValue(result)
        }
    }

}
