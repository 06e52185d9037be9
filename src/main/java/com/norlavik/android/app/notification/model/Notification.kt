/*
 * Holds one notification and derives its display text and link from the payload. Content is parsed
 * as JSON, first as typed items, then as plain strings, and falls back to the raw text; the link
 * prefers a url list in dataMap over data.url.
 */
package com.norlavik.android.app.notification.model

import json.GsonProvider
import logging.Logger
import y5.a_2

data class Notification (
    var id: String = "",
    var feedName: String = "",
    var isRead: Boolean = false,
    var createdAt: String = "",
    var data: NotificationData = NotificationData(),
    var dataMap: Map<String, Any> = HashMap()
) {
    fun getCompatibleContent(): String {
        var ans = ""
        // A parse failure is logged and treated as an empty list, so the next format is tried.
        val contentArray: List<NotificationContent> = try {
            GsonProvider.getInstance().getGson().fromJson(
                data.content,
                object : a_2<List<NotificationContent>>() {}.type
            )
        } catch (e: Exception) {
            Logger.d(TAG, e)
            ArrayList()
        }
        contentArray.forEach {
            ans += it.value
        }
        if (ans.isNotEmpty()) return ans
        val stringArray: List<String> = try {
            GsonProvider.getInstance().getGson().fromJson(
                data.content,
                object : a_2<List<String>>() {}.type
            )
        } catch (e: Exception) {
            Logger.d(TAG, e)
            ArrayList()
        }
        stringArray.forEach {
            ans += it
        }
        if (ans.isNotEmpty()) return ans
        return data.content
    }
    fun getFixedUrl(): String? {
        var ans = ""
        // A url entry that is not a list is ignored; list entries are joined with ", ", so [a, b]
        // gives "a, b".
        val urlList = dataMap["url"] as? List<*>
        if (urlList != null) {
            ans = urlList.joinToString()
        }
        if (ans.isNotEmpty()) return ans
        return data.url
    }
    companion object {
        const val TAG = "Notification"
    }
}
