/*
 * Gives each screen one setup order. layoutId is set as content before initView runs, so initView
 * can find views, and AppManager lists the activity from onCreate to onDestroy.
 */
package com.prirara.ai.android.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirara.ai.android.helper.AppManager

abstract class BaseActivity : AppCompatActivity() {
    abstract val layoutId: Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        AppManager.getInstance().addActivity(this)
        initView()
    }

    override fun onDestroy() {
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
