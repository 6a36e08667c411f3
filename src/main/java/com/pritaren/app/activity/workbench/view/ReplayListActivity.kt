/*
 * Hosts ReplayListFragment in the activity_replay_list layout, with a back button that finishes
 * the page.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Bundle
import android.view.View
import com.pritaren.app.R
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.fragment.view.ReplayListFragment

/**
 * 批注列表: the workbench's reply list (ReplayListFragment) on a page of its own.
 */
class ReplayListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replay_list)
        findViewById<View>(R.id.back_btn)?.setOnClickListener { finish() }
        // On recreation the fragment manager restores the fragment that is already there, so
        // adding only on first creation avoids a second copy in replay_container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.replay_container, ReplayListFragment())
                .commit()
        }
    }
}
