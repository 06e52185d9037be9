package com.norlavik.android.app.provider.fragment

/** A host that shows a short tip (an icon and a text) above its pages. */
interface ShowTipListener {
    fun showTip(iconRes: Int, text: String)
}
