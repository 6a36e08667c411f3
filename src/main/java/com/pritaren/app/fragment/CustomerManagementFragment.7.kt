package com.pritaren.app.fragment

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.activity.customer.BirthdayRemindSettingActivity
import com.pritaren.app.activity.customer.DefaultPageSettingActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.dialog.CustHomeSettingRightDialog
import com.pritaren.app.dialog.SettingRemindDayDialog
import com.pritaren.app.fragment.presenter.CustomerTodoPresenter
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.views.AttachButton
import com.pritaren.app.views.QuickIndexView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {
    enum class ListType {
        WAIT_DEAL, NEW_CUSTOMER, SCHEDULE, BIRTHDAY, STAR, CUSTOMER, PROSPECTIVE, STRANGE, FAMILY, CUSTOMER_RESOURCES
    }

    var personalPageIndex: ListType = ListType.STAR
    var currentPageIndex: ListType? = null
    var toDoPageIndex: ListType? = null
    var listAdapter: CustomerListAdapter? = null
    var familyList: MutableList<CustomerSignPolicyItemInfo> = ArrayList()
    var familyLetters: MutableList<String> = ArrayList()
    var presenter: CustomerTodoPresenter? = null
    var isFirstSwitch = true
    var settingRightDialog: CustHomeSettingRightDialog? = null
    var dataBinding: FragmentCustomerManagementBinding? = null
    var color99 = 0
    var color33 = 0
    var remindDay: String = ""

    /**
     * 查询用户设置的简易模式还是详细模式
     */
    fun queryListType(def: Boolean) {
        // The query runs on the IO dispatcher so it stays off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            queryListTypeLoad(def)
        }
    }

    /**
     * 保存用户选择的模式
     */
    fun saveListType(isSimple: Boolean) {
        // "02" is sent for simple mode and "01" for detailed mode. The boolean is passed along
        // with it.
        val type = if (isSimple) "02" else "01"
        CoroutineScope(Dispatchers.IO).launch {
            saveListTypeLoad(type, isSimple)
        }
    }

    // 第一次进入切换到Personal页面
    fun initToPersonalPage() {
        // Only the first call switches to the personal page. Later calls do nothing, so coming
        // back to this fragment keeps whatever page is currently shown.
        if (isFirstSwitch) {
            isFirstSwitch = false
            changeToPersonalPage()
        }
    }

    // 切换到ToDo页面
    fun changeToToDoPage() {
        dataBinding?.selectedIndex = 0
        setTabLayoutChangedListenerEnable(true)
        requireView().findViewById<TextView>(R.id.tv_todo)?.typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(R.id.tv_person)?.typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.tv_family)?.typeface = Typeface.DEFAULT
        currentPageIndex = toDoPageIndex
        presenter?.getShows()
        //访问页面打点
        if (isAdded) {
            BuryingPointUtils.uploadCustSpm(requireContext(), "100.14.24.2", "待跟进首页", "APP-客户-待跟进首页")
        }
    }

    // 切换到Personal页面
    fun changeToPersonalPage() {
        dataBinding?.selectedIndex = 1
        setTabLayoutChangedListenerEnable(true)
        requireView().findViewById<TextView>(R.id.tv_todo)?.typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.tv_person)?.typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(R.id.tv_family)?.typeface = Typeface.DEFAULT
        // The family page collapses this app bar to height 0, so switching back must restore
        // WRAP_CONTENT. The params are reassigned so the new height is applied.
        val layoutParams = requireView().findViewById<AppBarLayout>(R.id.appbarlayout2).layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout2).layoutParams = layoutParams
        // Returns to the last personal sub-list, which starts as STAR.
        currentPageIndex = personalPageIndex
        requireView().findViewById<AttachButton>(R.id.imgv_add)?.setImageResource(R.mipmap.icon_add_customer)
        showPersonalTab()
        showGuideImageOfHide()

        //访问页面打点
        if (isAdded) {
            BuryingPointUtils.uploadCustSpm(
                requireContext(), "100.14.24.1", "个人客户首页", "APP-客户-个人客户首页"
            )
        }
    }

    // 切换到Family页面
    fun changeToFamilyPage() {
        currentPageIndex = ListType.FAMILY
        val listType = currentPageIndex as ListType
        setTabLayoutChangedListenerEnable(false)
        // The family list and letters held in memory are shown at once. queryFamilyData then loads
        // fresh data.
        listAdapter?.setList(familyList, listType.ordinal)
        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(familyLetters)
        queryFamilyData()
        dataBinding?.selectedIndex = 2
        requireView().findViewById<TextView>(R.id.tv_todo)?.typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.tv_person)?.typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.tv_family)?.typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<AttachButton>(R.id.imgv_add)?.setImageResource(R.mipmap.icon_add_family)
        //将tab置为选中状态
        showCurrentTab(emptyList<ToDoShowTypeInfo>().toMutableList())
        // Height 0 collapses the app bar while the family page is shown. The personal page
        // restores it.
        val layoutParams = requireView().findViewById<AppBarLayout>(R.id.appbarlayout2).layoutParams
        layoutParams.height = 0
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout2).layoutParams = layoutParams
        //访问页面打点
        if (isAdded) {
            BuryingPointUtils.uploadCustSpm(requireContext(), "100.14.24.3", "家庭首页", "APP-客户-家庭首页")
        }
    }

    // 客户生日提醒设置
    fun queryRemindDayNum() {
        (requireActivity() as HomePageActivity).loadingDialog
        CoroutineScope(Dispatchers.IO).launch {
            val dayNum = RepositoryCustomer().queryRemindDayNum()
            // The UI is updated from the result on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                showRemindDayNum(dayNum)
            }
        }
    }

    // 生日提醒天数设置Dialog
    fun showSetRemindDayDialog() {
        SettingRemindDayDialog(requireActivity(),
            remindDay,
            object : SettingRemindDayDialog.DaysCallBackListener {
                override fun daysCallBack(day1: String) {
                    // The chosen value is kept so the dialog opens with it next time. The tab data
                    // is then reloaded.
                    this@CustomerManagementFragment.remindDay = day1
                    setRemindDays(remindDay)
                    presenter?.getShows()
                }
            }).doShow()
    }

    // 显示CustHomeSettingRightDialog dialog
    fun showSettingRightDialog() {
        settingRightDialog =
            CustHomeSettingRightDialog(requireActivity(), object : CustHomeSettingRightDialog.OnClickCallBack {
                override fun clickSettingItem(index: Int) {
                    // The dialog can call back after the fragment has been detached, when
                    // requireActivity would throw.
                    if (!isAdded)
                        return
                    // Items 0 to 4 are birthday reminder on/off, reminder days, customer display
                    // settings, default page and the usage guide. Any other index is ignored.
                    when (index) {
                        0 -> {
                            //开启/关闭生日提醒
                            requireActivity().startActivityForResult<BirthdayRemindSettingActivity>(Global.customer_to_webview_back_Code)
                            //客户-设置-开启/关闭生日提醒-埋点
                            BuryingPointUtils.uploadCustSpm(
                                requireActivity(),
                                "100.14.27.1",
                                "设置|开启/关闭生日提醒",
                                "APP-客户-设置-开启/关闭生日提醒"
                            )
                        }

                        1 -> {
                            //设置生日提醒天数
                            queryRemindDayNum()
                            //客户-设置-生日提醒天数设置-埋点
                            BuryingPointUtils.uploadCustSpm(
                                requireActivity(),
                                "100.14.27.2",
                                "设置|生日提醒天数设置",
                                "APP-客户-设置-生日提醒天数设置"
                            )
                        }

                        3 -> {
                            //默认主页
                            val intent = Intent(requireActivity(), DefaultPageSettingActivity::class.java)
                            requireActivity().startActivity(intent)
                        }

                        4 ->{
                            //打开客户功能使用说明
                            OpenUtils.getUrlJump(requireContext(), "newspUrl")
                            //点击新客户功能使用说明打点
                            if (isAdded) {
                                BuryingPointUtils.uploadSpm(
                                    requireContext(),
                                    "100.14.99",
                                    "",
                                    "新客户功能使用说明",
                                    "客户-设置-客户功能使用说明"
                                )
                            }
                        }

                        // This opens the same screen as item 0, with isHideSetting set to true.
                        2 -> {
                            //显示客户设置
                            requireActivity().startActivityForResult<BirthdayRemindSettingActivity>(
                                Global.customer_to_webview_back_Code,
                                "isHideSetting" to true
                            )
                            //客户-设置-显示客户设置-埋点
                            BuryingPointUtils.uploadCustSpm(
                                requireActivity(),
                                "100.14.27.4",
                                "设置|显示客户设置",
                                "APP-客户-设置-显示客户设置"
                            )
                        }
                    }
                }
            })
        // This cannot be null here because it was assigned just above.
        settingRightDialog!!.show()
    }

    /**
     * 复原未选中tab样式
     * data Tab数据
     */
    fun setUnSelected(data: MutableList<ToDoShowTypeInfo>) {
        // Tab i in tabLayout2 is styled from data[i], so both must be in the same order. The entry
        // whose listType equals currentPageIndex gets the selected style, and all others get the
        // unselected one.
        var view: View?
        for (i in data.indices) {
            if (currentPageIndex == null)
                data[0].listType
            if (data[i].listType == currentPageIndex) {
                view = (requireView().findViewById<TabLayout>(R.id.tabLayout2))?.getTabAt(i)?.view
                setSelectedView(view, data[i].tab_item_sel_icon)
            } else {
                view = (requireView().findViewById<TabLayout>(R.id.tabLayout2))?.getTabAt(i)?.view
                setUnSelectedView(view, data[i].tab_item_un_icon)
            }
        }
    }

    /**
     * 未选中的样式
     * @param tabView 要复原样式的view
     * icon 未选中Icon
     */
    fun setUnSelectedView(tabView: View?, icon: Int) {
        // getTabAt gives null for an index past the last tab. In that case nothing is styled.
        if (tabView == null)
            return
        tabView.findViewById<TextView>(R.id.tab_name)?.setTextColor(color99)
        tabView.findViewById<TextView>(R.id.tab_num)?.setTextColor(color99)
        tabView.findViewById<TextView>(R.id.tab_top_name)?.setTextColor(color33)
        // The drawable is loaded through the activity, so the fragment must be attached when this
        // runs.
        tabView.findViewById<View>(R.id.tab_item_bg)?.background =
            (requireActivity().getDrawable(R.drawable.tab_common_un_selected))
        tabView.findViewById<ImageView>(R.id.tab_item_fg)?.visibility = View.GONE
        tabView.findViewById<View>(R.id.tab_item_arrow)?.visibility = View.INVISIBLE
        tabView.findViewById<ImageView>(R.id.tab_item_icon)?.setBackgroundResource(icon)
        tabView.findViewById<TextView>(R.id.tab_top_name)?.background =
            (requireActivity().getDrawable(R.drawable.shape_f3_8_bg))
    }
}
