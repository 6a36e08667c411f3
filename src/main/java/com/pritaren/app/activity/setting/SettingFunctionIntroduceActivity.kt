/*
 * Lists versions in a RecyclerView that starts empty and is filled from the ViewModel's LiveData.
 * Tapping a row opens FunctionDetailActivity with that row's VersionInfo. A skeleton placeholder
 * covers the RecyclerView until the observer runs and hides it. The adapter, the observer and the
 * click handler all use the same versionList object, so rows appear only by adding to it and then
 * calling notifyDataSetChanged.
 */
package com.pritaren.app.activity.setting

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.pritaren.app.R
import com.pritaren.app.adapter.RecyclerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.bean.VersionListViewModel
import com.pritaren.app.databinding.ActivitySettingFunctionIntroduceBinding
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import org.jetbrains.anko.startActivity

class SettingFunctionIntroduceActivity : BaseFloatingActivity(), View.OnClickListener {
    var bingding : ActivitySettingFunctionIntroduceBinding? = null
    /**
     * Changed in place by the observer and read by the row click handler to find the tapped item.
     */
    var versionList : MutableList<VersionInfo>? = ArrayList()
    var viewModel : VersionListViewModel? = null
    var versionAadapter : RecyclerAdapter<VersionInfo>? = null
    var skeletonList : RecyclerViewSkeletonScreen? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bingding  = DataBindingUtil.setContentView(this, R.layout.activity_setting_function_introduce)
        bingding?.onClickListener = this
        bingding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@SettingFunctionIntroduceActivity)
            versionAadapter =
            RecyclerAdapter(
                    versionList,
                    R.layout.item_function_introduce_layout,
                    10,
                    object : RecyclerAdapter.OnClickListener{
                    override fun onClick(position : Int) {
                        versionList?.let {
                            // The position indexes versionList directly, so it assumes the
                            // adapter's rows follow the list's order.
                            startActivity<FunctionDetailActivity>("versionInfo" to it[position])
                        }
                    }

                })
        }

        viewModel = ViewModelProvider(this).get(VersionListViewModel::class.java)
        // Only a response with code 200 adds data. Any other code, or null data, still refreshes
        // the adapter and hides the skeleton, leaving the list unchanged.
        viewModel?.getVersionListLiveData()?.observe(this, Observer { t ->

            if (t?.code == 200) {
                t.data?.let {
                    // addAll appends, so each emission adds rows after the ones already present
                    // instead of replacing them.
                    versionList?.addAll(it)
                }
            }
            versionAadapter?.notifyDataSetChanged()
            skeletonList?.hide()

        })
        // Requests the list; the result arrives through the observer registered above.
        viewModel?.getVersionList()
       // Binds 20 placeholder rows without shimmer from the skeleton layout to the RecyclerView,
       // with versionAadapter passed as the real adapter.
       skeletonList = Skeleton.bind(bingding?.recyclerView)
                    .adapter(versionAadapter)
                    .load(R.layout.skeleton_item_function_layout)
                    .count(20)
                    .shimmer(false)
                    .show();

    }

    override fun onClick(v: View?) {
        when(v?.id){
            www.pritaren.cdapp.R.id.back_btn -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("功能介绍页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("功能介绍页")
    }
}
