/*
 * Builds the task-notification settings screen from two fragments in a ViewPager, linked to a
 * fixed-mode TabLayout. The tab titles go to the adapter together with the fragments. Long-press
 * tooltips are blanked, and dividers are drawn between the children of the tab layout.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.adapter.FragmentPagerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.fragment.view.NotifactionTypeFragment
import com.pritaren.app.fragment.view.TaskTypeFragment

class NotifacationActivity : BaseFloatingActivity() {

    var taskDataRequestInfo: TaskDataRequestInfo? = null
    var list: MutableList<Fragment> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifacation)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_tv)?.text = "任务通知设置"

        // Order matters: the first fragment pairs with the first title passed to setFragments
        // below, and the second with the second.
        list.add(TaskTypeFragment())

        list.add(NotifactionTypeFragment())

        findViewById<TabLayout>(R.id.tab_layout)
            ?.let { tabLayout ->
                tabLayout.isLongClickable = false
                // Applies from API level O on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //设置为空，可以屏蔽长按标题的时候的显示
                    tabLayout.tooltipText = ""
                }

                // The range includes tabCount, and as? with safe calls skips any index whose child
                // is missing or not a LinearLayout. The loop runs before the pager is attached, so
                // only what the layout itself holds exists yet.
                for (i in 0..tabLayout.tabCount) {
                    val linearLayout = tabLayout.getChildAt(i) as? LinearLayout
                    linearLayout?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    linearLayout?.dividerDrawable = ContextCompat.getDrawable(this, R.drawable.shape_cacaca)
                    linearLayout?.dividerPadding = 30
                }

                tabLayout.tabMode = TabLayout.MODE_FIXED

                val mAdapter = FragmentPagerAdapter(supportFragmentManager)

                findViewById<ViewPager>(R.id.viewpager)?.adapter = mAdapter
                // A limit of 3 exceeds the two pages, so neither fragment's view is torn down when
                // swiping between them.
                findViewById<ViewPager>(R.id.viewpager)?.offscreenPageLimit = 3
                tabLayout.setupWithViewPager(findViewById<ViewPager?>(R.id.viewpager))
                mAdapter.setFragments(list, mutableListOf("按任务类型", "按通知方式"))
            }
    }


}
