/*
 * Plain rating holder: a value on a scale of ratingMax, default five.
 */
package com.norlavik.android.app.provider.model

class RatingItemModel {
    var value = 0.0
    var ratingMax = 5
    var ratingStyle = ""
}
