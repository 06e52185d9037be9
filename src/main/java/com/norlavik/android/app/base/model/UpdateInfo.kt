/*
 * Mutable update details that default to empty, zero, false and RemindType.unknown until filled.
 */
package com.norlavik.android.app.base.model

class UpdateInfo {
    var hasNew = false
    var updateTime:Long = 0
    var versionName:String = ""
    var versionCode:String = ""
    var description:String = ""
    var apkUrl:String = ""
    var remindType:RemindType = RemindType.unknown
}
