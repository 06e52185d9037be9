package com.norlavik.android.app.base.web

import app.binding.ActivityCommonWebBinding
import app.webview.WebViewFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.ui.BaseActivity

/**
 * A web page in the app: the title bar with the page's title, and the page in a [WebViewFragment].
 * Opened at "/common/web" with the extras "arg_url" and "arg_title".
 */
@Route(path = "/common/web")
class CommonWebActivity : BaseActivity<ActivityCommonWebBinding>() {

    override fun createBinding(): ActivityCommonWebBinding {
        return ActivityCommonWebBinding.inflate(layoutInflater)
    }

    // The terms and privacy pages open from the sign-in screens, before anyone is signed in.
    override fun requiresLogin(): Boolean = false

    override fun initViews() {
        super.initViews()
        val title = intent.getStringExtra("arg_title") ?: ""
        val url = intent.getStringExtra("arg_url") ?: ""
        mBinding.toolBar.setTitle(title)
        mBinding.toolBar.setOnNavigationClick { finish() }
        if (supportFragmentManager.findFragmentById(R.id.webView_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.webView_container, WebViewFragment.newInstance(title, url))
                .commit()
        }
    }
}
