/*
 * Plain holder for a view id and its view data; all fields start null.
 */
package com.norlavik.android.app.provider.model

class TableViewItem {
    var viewId: String?=null
    var curTableViewJson:Map<String,Any?>?=null
    var curTableViews:Any?=null
}
