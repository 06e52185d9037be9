/*
 * Loads pages of notifications and turns each raw item into a `Notification` that carries its JSON
 * payload twice: once as a typed `NotificationData` and once as a generic map. It also marks
 * notifications read and answers access requests. Each action first puts a loading `Resource` into
 * its own `LiveData`, then runs the API call in `viewModelScope` and posts the API's result.
 * Observers can therefore show progress before any network work finishes.
 */
package notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AuthorizeApi
import app.navigation.Resource
import app.node.serialization.GsonHelper
import app.notification.NotificationApi
import app.util.Logger
import account.UserCenter
import com.google.gson.reflect.TypeToken
import com.norlavik.android.app.graphql.type.AccessRequestStatus
import com.norlavik.android.app.graphql.type.NotificationCategory
import com.norlavik.android.app.provider.model.notification.Notification
import com.norlavik.android.app.provider.model.notification.NotificationData
import java.util.HashMap
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationListViewModel(application: Application) : AndroidViewModel(application) {
    val notifications = MutableLiveData<Resource<List<Notification>>>()
    val accessStatus = MutableLiveData<Resource<AccessRequestStatus>>()
    val updateResult = MutableLiveData<Pair<String, Resource<Boolean>>>()

    /**
     * `skip` and `take` are passed to the API as doubles, so skip 20 and take 10 become offset
     * 20.0 and limit 10.0; the feed is always the current user's key.
     */
    fun loadNotifications(
        skip: Int,
        take: Int,
        category: NotificationCategory,
        workspaceId: String
    ) {
        // Uses `value` rather than `postValue`, so the caller must be on the main thread; the
        // later result is posted from the IO thread.
        notifications.value = Resource.factory.loading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = NotificationApi.fetchNotifications(
                offset = skip.toDouble(),
                limit = take.toDouble(),
                feedName = UserCenter.getInstanceLazy().getUserKey(),
                category = category,
                workspaceId = workspaceId
            )
            // A result that is neither success nor error posts nothing, which leaves the list in
            // its loading state.
            if (result.isSuccess) {
                val list = mutableListOf<Notification>()
                result.data?.forEach {
                    // Fall back to an empty payload when the JSON cannot be parsed
                    val notificationData = try {
                        GsonHelper.lazyInstance.fromJson(
                            it.data,
                            NotificationData::class.java
                        )
                    } catch (e: Exception) {
                        Logger.d("NotificationListViewModel", e)
                        NotificationData()
                    }

                    // The same JSON string is parsed again into an untyped map, so fields that
                    // `NotificationData` does not declare stay reachable; a parse failure yields
                    // an empty map.
                    val payloadMap: Map<String, Any> = try {
                        GsonHelper.lazyInstance.gson.fromJson<Map<String, Any>>(
                            it.data,
                            object : TypeToken<Map<String, Any>>() {}.type
                        )
                    } catch (e: Exception) {
                        Logger.d("NotificationListViewModel", e)
                        HashMap()
                    }
                    list.add(
                        Notification(
                            id = it.id,
                            feedName = it.feedName,
                            isRead = it.isRead,
                            createdAt = it.createdAt as? String ?: "",
                            data = notificationData,
                            dataMap = payloadMap
                        )
                    )
                }
                notifications.postValue(Resource.factory.success(list))
            } else if (result.isError) {
                // Only the error code is forwarded; any partial data in the result is dropped.
                notifications.postValue(Resource.factory.errorCode(result.code))
            }
        }
    }

    fun markNotificationsRead(ids: List<String>) {
        // An empty id list returns at once and posts nothing, not even loading.
        val firstId = ids.firstOrNull() ?: return
        // The first id is paired with each status so observers can tell which request the loading
        // and final results belong to.
        updateResult.postValue(Pair(firstId, Resource.factory.loading()))
        viewModelScope.launch {
            val result = NotificationApi.markAsRead(ids)
            updateResult.postValue(Pair(firstId, result))
        }
    }

    fun updateAccessRequest(
        accessId: String,
        workspaceId: String,
        nodeId: String,
        permission: String,
        approved: Boolean
    ) {
        // Set synchronously, so this must be called on the main thread, as in `loadNotifications`.
        accessStatus.value = Resource.factory.loading()
        viewModelScope.launch {
            val result = AuthorizeApi.processAccessRequest(
                accessId,
                workspaceId,
                nodeId,
                approved,
                permission
            )
            accessStatus.postValue(result)
        }
    }

}
