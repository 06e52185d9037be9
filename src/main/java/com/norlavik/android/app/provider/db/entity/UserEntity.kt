package com.norlavik.android.app.provider.db.entity

import androidx.annotation.Keep

/**
 * No equals or hashCode override, so two users with the same id are different keys in sets and
 * maps.
 */
@Keep
class UserEntity {
    var id: String = ""                            //   ID! 用户ID
    var openId: String? = ""                        //    String openId
    var email: String? = ""                                //     String 邮箱
    var nickName: String = ""                         //	String 昵称
    var image: String? = ""                                  //     String 头像
    var smallImage: String? = ""                     //    String 小图
    var phoneNumber: String? = ""                   //    String 电话
    var color: String? = ""                                //    String 背景
    /**
     * Role, status, user type, workspace and department are plain strings, not the typed values
     * NodeEntity uses.
     */
    var roleInfo: String = ""                                 //String! 角色  EntityRole
    var statusInfo: String = ""                               //String! 当前状态 UserStatus
    var userTypeInfo: String = ""                             //String! 用户类型 UserType
    var workspaceInfo: String = ""                            //String! 工作空间
    var deptInfo: String = ""                                 //String! 所属部门
    var fullNameSpell: String = ""                            //String! 全名匹配
    var chineseLocationInfo : String = ""     //中文拼音的位置
}
