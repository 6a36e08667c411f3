/*
 * Shows a floating screen where a tab bar drives a two-page pager: one page for task types and one
 * for notification methods. Both tab selection and page changes upload tracking events through
 * BuryingPointUtils. The "showGuide" intent extra, read in onCreate, decides whether a later call
 * to showGuide(config) reveals a guide overlay. Tapping that overlay opens
 * NewNotificationSettingActivity and clears the flag, so later calls hide the overlay. initView
 * relies on synthetic view references, so it runs only after setContentView.
 */
package com.pritaren.app.activity.workbench.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.adapter.FragmentPagerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.Config
import com.pritaren.app.bean.TaskDataRequestInfo
import com.pritaren.app.fragment.view.NewNotificationTypeFragment
import com.pritaren.app.fragment.view.TaskTypeFragment
import com.pritaren.app.utils.BuryingPointUtils
import kotlinx.android.synthetic.main.activity_notifacation.*
import org.jetbrains.anko.startActivity

/**
 * 任务通知设置
 */
class NotificationActivity : BaseFloatingActivity() {

    /**
     * Order matters: index 0 is the task-type page and index 1 the notification-method page. The
     * titles passed to setFragments and the currentItem checks in both listeners rely on this
     * order.
     */
    var list: MutableList<Fragment> = mutableListOf()
    var showGuide: String? = ""
    var taskDataRequestInfo: TaskDataRequestInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifacation)
        // A missing extra yields null, which never equals "Y", so the guide stays hidden.
        showGuide = intent?.getStringExtra("showGuide")
        initView()
    }

    fun initView() {
        back_btn?.setOnClickListener {
            finish()
        }
        title_tv?.text = "任务通知设置"

        list.add(TaskTypeFragment())
        list.add(NewNotificationTypeFragment())
        tab_layout?.apply {
            isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tooltipText = ""
            }
            // 给 LinearLayout 子视图加上中间分割线
            for (i in 0..tabCount) {
                (getChildAt(i) as? LinearLayout)?.apply {
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    dividerDrawable = ContextCompat.getDrawable(this@NotificationActivity, R.drawable.shape_cacaca)
                    // LinearLayout takes dividerPadding in pixels, so the inset does not scale
                    // with screen density.
                    dividerPadding = 30
                }
            }
            // Fixed mode splits the bar width equally between the two tabs.
            tabMode = TabLayout.MODE_FIXED
            val adapter = FragmentPagerAdapter(supportFragmentManager)
            viewpager?.adapter = adapter
            // A limit of 2 keeps both pages attached, so switching tabs does not recreate either
            // fragment.
            viewpager?.offscreenPageLimit = 2
            setupWithViewPager(viewpager)
            // Titles pair with list by index: "按任务类型" labels TaskTypeFragment and "按通知方式" labels
            // NewNotificationTypeFragment.
            adapter.setFragments(list, mutableListOf<String>("按任务类型", "按通知方式"))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The branch reads viewpager.currentItem instead of the tab argument: page 0
                    // sends GZ01.11.1 and any other page sends GZ01.11.2.
                    if (viewpager.currentItem == 0) {
                        BuryingPointUtils.uploadSpm(this@NotificationActivity,
                                "GZ01.11.1", "", "按任务类型", "APP-工作台-工作台首页-更多操作-通知设置入口-按任务类型")
                    } else {
                        BuryingPointUtils.uploadSpm(this@NotificationActivity,
                                "GZ01.11.2", "", "按通知方式", "APP-工作台-工作台首页-更多操作-通知设置入口-按通知方式")
                    }
                }
            })
            viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Fires when the pager settles on a page, whether by swipe or by tab tap. Page 0
                // reports the task-type list event and page 1 the notification-method list event.
                override fun onPageSelected(position: Int) {
                    if (viewpager.currentItem == 0) {
                        BuryingPointUtils.uploadSpm(this@NotificationActivity,
                                "GZ01.11.1.1", "", "动态任务类型列表", "APP-工作台-工作台首页-更多操作-通知设置入口-动态任务类型列表")
                    } else {
                        BuryingPointUtils.uploadSpm(this@NotificationActivity,
                                "GZ01.11.2.1", "", "任务通知方式列表", "APP-工作台-工作台首页-更多操作-通知设置入口-任务通知方式列表")
                    }
                }

            })
        }


    }

    fun showGuide(config: Config) {
        if (showGuide == "Y") {
            guide_new.visibility = View.VISIBLE
            guide_img_new?.setOnClickListener {
                // Forwards config as the "info" extra and passes showGuide=Y so the next screen
                // can continue the guide.
                startActivity<NewNotificationSettingActivity>("showGuide" to "Y", "info" to config)
                // Resetting the flag makes any later showGuide call take the else branch and keep
                // the overlay hidden.
                showGuide = ""
                guide_new.visibility = View.GONE
            }
        } else {
            guide_new.visibility = View.GONE
        }
    }
}
