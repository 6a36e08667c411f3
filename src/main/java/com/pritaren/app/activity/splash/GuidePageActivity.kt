/*
 * Shows a swipeable guide built from the page URLs passed in the intent's guideData extra.
 * onCreate binds the layout, reads the showBack flag and collects each detail's pageUrl, and only
 * then calls initViewPager, which needs the finished list. Taps on pages either do nothing or, on
 * the last page, open login. The back button closes the screen. Analytics page start and end are
 * reported on resume and stop.
 */
package com.pritaren.app.activity.splash

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.pritaren.app.R
import com.pritaren.app.activity.login.LoginActivity
import com.pritaren.app.adapter.RecyclerAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.AppPageInfo
import com.pritaren.app.databinding.ActivityGuidePageBinding
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

class GuidePageActivity : BaseActivity(), View.OnClickListener {

    private val imageList = mutableListOf(R.mipmap.page1, R.mipmap.page2, R.mipmap.page3)
    private val urlList: MutableList<String> = mutableListOf()
    var showBack: Boolean? = false  //是否显示返回按钮

    var dataBinding: ActivityGuidePageBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_guide_page)
        dataBinding?.setOnClickListener(this)

        // The result is null only when there is no intent; the layout receives the same value for
        // its back button.
        showBack = intent?.getBooleanExtra("showBack", false)
        dataBinding?.showBack = showBack

        val guideData = intent?.getSerializableExtra("guideData") as? AppPageInfo
        val pageDetails = guideData?.appPageDetails
        // With no guide data or no details, urlList stays empty and initViewPager attaches no
        // adapter.
        if (guideData != null && pageDetails != null) {
            for (item in pageDetails) {
                urlList.add(item.pageUrl)
            }
        }

        initViewPager()
    }

    fun initViewPager() {
        // An empty list leaves the pager without an adapter, so only the static layout shows.
        if (urlList.size > 0) {
            val recyclerAdapter = RecyclerAdapter(urlList, R.layout.item_guidepage_layout2, 9, object : RecyclerAdapter.OnClickListener {
                override fun onClick(position: Int) {
                    // When showBack is true, taps do nothing and only the back button leaves.
                    // Otherwise only a tap on the last page opens login and closes this screen;
                    // with three URLs that is position 2.
                    if (!showBack!!) {
                        if (position == urlList.size - 1) { //最后一页进入登录页
                            startActivity<LoginActivity>("verificationLogin" to true)
                            finish()
                        }
                    }
                }
            })
            dataBinding?.viewPager?.adapter = recyclerAdapter
            // Keeps every other page alive: three URLs give a limit of 2, and a single URL still
            // gives 1 because of coerceAtLeast.
            dataBinding?.viewPager?.offscreenPageLimit = (urlList.size - 1).coerceAtLeast(1)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            www.pritaren.cdapp.R.id.back_btn -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Start and end use the same page name so the analytics library can pair them.
        MobclickAgent.onPageStart("引导页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("引导页")
    }
}
