/*
 * Base screen that colours the status bar, inflates layoutId into rootView unless a view is
 * already set, then calls the setup hooks in a fixed order: initBeforeViews, initViews,
 * initListeners, initData.
 */
package com.norlavik.android.app.base.imagepicker.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.norlavik.android.app.base.R

abstract class BaseActivity : AppCompatActivity() {

    var rootView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The status bar colour only takes effect with translucent status cleared and this flag
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.tool_bar_color)
        if(rootView==null){
            rootView = View.inflate(this, layoutId, null)
        }
        setContentView(rootView)
        initBeforeViews()
        initViews()
        initListeners()
        initData()
    }

    open fun initBeforeViews() {}
    abstract fun initViews()
    abstract val layoutId: Int
    abstract fun initListeners()
    abstract fun initData()


}
