/*
 * Rating display styles; star is the only one defined.
 */
package com.norlavik.android.app.provider.model

enum class RatingStyle {
    STAR,
}
