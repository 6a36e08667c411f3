/*
 * Shows one workbench item in a floating screen. The item comes from an intent extra and is bound
 * into the layout, with this activity as its click listener; the back button closes the screen.
 */
package com.pritaren.app.activity.home.workbench.view

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.databinding.DataBindingUtil

import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.WorkbenchListInfo
import com.pritaren.app.databinding.ActivityWorkDetailBinding

class WorkDetailActivity : BaseFloatingActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityWorkDetailBinding>(
            this, R.layout.activity_work_detail
        )
        // A missing extra, or one of another type, turns into null through as?, and the layout
        // then binds null.
        val workbenchListInfo = intent?.getSerializableExtra("WorkbenchListInfo") as? WorkbenchListInfo
        binding?.workbenchListInfo = workbenchListInfo
        binding?.onClickListener = this
        // Lets the detail text scroll within its own bounds when the content is longer than the
        // view.
        binding?.detailText?.movementMethod=ScrollingMovementMethod()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }
        }
    }
}
