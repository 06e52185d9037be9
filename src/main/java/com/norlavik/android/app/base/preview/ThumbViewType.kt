/*
 * The kind of media a thumbnail shows, stored in parcels as a Serializable.
 */
package com.norlavik.android.app.base.preview

enum class ThumbViewType {
    Image,
    Video
}
