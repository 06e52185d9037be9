/*
 * Task buckets; TaskCenterTask uses UNKNOWN until a group is assigned.
 */
package com.norlavik.android.app.provider.model

enum class TaskGroup {
    EXPIRED, TODAY, UNKNOWN, COMPLETE
}
