/*
 * Holds one notification record and derives display text and a link from its raw payload.
 * compatibleContent first parses data.content as a list of NotificationContent and then as a list
 * of strings, and returns the raw text only if neither yields anything. fixedUrl prefers a list
 * stored under dataMap's "url" key over data.url.
 */
package com.norlavik.android.app.provider.model.notification

import com.google.gson.reflect.TypeToken
import app.node.serialization.GsonHelper
import util.Logger

data class Notification(
    var id : String = "",
    var feedName: String = "",
    var isRead : Boolean = false,
    var createdAt: String = "",
    var data: NotificationData = NotificationData(),
    var dataMap: Map<String, Any> = HashMap()
) {

    // The content is either a JSON list of NotificationContent, a JSON list of strings, or plain text
    val compatibleContent: String get() {
        var result = ""
        val contentArray: List<NotificationContent> =
            try {
                GsonHelper.lazyInstance.gson.fromJson(
                    data.content,
                    object : TypeToken<List<NotificationContent>>() {}.type
                )
            } catch (e: Exception) {
                Logger.d(TAG, e)
                ArrayList()
            }
        // Values are joined with no separator, so entries with values "a" and "b" give "ab". An
        // empty list, or values that are all empty, move on to the string-list attempt.
        contentArray.forEach {
            result += it.value
        }
        if (result.isNotEmpty()) {
            return result
        }

        val stringArray: List<String> =
            try {
                GsonHelper.lazyInstance.gson.fromJson(
                    data.content,
                    object : TypeToken<List<String>>() {}.type
                )
            } catch (e: Exception) {
                Logger.d(TAG, e)
                ArrayList()
            }
        stringArray.forEach {
            result += it
        }
        if (result.isNotEmpty()) {
            return result
        }

        return data.content
    }

    val fixedUrl: String get() {
        // joinToString uses ", " as the separator, so ["x","y"] becomes "x, y". A missing or
        // non-list value gives an empty string.
        val fixedUrl =
            (dataMap.get("url") as? List<*>)?.joinToString() ?: ""

        if (fixedUrl.isNotEmpty()) {
            return fixedUrl
        }

        return data.url
    }

    companion object {
        const val TAG = "Notification"
    }
}
