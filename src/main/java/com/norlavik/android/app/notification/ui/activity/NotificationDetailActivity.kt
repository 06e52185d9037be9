/*
 * Screen registered with the router under "/notification/detail"; it inflates its binding and
 * attaches a click listener to the detail button.
 */
package com.norlavik.android.app.notification.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import databinding.ActivityNotificationDetailBinding

@Route(path = "/notification/detail")
class NotificationDetailActivity : BaseBusinessActivity<ActivityNotificationDetailBinding>() {

    override fun createBinding(): ActivityNotificationDetailBinding {
        return ActivityNotificationDetailBinding.inflate(layoutInflater)
    }

  override fun initStateLayout() {
    // Keeps the base class's state-layout setup ahead of this screen's own wiring.
    super.initStateLayout()
    // Consumes clicks without further handling
    binding.detailButton.setOnClickListener {
    }
  }
}
