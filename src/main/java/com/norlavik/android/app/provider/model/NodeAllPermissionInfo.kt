/*
 * Collects a node's data access, permission and role list, then reduces the roles to one finalRole
 * and turns it into a color resource and a label for display. calculateFinalRole must run before
 * getShowContent, because finalRole starts as Unknown, which shows grey with an empty label.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.provider.R
import java.io.Serializable

class NodeAllPermissionInfo : Serializable {
    var dataAccess: DataAccessConfig? = null
    var permission: SubNodePermissionItem? = null
    var accessType: DataAccessType = DataAccessType.VIEW_ONLY

    var roles = arrayListOf<SubNodeRoleItem>()
    var finalRole: NodeRoleType = NodeRoleType.Unknown

    /**
     * Keeps the highest level seen, starting from the current finalRole, so a repeated call never
     * lowers the result. For example, roles Viewer(999) and Editor(99999) give Editor; an empty
     * list leaves finalRole unchanged.
     */
    fun calculateFinalRole() {
        roles.forEach {
            val nextRoleType = it.role
            if (finalRole.level < nextRoleType.level) {
                finalRole = nextRoleType
            }

        }
    }

    fun getShowContent(): Pair<Int, String> {
        return when (finalRole) {
            NodeRoleType.Admin -> {
                Pair(
                    R.color.common_blue,
                    BaseApplication.getInstance().getString(R.string.file_detail_role_admin)
                )

            }

            NodeRoleType.Editor -> {
                Pair(
                    R.color.green,
                    BaseApplication.getInstance().getString(R.string.file_detail_role_editor)
                )

            }

            NodeRoleType.Commenter -> {
                Pair(
                    R.color.yellow,
                    BaseApplication.getInstance().getString(R.string.file_detail_role_commenter)
                )
            }

            NodeRoleType.Viewer -> {
                Pair(
                    R.color.grey2,
                    BaseApplication.getInstance().getString(R.string.file_detail_role_viewer)
                )
            }

            // Custom joins every role name with a middle dot, so two roles A and B give "A · B".
            // The two taskflow role ids swap in localized names and their own colors; the last
            // matching role sets the color, and with no match it stays peacock.
            NodeRoleType.Custom -> {
                val rolesStringBuilder = StringBuilder("")
                var color = R.color.peacock
                roles.forEach {
                    var nameString = it.name
                    if ("ENTITY_TASKFLOW_VIEWRELEVANT" == it.idString) {
                        nameString = BaseApplication.getInstance().getString(R.string.file_detail_role_relevant)
                        color = R.color.grey2
                    } else if ("ENTITY_TASKFLOW_VIEWALL" == it.idString) {
                        nameString = BaseApplication.getInstance().getString(R.string.file_detail_role_viewall)
                        color = R.color.green
                    }
                    if (rolesStringBuilder.isEmpty()) {
                        rolesStringBuilder.append(nameString)
                    } else {
                        rolesStringBuilder.append(String.format(" \u00b7 %s", nameString))
                    }
                }

                Pair(
                    color,
                    rolesStringBuilder.toString()
                )
            }

            else -> {
                // Unknown, the only value left, shows grey with no text.
                Pair(
                    R.color.grey2,
                    ""
                )
            }
        }
    }
}
