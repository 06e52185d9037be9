package com.norlavik.android.app.provider.db.entity

import androidx.annotation.Keep

/**
 * No equals override: instances compare by identity, not by id.
 */
@Keep
class WorkspaceEntity {
    var id: String = ""         //ID! 工作空间ID
    var name: String = ""       //String! 工作空间名称
    var image: String? = ""     //String 工作空间图片
    var smallImage: String? = "" //String 工作空间小图
}
