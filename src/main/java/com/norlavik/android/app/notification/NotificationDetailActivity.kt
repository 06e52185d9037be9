/*
 * Shows the notification detail screen, reachable through the router at /notification/detail, and
 * builds its view binding by inflating the layout.
 */
package com.norlavik.android.app.notification

import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.ui.BaseActivity
import databinding.NotificationDetailBinding

/**
 * 通知详情页面
 *
 */

@Route(
    path = "/notification/detail",
)
class NotificationDetailActivity: BaseActivity<NotificationDetailBinding>() {

    override fun createBinding(): NotificationDetailBinding {
        return NotificationDetailBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The base setup runs first, then the close button listener is attached.
        super.initViews()
        // The listener only consumes the click; it performs no action
        getBinding().closeButton.setOnClickListener { }
    }
}
