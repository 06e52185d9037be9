/*
 * Exposes comment, archive and follow operations on one table row to the UI as LiveData of
 * Resource results. Each method launches a coroutine in viewModelScope, awaits one API call and
 * posts its Resource to a LiveData used only by that operation, so a later call overwrites the
 * earlier result. Only loadComments publishes a loading state first and reshapes the response.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.UserCenter
import app.api.CommentApi
import app.api.FeedFollowApi
import app.api.TupleApi
import app.navigation.Resource
import com.norlavik.android.app.provider.model.CommentItem
import kotlinx.coroutines.launch

class CommentViewModel(application: Application) : AndroidViewModel(application) {
    val commentList = MutableLiveData<Resource<List<CommentItem>>>()
    val addCommentResult = MutableLiveData<Resource<String>>()
    fun addComment(text: String, tableId: String, rowId: String, workspaceId: String) {
        viewModelScope.launch {
            addCommentResult.postValue(
                CommentApi.addComment(tableId = tableId, recordId = rowId, content = text, workspaceId = workspaceId)
            )
        }
    }

    val archiveRowResult = MutableLiveData<Resource<String>>()
    fun archiveRow(workspaceId: String, tableId: String, rowId: String) {
        viewModelScope.launch {
            archiveRowResult.postValue(
                TupleApi.archiveRow(workspaceId, tableId, rowId)
            )
        }
    }

    val followResult = MutableLiveData<Resource<Boolean>>()
    /**
     * The followed id gets a "record." prefix to form the target key, and the current user's key
     * from UserCenter is the follower; unfollow and checkFollowed build the same key.
     */
    fun follow(followed: String) {
        viewModelScope.launch {
            followResult.postValue(
                FeedFollowApi.follow(UserCenter.getInstance().userKey, "record.$followed")
            )
        }
    }

    val unfollowResult = MutableLiveData<Resource<Boolean>>()
    fun unfollow(followed: String) {
        viewModelScope.launch {
            unfollowResult.postValue(
                FeedFollowApi.unfollow(UserCenter.getInstance().userKey, "record.$followed")
            )
        }
    }

    val checkedResult = MutableLiveData<Resource<Boolean>>()
    fun checkFollowed(followed: String) {
        viewModelScope.launch {
            checkedResult.postValue(
                FeedFollowApi.isFollowing(UserCenter.getInstance().userKey, "record.$followed")
            )
        }
    }

    fun loadComments(start: Int, end: Int, tableId: String, rowId: String, workspaceId: String) {
        // Uses value rather than postValue, so this must run on the main thread; observers see
        // loading before the request starts.
        commentList.value = Resource.loading()
        viewModelScope.launch {
            val resource = CommentApi
                .getComments(start.toDouble(), end.toDouble(), tableId, rowId)
            when {
                // A result still marked loading after the call returns is treated as an error and
                // keeps its response code.
                resource.isError || resource.isLoading -> {
                    commentList.postValue(
                        Resource.errorCode(resource.code)
                    )
                }
                resource.isSuccess -> {
                    if (resource.data != null) {
                        val items = mutableListOf<CommentItem>()
                        // Each raw item is wrapped with workspaceId into a CommentItem in order;
                        // an empty list still posts success.
                        resource.data!!.map { item ->
                            items.add(CommentItem(item, workspaceId))
                        }
                        commentList.postValue(Resource.success(items))
                    } else {
                        // Success without data is posted as an error with the default code.
                        commentList.postValue(Resource.errorCode())
                    }
                }
            }
        }
    }
}
