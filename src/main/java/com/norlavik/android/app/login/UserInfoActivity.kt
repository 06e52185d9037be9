/*
 * Shows the signed-in user's profile: an avatar, email, mobile number and nickname, with a button
 * that routes to the unregister page. The profile is rebuilt from UserCenter on every resume and
 * on each UserInfoUpdateEvent delivered on the main thread. When there is no user, nothing on the
 * screen is changed.
 */
package com.norlavik.android.app.login

import account.UserCenter
import android.text.TextUtils
import android.view.View
import app.login.binding.UserInfoBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.provider.event.UserInfoUpdateEvent
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/login/userinfo")
class UserInfoActivity : BaseBusinessActivity<UserInfoBinding>() {
    override fun createBinding(): UserInfoBinding {
        return UserInfoBinding.inflate(layoutInflater)
    }

    override fun initStateLayout() {
        super.initStateLayout()
        mBinding.unregisterButton.setOnClickListener { v -> onUnregisterClick(v) }
    }

    private fun onUnregisterClick(v: View) {
        openUnregisterPage()
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    override val isGreyBackground: Boolean
        get() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserChanged(event: UserInfoUpdateEvent) {
        refreshUserInfo()
    }

    private fun openUnregisterPage() {
        ARouter.getInstance().build("/home/unregister").navigation(this)
    }

    /**
     * The local variable avatar is reused in turn for the image, the email, the phone number and
     * the nickname. The icon data is the small image when that is non-empty, otherwise the display
     * name, otherwise "". An empty email or phone number is shown as the unbound text, while the
     * nickname is set as it is, even when null.
     */
    fun refreshUserInfo() {
        val userCenter = UserCenter.instance
        val user = userCenter.user
        if (user != null) {
            val name = userCenter.displayName
            var avatar: String? = userCenter.smallImage
            var displayName: String? = null
            if (!TextUtils.isEmpty(avatar)) {
                displayName = avatar
            } else if (!TextUtils.isEmpty(name)) {
                displayName = name
            }
            if (displayName == null) {
                displayName = ""
            }
            mBinding.userAvatar.setIconData(displayName, userCenter.color)
            avatar = user.email
            if (TextUtils.isEmpty(avatar)) {
                avatar = resources.getString(R.string.login_info_unbinded)
            }
            mBinding.userEmail.description = avatar
            avatar = user.phoneNumber
            if (TextUtils.isEmpty(avatar)) {
                avatar = resources.getString(R.string.login_info_unbinded)
            }
            mBinding.userMobile.description = avatar
            avatar = user.nickName
            mBinding.userName.description = avatar
        }
    }
}
