/*
 * Shows five policy gap pages in a ViewPager, paired with a custom-styled TabLayout, and fills
 * them from one arrange-data request keyed by the id extra. onCreate reads the intent extras, then
 * initViews builds the fragments, pager and tabs, then initData starts the request. The result
 * sets each tab's count and is kept in oneKeyArrangeInfo. Each fragment gets its slice of that
 * result only when its page is selected, except the first page, which is fed as soon as the data
 * arrives. Tab colours come from the pager's current item, not from the TabLayout callback's
 * arguments.
 */
package com.pritaren.app.activity.customer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerToDoPagerAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomMadeGapTypeInfo
import com.pritaren.app.bean.CustomeOneKeyArrangeInfo
import com.pritaren.app.dialog.CustomerPolicyGapCommonDialog
import com.pritaren.app.fragment.CommonPolicyGapFragment
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerPolicyGapListActivity : BaseFloatingActivity() {

    var mAdapter: CustomerToDoPagerAdapter? = null
    /**
     * initViews builds these five fragments with indexes 0 to 4. That order must match the page
     * positions in onPageSelected and the label order in setTitleItem.
     */
    var zhongJiFragment : CommonPolicyGapFragment? = null
    var yiLiaoFragment : CommonPolicyGapFragment? = null
    var yiWaiFragment : CommonPolicyGapFragment? = null
    var nianJinFragment : CommonPolicyGapFragment? = null
    var shouXianFragment : CommonPolicyGapFragment? = null

    var fragmentList =  mutableListOf<Fragment>()

    /**
     * Set in initViews before setTitleItem styles any tab: colorff is for selected text, color33
     * for unselected names and color88 for unselected numbers.
     */
    var color33 = 0
    var color88 = 0
    var colorff = 0

    // Activity.getTitle() is final, so the getter gets its own JVM name
    @get:JvmName("getTitle_2")
    var title = ""

    /**
     * Null until initData gets a successful response; until then, selecting a page pushes nothing
     * to its fragment.
     */
    var oneKeyArrangeInfo : CustomeOneKeyArrangeInfo? = null

    /**
     * Both come from intent extras: id keys the arrange request, and type picks which stored gap
     * type entry the right button uses.
     */
    var id = ""
    var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_policy_gap_list)
        // getStringExtra gives null for a missing extra, and toString() turns that into the text
        // "null", so these fields are never null.
        title = intent.getStringExtra("title").toString()
        id = intent.getStringExtra("id").toString()
        type = intent.getStringExtra("type").toString()
        // initViews must run first, because initData's callback looks up tabs that setTitleItem
        // adds and fragments that initViews creates.
        initViews()
        initData()
    }
    fun initViews() {
        findViewById<TextView>(R.id.gap_title).text = title
        colorff = Color.parseColor("#ffffff")
        color88 = Color.parseColor("#888888")
        color33 = Color.parseColor("#333333")
        zhongJiFragment = CommonPolicyGapFragment(
            0
        )
        fragmentList.add(zhongJiFragment!!)
        yiLiaoFragment = CommonPolicyGapFragment(
            1)
        fragmentList.add(yiLiaoFragment!!)
        yiWaiFragment = CommonPolicyGapFragment(
            2)
        fragmentList.add(yiWaiFragment!!)
        nianJinFragment = CommonPolicyGapFragment(
            3)
        fragmentList.add(nianJinFragment!!)
        shouXianFragment = CommonPolicyGapFragment(
            4)
        fragmentList.add(shouXianFragment!!)
        // The fragment list is handed to the adapter before the adapter is attached to the pager.
        mAdapter = CustomerToDoPagerAdapter(supportFragmentManager)
        // With five pages, a limit of 5 keeps every created fragment attached rather than
        // destroyed when it scrolls off screen.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 5
        findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0, true)
        mAdapter?.setData(fragmentList)
        findViewById<ViewPager>(R.id.view_pager).adapter = mAdapter
        findViewById<ViewPager>(R.id.view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Runs for both swipes and tab taps. Selecting the matching tab makes the
                // TabLayout unselect the old one, and that callback recolours the tabs. Each
                // position pushes its own slice of the result, and else covers position 4.
                override fun onPageSelected(position: Int) {
                    val tab = findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)
                    tab?.select()
                    when(position){
                        0 -> {
                            oneKeyArrangeInfo?.zhongji?.let { data->
                                zhongJiFragment?.setRequestData(data)
                            }
                        }
                        1 -> {
                            oneKeyArrangeInfo?.yiliao?.let { data->
                                yiLiaoFragment?.setRequestData(data)
                            }
                        }
                        2 -> {
                            oneKeyArrangeInfo?.yiwai?.let { data->
                                yiWaiFragment?.setRequestData(data)
                            }
                        }
                        3 -> {
                            oneKeyArrangeInfo?.nianjin?.let { data->
                                nianJinFragment?.setRequestData(data)
                            }
                        }
                        else ->{
                            oneKeyArrangeInfo?.shouxian?.let { data->
                                shouXianFragment?.setRequestData(data)
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        findViewById<TabLayout>(R.id.tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {}
                // Recolouring happens here rather than in onTabSelected. setUnSelected reads the
                // pager's current item, which already holds the new page by the time
                // onPageSelected selects the tab.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setUnSelected()
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        setTitleItem()
    }


    fun initData(){
        // The request runs on the IO dispatcher and the result is handed to the main dispatcher,
        // because the tab views and the Toast must be touched on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            var response = RepositoryCustomer().queryGapArrangeData(id)
            CoroutineScope(Dispatchers.Main).launch {
                if (response.isSuccess){
                    oneKeyArrangeInfo = response.data
                    // Writes the count into each custom tab, in the same 0 to 4 order as the
                    // fragments.
                    findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)?.view?.findViewById<TextView>(R.id.tab_number)
                        ?.text = oneKeyArrangeInfo?.zhongjiNum.toString()
                    findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.view?.findViewById<TextView>(R.id.tab_number)
                        ?.text = oneKeyArrangeInfo?.yiliaoNum.toString()
                    findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)?.view?.findViewById<TextView>(R.id.tab_number)
                        ?.text = oneKeyArrangeInfo?.yiwaiNum.toString()
                    findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)?.view?.findViewById<TextView>(R.id.tab_number)
                        ?.text = oneKeyArrangeInfo?.nianjinNum.toString()
                    findViewById<TabLayout>(R.id.tab_layout).getTabAt(4)?.view?.findViewById<TextView>(R.id.tab_number)
                        ?.text = oneKeyArrangeInfo?.shouxianNum.toString()

                    // Only the first fragment is fed here because page 0 is showing; the others
                    // get their data in onPageSelected.
                    oneKeyArrangeInfo?.zhongji?.let { data->
                        zhongJiFragment?.setRequestData(data)
                    }
                }else{
                    Toast.makeText(this@CustomerPolicyGapListActivity, response.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Styles the tab at the pager's current item as selected and the other four as unselected.
     * Example: tapping tab 2 while on page 0 first re-marks tab 0. setCurrentItem then moves the
     * pager to 2 and onPageSelected selects tab 2. The TabLayout unselects tab 0, and this runs
     * again with currentItem 2, highlighting tab 2.
     */
    fun setUnSelected() {
        for (i in 0..4) {
            if (i == findViewById<ViewPager>(R.id.view_pager).currentItem) {
                setSelectedView(findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)?.view)
            } else {
                setUnSelectedView(findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)?.view)
            }
        }
    }
    /**
     * A null view, such as an index with no tab yet, is skipped by the let.
     */
    fun setSelectedView(tabView: View?) {
        tabView?.let {
            it.findViewById<TextView>(R.id.tab_name)?.setTextColor(colorff)
            it.findViewById<TextView>(R.id.tab_number)?.setTextColor(colorff)

            it.findViewById<View>(R.id.tab_item_bg)
                ?.setBackground(getDrawable(R.drawable.custom_classify_selected))

            it.findViewById<View>(R.id.tab_item_bottom)?.visibility = View.VISIBLE
        }
    }

    fun setUnSelectedView(tabView: View?) {
        tabView?.let {
            it.findViewById<TextView>(R.id.tab_name)?.setTextColor(color33)
            it.findViewById<TextView>(R.id.tab_number)?.setTextColor(color88)
            it.findViewById<View>(R.id.tab_item_bg)
                ?.setBackground(getDrawable(R.drawable.tab_common_un_selected))
            it.findViewById<View>(R.id.tab_item_bottom)?.visibility = View.INVISIBLE
        }
    }


    fun setTitleItem(){

        // Labels are listed in page order, so each index is also the page its tab opens.
        var list = arrayListOf("未购买重疾", "未购买医疗", "未购买意外", "未购买年金", "未购买寿险")
        for (position in list.indices) {
            val title = list[position]
            val tabItem = View.inflate(this, R.layout.item_customer_gap_tab_layout,null)
            tabItem?.let {
                it.findViewById<TextView>(R.id.tab_name)?.text = title
                // Counts start at zero and are replaced when initData succeeds.
                it.findViewById<TextView>(R.id.tab_number)?.text = "0"
                // Tab 0 starts selected to match the pager's first page.
                if (position == 0) {
                    setSelectedView(tabItem)
                } else {
                    setUnSelectedView(tabItem)
                }
                findViewById<TabLayout>(R.id.tab_layout)?.addTab(findViewById<TabLayout>(R.id.tab_layout).newTab().setCustomView(tabItem))
                val p = tabItem.layoutParams
                val linearParam = if (p is LinearLayout.LayoutParams) {
                    p
                } else null
                linearParam?.let {
                    tabItem.layoutParams = it
                }
                // The custom view's own click listener handles the tap. Switching the pager then
                // drives tab selection through onPageSelected.
                tabItem.setOnClickListener {
                    setUnSelected()
                    findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(position, false)
                }
            }
        }
        // Scrollable mode lets the five tabs extend past the screen width instead of being
        // squeezed.
        findViewById<TabLayout>(R.id.tab_layout)?.setTabMode(TabLayout.MODE_SCROLLABLE)
    }

    fun onClickListener(view: View){
        when(view.id){
            www.pritaren.cdapp.R.id.back_btn -> {
                finish()
            }
            R.id.btn_right-> {
                // The stored gap type list is read as JSON. A null parse result, an empty list or
                // no entry matching type leaves the click with no effect.
                var json = MMKVUtils.decodeString("gapTypeList", "")
                var list: List<CustomMadeGapTypeInfo>? = GsonUtils().myGson().fromJson(json,
                    object : TypeToken<List<CustomMadeGapTypeInfo>?>() {}.type
                )
                list?.let { data->
                    if (data.isNotEmpty()) {
                        // firstOrNull takes the first entry whose type equals the intent's type,
                        // so any later duplicates are ignored.
                        var info = data.firstOrNull { it.type == type }
                        info?.let { data->
                            data.tip?.let { tip ->
                                CustomerPolicyGapCommonDialog(this,tip)
                            }
                        }
                    }
                }

            }
        }
    }
}
