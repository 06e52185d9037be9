/*
 * Holds one node of a workspace tree as a mutable, serializable record that mixes server-sourced
 * fields with local-only tree, UI-state and search fields. The type checks compare `type` against
 * single NodeOutputType constants, and isEmpty reads only childCount. equals and hashCode go field
 * by field but skip children, selected and the search lists and strings, so nodes that differ only
 * in those compare equal. Every field is a var and most feed hashCode, so changing a node while it
 * sits in a hash set or serves as a map key changes its hash.
 */
package com.norlavik.android.app.provider.db.entity

import androidx.annotation.Keep
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.graphql.type.ViewType
import java.io.Serializable

/**
 * Keeps the class and its members from being removed or renamed during code shrinking.
 */
@Keep
class NodeEntity : Serializable {
    var id: String = ""            //ID String! 节点ID
    var name: String = ""          //String! 节点名称
    var icon: String? = ""         //String 节点图标
    /**
     * With the UNKNOWN__ default, isDashBoard, isTaskFlow, isSyncTable and isFolder all return
     * false until a real type is assigned.
     */
    var type: NodeOutputType = NodeOutputType.UNKNOWN__     //NodeOutputType! 节点类型
    var description: String? = ""       //String 节点描述
    var cover: String? = ""             //String 封面地址
    var hideParent: Boolean? = false    //Boolean! 是否隐藏父节点
    var parentId: String? = ""          //String! 父节点ID
    var color: String? = ""             //String! 背景颜色
    var role: EntityRole? = EntityRole.UNKNOWN__ //EntityRole 当前操作者在哪个组织或者节点的权限
    var orderInfo: Double? = 0.0                  //Double! 排序
    /**
     * Holds only child IDs; the child objects themselves live separately in children, and nothing
     * here keeps the two lists in step.
     */
    var subNodes: MutableList<String> = mutableListOf()     //ID! 子节点ID列表
    var shareId: String? = ""        //String 分享链接
    var shareType: ShareType? = ShareType.UNKNOWN__   //ShareType 分享类型
    var saveable: Boolean? = false   //Boolean! 节点是否可保存
    var viewType: ViewType? = ViewType.UNKNOWN__      //ViewType! 节点默认视图
    var isAutoAddColumn: Boolean? = false     //Boolean! 新数据进来会否自动添加字段
    var lastViewedView: String? = ""              //String! 上次浏览的视图
    var workspaceId: String = ""          //String! 所属工作空间
    var isFavor: Boolean = false            //当前用户是否收藏节点
    var favorOrder: Double? = 0.0         //Double! 收藏排序
    var createDate: String? = ""          //String! 创建日期

    /**
     * Part of both equals and hashCode, so the same node placed at two different depths does not
     * compare equal.
     */
    var depth: Int = 0                  //层级
    var allExpanded: Boolean = false    //所有子节点是否展开
    var favorExpanded: Boolean = false  //是否收藏展开
    var detailExpanded: Boolean = false //详情是否展开

    var isHeader: Boolean = false       //是否是头部节点
    var fileNameSpell: String = ""      //文件名拼音
    var fullPathName: String = ""       //文件上层名全路径
    /**
     * isEmpty reads only this count and never subNodes or children, so it must be set explicitly;
     * for example, a folder with three subNodes but childCount left at 0 still reports empty.
     */
    var childCount: Int = 0             //子节点大小
    var viewMeta: String = ""           //视图
    var tableMeta: String = ""          //表格

    var localLastViewId: String = ""    //上一次访问的ViewId (本地类型)
    var localModeInfo: String = ""      //模式列表 (本地类型)
    /**
     * Left out of equals and hashCode, so comparing two nodes never walks down the tree.
     */
    var children: MutableList<NodeEntity> = mutableListOf()             //树结构 (本地类型)
    var selected: Boolean = false     //是否被选中 (本地类型)

    /**
     * None of the search fields from here on take part in equals or hashCode.
     */
    var nameSingleArray: MutableList<String> = mutableListOf()       //搜索使用
    var nameHeaderString: String = ""   //首字母搜索
    var nameFullString: String = ""     //全文搜索
    var nameChineseIndex: MutableList<String> = mutableListOf()
    var fitRangeArray: MutableList<IntRange> = mutableListOf()
    /**
     * 是否是看板类型
     */
    fun isDashBoard() = type == NodeOutputType.DASHBOARD

    /**
     * 是否是任务流类型
     */
    fun isTaskFlow() = type == NodeOutputType.TASKFLOW

    /**
     * 是否是同步表格类型
     */
    fun isSyncTable() = type == NodeOutputType.SYNC_TABLE

    /**
     * 是否是文件夹类型
     */
    fun isFolder() = type == NodeOutputType.FOLDER

    /**
     * 是否为空, 通过childCount 来判断
     */
    fun isEmpty() = childCount == 0

    /**
     * The javaClass check makes an object of any other runtime class, a subclass included,
     * unequal. Nullable fields compare with !=, which treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NodeEntity

        if (id != other.id) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (type != other.type) return false
        if (description != other.description) return false
        if (cover != other.cover) return false
        if (hideParent != other.hideParent) return false
        if (parentId != other.parentId) return false
        if (color != other.color) return false
        if (role != other.role) return false
        if (orderInfo != other.orderInfo) return false
        // List equality checks both content and order, so the same child IDs in a different order
        // make the nodes unequal.
        if (subNodes != other.subNodes) return false
        if (shareId != other.shareId) return false
        if (shareType != other.shareType) return false
        if (saveable != other.saveable) return false
        if (viewType != other.viewType) return false
        if (isAutoAddColumn != other.isAutoAddColumn) return false
        if (lastViewedView != other.lastViewedView) return false
        if (workspaceId != other.workspaceId) return false
        if (depth != other.depth) return false
        if (isFavor != other.isFavor) return false
        if (favorOrder != other.favorOrder) return false
        // createDate is compared here but not hashed; this still holds the contract that equal
        // objects share a hash.
        if (createDate != other.createDate) return false
        if (allExpanded != other.allExpanded) return false
        if (favorExpanded != other.favorExpanded) return false
        if (detailExpanded != other.detailExpanded) return false
        if (isHeader != other.isHeader) return false
        if (fileNameSpell != other.fileNameSpell) return false
        if (fullPathName != other.fullPathName) return false
        if (childCount != other.childCount) return false
        if (tableMeta != other.tableMeta) return false
        if (viewMeta != other.viewMeta) return false
        if (localLastViewId != other.localLastViewId) return false
        if (localModeInfo != other.localModeInfo) return false
        return true
    }

    /**
     * Folds each field in turn as result = 31 * result + fieldHash, with a null field adding 0.
     * Int overflow wraps silently. For example, if id hashes to 1 and name to 2, the result after
     * two steps is 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (hideParent?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + (orderInfo?.hashCode() ?: 0)
        result = 31 * result + subNodes.hashCode()
        result = 31 * result + (shareId?.hashCode() ?: 0)
        result = 31 * result + (shareType?.hashCode() ?: 0)
        result = 31 * result + (saveable?.hashCode() ?: 0)
        result = 31 * result + (viewType?.hashCode() ?: 0)
        result = 31 * result + (isAutoAddColumn?.hashCode() ?: 0)
        result = 31 * result + (lastViewedView?.hashCode() ?: 0)
        result = 31 * result + (favorOrder?.hashCode() ?: 0)
        result = 31 * result + workspaceId.hashCode()
        // Int fields such as depth and childCount are added directly as their own values instead
        // of through hashCode.
        result = 31 * result + depth
        result = 31 * result + allExpanded.hashCode()
        result = 31 * result + favorExpanded.hashCode()
        result = 31 * result + detailExpanded.hashCode()
        result = 31 * result + isFavor.hashCode()
        result = 31 * result + isHeader.hashCode()
        result = 31 * result + fileNameSpell.hashCode()
        result = 31 * result + fullPathName.hashCode()
        result = 31 * result + childCount
        result = 31 * result + viewMeta.hashCode()
        result = 31 * result + tableMeta.hashCode()
        result = 31 * result + localLastViewId.hashCode()
        result = 31 * result + localModeInfo.hashCode()
        return result
    }
}
