/*
 * Mutable holder for a workspace's id, name, image, plan type and last-viewed flag, with planType
 * starting as BillingPlanType.UNKNOWN__.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.BillingPlanType

class WorkspaceItem {
    var isLastViewed = false
    var id = ""
    var name = ""
    var image = ""
    var planType = BillingPlanType.UNKNOWN__
}
