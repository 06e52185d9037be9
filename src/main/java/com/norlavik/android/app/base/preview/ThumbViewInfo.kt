/*
 * A Parcelable record of a thumbnail's url, on-screen bounds and media type, so it can travel in
 * intents or bundles. writeToParcel and the Parcel constructor use the same field order: url,
 * bounds, then type.
 */
package com.norlavik.android.app.base.preview

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

class ThumbViewInfo(
    var url: String = "",
    var bounds: Rect = Rect(),
    var type: ThumbViewType = ThumbViewType.Image
) : Parcelable {

    /**
     * A null string keeps the default url, and a missing Rect falls back to an empty one.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readString()?.let {
            url = it
        }
        bounds = parcel.readParcelable<Rect>(Rect::class.java.classLoader) ?: Rect()
        // The enum was written with writeSerializable, so it is read back and cast to
        // ThumbViewType.
        type = parcel.readSerializable() as ThumbViewType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(bounds, flags)
        parcel.writeSerializable(type)
    }

    companion object CREATOR : Parcelable.Creator<ThumbViewInfo> {
        override fun createFromParcel(parcel: Parcel): ThumbViewInfo {
            return ThumbViewInfo(parcel)
        }

        override fun newArray(size: Int): Array<ThumbViewInfo?> {
            return arrayOfNulls(size)
        }
    }
}
