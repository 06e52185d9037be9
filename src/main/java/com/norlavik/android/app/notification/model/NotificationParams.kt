/*
 * Builds the display text for one notification item: a bracketed kind tag chosen from the item
 * type and node type, then the value, optionally wrapped in quote marks read from string
 * resources. The quote marks are fixed once, during construction. WorkSpace, Node, Record, Table
 * and Role force quoting off. Every other type keeps the constructor's shouldQuoted flag.
 */
package com.norlavik.android.app.notification.model

import android.content.Context
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.notification.R
import com.norlavik.android.app.provider.model.notification.NodeType
import com.norlavik.android.app.provider.model.notification.NotificationItem

class NotificationParams(value: String = "",
                         val type: NotificationItem = NotificationItem.Other,
                         val nodeType: String = NodeType.TABLE.name,
                         private var shouldQuoted: Boolean = false) {

  var value = value
    set(value) {
      field = value
    }
  /**
   * Taken from the application instance so resource strings can be read without a caller-supplied
   * context.
   */
  private var context: Context = BaseApplication.instance

  private var quotedLeft = ""

  private var quotedRight = ""

  /**
   * Runs after the property initializers, so context exists before resetQuoted reads resources.
   */
  init {
    resetType()
  }

  private fun resetQuoted() {
    if (shouldQuoted) {
      quotedLeft = context.getString(R.string.notification_quote_left)
      quotedRight = context.getString(R.string.notification_quote_right)
    }else {
      quotedLeft = ""
      quotedLeft = ""
    }
  }

  private fun resetType() {
    when (type) {
      NotificationItem.WorkSpace -> setShouldQuoted(false)
      NotificationItem.Node -> setShouldQuoted(false)
      NotificationItem.Record -> setShouldQuoted(false)
      NotificationItem.Table -> setShouldQuoted(false)
      NotificationItem.Role -> setShouldQuoted(false)
      else -> resetQuoted()
    }
  }

  private fun setShouldQuoted(shouldQuoted: Boolean) {
    this.shouldQuoted = shouldQuoted
    resetQuoted()
  }

  /**
   * Recomputed on every read, so changes to value show at once. For example, type Table with value
   * "Sales" gives "[FILE] Sales".
   */
  val text: String
    get() {
      var prefix = ""
      when (type) {
        NotificationItem.WorkSpace -> prefix = "$WORKSPACE "
        // A Node whose nodeType matches none of these names gets no prefix.
        NotificationItem.Node -> when (nodeType) {
          NodeType.FOLDER.name -> prefix = "$FOLDER "
          NodeType.DASHBOARD.name -> prefix = "$DASHBOARD "
          NodeType.TABLE.name, NodeType.SYNC_TABLE.name, NodeType.TASKFLOW.name -> prefix = "$FILE "
        }
        NotificationItem.Table -> prefix = "$FILE "
        else -> { }
      }
      return "${quotedLeft}${prefix}${value}${quotedRight}"
    }

  companion object {
    const val WORKSPACE = "[WORKSPACE]"
    const val FOLDER = "[FOLDER]"
    const val DASHBOARD = "[DASHBOARD]"
    const val FILE = "[FILE]"
  }
}
