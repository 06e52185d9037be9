/*
 * Serializable rating options, defaulting to a five-point star scale.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

data class RatingTypeOption(
    var ratingMax: Int = 5,
    var ratingStyle: RatingStyle = RatingStyle.STAR
) : Serializable
