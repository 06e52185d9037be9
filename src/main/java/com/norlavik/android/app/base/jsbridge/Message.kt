/*
 * Bridge messages stored as plain fields and converted to and from JSON through the shared Gson
 * helper; errors are logged, not thrown.
 */
package com.norlavik.android.app.base.jsbridge

import com.google.gson.reflect.TypeToken
import app.node.serialization.GsonHelper
import util.Logger

class Message {

    var callbackId: String? = null
    var responseId: String? = null
    var responseData: String? = null
    var data: String? = null
    var handlerName: String? = null

    fun toJSON(): String {
        return try {
            GsonHelper.lazyInstance.toJson(this)
        } catch (e: Exception) {
            Logger.d("Message", e)
            "{}"
        }
    }

    companion object {

        /**
         * Subclassing TypeToken keeps the List<Message> type available to Gson at runtime.
         */
        class MessageListType : TypeToken<List<Message>>()

        /**
         * Malformed input gives null, not an empty list.
         */
        fun parseList(jsonData: String): List<Message>? {
            return try {
                GsonHelper.lazyInstance.gson.fromJson(jsonData, MessageListType().type)
            } catch (e: Exception) {
                Logger.d("Message", e)
                null
            }
        }
    }
    

}
