package com.pritaren.app.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.pritaren.app.R
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.ToDoInfos
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {
    var dataBinding: FragmentCustomerManagementBinding? = null
    /**
     * This is ignored once the fragment is detached, so requireView cannot throw. The refresh
     * indicator is stopped even when info is null; a null info leaves the existing tabs untouched.
     */
    override fun setResult(info: ToDoInfos?, isDoRefresh: Boolean?) {
        if (isAdded) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            info?.let {
                // The to-do tabs are rebuilt from scratch in this fixed order, and only entries
                // flagged "Y" appear.
                toDoTabData.clear()
                if (it.custResourceExist == "Y") {
                    toDoTabData.add(ToDoShowTypeInfo("客户资源", it.custResourceNumber, R.drawable.tab_resource_sel, R.drawable.tab_resource_un_sel, ListType.CUSTOMER_RESOURCES))
                }
                if (it.assignmentExist == "Y") {
                    toDoTabData.add(ToDoShowTypeInfo("客户分配", it.assignmentNumber, R.drawable.tab_new_sel, R.drawable.tab_new_un_sel, ListType.NEW_CUSTOMER))
                }
                if (it.policyeExist == "Y") {
                    toDoTabData.add(ToDoShowTypeInfo("待处理保单", it.policyeNumber, R.drawable.tab_order_sel, R.drawable.tab_order_un_sel, ListType.WAIT_DEAL))
                }
                if (it.birthdayExist == "Y") {
                    toDoTabData.add(ToDoShowTypeInfo("生日", it.birthdayNumber, R.drawable.tab_birthday_sel, R.drawable.tab_birthday_un_sel, ListType.BIRTHDAY))
                }
                if (it.scheduleExist == "Y") {
                    toDoTabData.add(ToDoShowTypeInfo("日程", it.scheduleNumber, R.drawable.tab_schedule_sel, R.drawable.tab_schedule_un_sel, ListType.SCHEDULE))
                }
                if (toDoTabData.isNotEmpty()) {
                    if (toDoTabData.none { it.listType == toDoPageIndex }) {
                        toDoPageIndex = toDoTabData[0].listType
                    }
                }
                // The tabs are redrawn only while the binding reports index 0. If the binding is
                // null, the comparison is false and nothing is redrawn.
                if (dataBinding?.selectedIndex == 0) {
                    currentPageIndex = toDoPageIndex
                    showCurrentTab(toDoTabData)
                }
            }
        }
    }

    enum class ListType {
        WAIT_DEAL, NEW_CUSTOMER, SCHEDULE, BIRTHDAY, STAR, CUSTOMER, PROSPECTIVE, STRANGE, FAMILY,CUSTOMER_RESOURCES
    }

    var toDoTabData: MutableList<ToDoShowTypeInfo> = mutableListOf()
    var personalTabData: MutableList<ToDoShowTypeInfo> = mutableListOf()

    /**
     * This remembers the last to-do selection separately from the personal one, so switching back
     * restores it.
     */
    var toDoPageIndex: ListType? = null
    var personalPageIndex: ListType = ListType.STAR
    /**
     * A null value here means no selection yet; showCurrentTab then highlights the first tab.
     */
    var currentPageIndex: ListType? = null

    /**
     * Until this is assigned, it is 0, a fully transparent colour, so selected text would be
     * invisible.
     */
    var colorff: Int = 0

    /**
     * A null view is ignored. The icon argument is a drawable resource set as the icon's
     * background.
     */
    fun setSelectedView(tabView: View?,icon:Int) {
        if (tabView != null) {
            val viewById3 = tabView.findViewById<TextView>(R.id.tab_name)
            viewById3?.setTextColor(colorff)

            val viewById1 = tabView.findViewById<TextView>(R.id.tab_num)
            viewById1?.setTextColor(colorff)

            val viewById2 = tabView.findViewById<TextView>(R.id.tab_top_name)
            viewById2?.setTextColor(colorff)

            tabView.findViewById<View>(R.id.tab_item_bg)?.background =
                requireActivity().getDrawable(R.drawable.custom_classify_selected)
            tabView.findViewById<ImageView>(R.id.tab_item_fg)?.visibility = View.VISIBLE
            tabView.findViewById<View>(R.id.tab_item_arrow)?.visibility = View.VISIBLE
            tabView.findViewById<ImageView>(R.id.tab_item_icon)?.setBackgroundResource(icon)
            viewById2?.background = requireActivity().getDrawable(R.drawable.shape_all_ffa800_8_bg)

        }


    }

    /**
     * showCurrentTab defers its work with post, so changeListData runs before the personal tabs
     * are rebuilt.
     */
    fun showPersonalTab() {
        showCurrentTab(personalTabData)
        changeListData()
    }

    fun showCurrentTab(data: List<ToDoShowTypeInfo>) {
        // The rebuild runs in a post so the app bar has been measured; run directly, measuredWidth
        // could still be 0 and every tab would get width 0.
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout2)?.post {
            requireView().findViewById<AppBarLayout>(R.id.appbarlayout2)?.run {
                // This is the app bar's width, captured once. Inside the layoutParams block,
                // this.width means the tab's own width, so the two must not be mixed up.
                val width = measuredWidth
                // Old tabs are cleared so repeated calls do not stack duplicates.
                requireView().findViewById<TabLayout>(R.id.tabLayout2)?.removeAllTabs()
                for (index in data.indices) {
                    val skinDataInfo = data[index]
                    var createCustomTabView =
                        View.inflate(requireActivity(), R.layout.item_customer_to_do_tab_layout, null)
                    createCustomTabView?.run {
                        val viewById3 = this.findViewById<TextView>(R.id.tab_name)
                        viewById3?.text = skinDataInfo.functionName
                        val viewById1 = this.findViewById<TextView>(R.id.tab_num)
                        viewById1?.text = "" + skinDataInfo.functionNum
                        val viewById2 = this.findViewById<TextView>(R.id.tab_top_name)
                        viewById2?.text = skinDataInfo.functionName
                        // With no current selection, the first tab is shown as selected.
                        if (currentPageIndex == null) {
                            if (index == 0) {
                                setSelectedView(this,skinDataInfo.tab_item_sel_icon)
                            } else {
                                setUnSelectedView(this,skinDataInfo.tab_item_un_icon)
                            }
                        } else {
                            if (skinDataInfo.listType == currentPageIndex) {
                                setSelectedView(this,skinDataInfo.tab_item_sel_icon)
                            } else {
                                setUnSelectedView(this,skinDataInfo.tab_item_un_icon)
                            }
                        }
                        requireView().findViewById<TabLayout>(R.id.tabLayout2)
                            ?.addTab(
                                requireView().findViewById<TabLayout>(R.id.tabLayout2)!!.newTab()
                                    .setCustomView(this)
                            )
                        // The inflated view was created with a null parent, so it has no layout
                        // params until addTab attaches it. That is why the width is set only after
                        // the tab has been added; the safe cast skips sizing if the params are not
                        // LinearLayout ones.
                        val layoutParams = this.layoutParams as? LinearLayout.LayoutParams
                        layoutParams?.run {
                            // 判断个数是否会被压缩到第四个半露出来的程度了,如果超过就换成按比例分配的，如果不够就按个数计算
                            this.width = if (data.size < 4) {
                                width / 3
                            } else {
                                (width * 4.0 / 15).toInt()
                            }

                            // 待处理保单，适当多给点空间，至少104dp
                            if (skinDataInfo.functionName == "待处理保单") {
                                // This raises the width to at least 104dp but never shrinks a
                                // wider tab.
                                this.width = if (this.width > DensityUtils.dip2px(
                                        requireContext(),
                                        104f
                                    )
                                ) {
                                    this.width
                                } else {
                                    DensityUtils.dip2px(requireContext(), 104f)
                                }
                            }
                            // 个人分类的条目按四等分宽度显示
                            if (skinDataInfo.functionName == "星标客户" || skinDataInfo.functionName == "客户" || skinDataInfo.functionName == "准客户" || skinDataInfo.functionName == "陌生客户") {
                                // This overrides the width computed above. For example, 1080 / 4 =
                                // 270 px, minus 2dp (6 px at density 3) gives 264 px.
                                this.width = width / 4 - DensityUtils.dip2px(requireContext(), 2f)
                            }
                            // The params are assigned back to the view so the new width takes
                            // effect.
                            createCustomTabView.layoutParams = this
                        }
                        // Clicks are matched on the display name, so these strings must equal the
                        // names built in setResult. A tab whose name matches none of them changes
                        // nothing. Analytics are sent only when the selection actually changes,
                        // and the customer-resources branch sends none.
                        this.setOnClickListener {
                            var needChanged = false
                            if (skinDataInfo.functionName == "客户资源") {
                                toDoPageIndex = ListType.CUSTOMER_RESOURCES
                                if (currentPageIndex != toDoPageIndex) {
                                    currentPageIndex = toDoPageIndex
                                    needChanged = true
                                }
                            }
                            if (skinDataInfo.functionName == "待处理保单") {
                                toDoPageIndex = ListType.WAIT_DEAL
                                if (currentPageIndex != toDoPageIndex) {
                                    currentPageIndex = toDoPageIndex
                                    BuryingPointUtils.uploadCustSpm(
                                        requireContext(),
                                        "100.14.17.1",
                                        "待处理保单列表",
                                        "待跟进-待处理保单列表"
                                    )
                                    needChanged = true
                                }
                            }
                            if (skinDataInfo.functionName == "客户分配") {
                                toDoPageIndex = ListType.NEW_CUSTOMER
                                if (currentPageIndex != toDoPageIndex) {
                                    currentPageIndex = toDoPageIndex
                                    BuryingPointUtils.uploadCustSpm(
                                        requireContext(),
                                        "100.14.19.1",
                                        "客户分配列表",
                                        "待跟进-客户分配列表"
                                    )
                                    needChanged = true
                                }
                            }
                            if (skinDataInfo.functionName == "生日") {
                                toDoPageIndex = ListType.BIRTHDAY
                                if (currentPageIndex != toDoPageIndex) {
                                    currentPageIndex = toDoPageIndex
                                    BuryingPointUtils.uploadCustSpm(
                                        requireContext(),
                                        "100.14.18.1",
                                        "生日客户列表",
                                        "客户-待跟进-生日"
                                    )
                                    needChanged = true
                                }
                            }
                            if (skinDataInfo.functionName == "日程") {
                                toDoPageIndex = ListType.SCHEDULE
                                if (currentPageIndex != toDoPageIndex) {
                                    currentPageIndex = toDoPageIndex
                                    BuryingPointUtils.uploadCustSpm(
                                        requireContext(),
                                        "100.14.20.1",
                                        "日程客户列表",
                                        "客户-待跟进-日程"
                                    )
                                    needChanged = true
                                }
                            }
                            if (skinDataInfo.functionName == "星标客户") {
                                personalPageIndex = ListType.STAR
                                if (currentPageIndex != personalPageIndex) {
                                    currentPageIndex = personalPageIndex
                                    BuryingPointUtils.uploadCustSpm(
                                        requireContext(),
                                        "100.14.1.1",
                                        "星标客户列表",
                                        "客户-个人-星标客户"
                                    )
                                    needChanged = true
                                }
                            }
                            if (skinDataInfo.functionName == "客户") {
                                personalPageIndex = ListType.CUSTOMER
                                if (currentPageIndex != personalPageIndex) {
                                    currentPageIndex = personalPageIndex
                                    BuryingPointUtils.uploadCustSpm(
                                        requireContext(),
                                        "100.14.2.1",
                                        "个人客户列表",
                                        "客户-个人-客户"
                                    )
                                    needChanged = true
                                }
                            }
                            if (skinDataInfo.functionName == "准客户") {
                                personalPageIndex = ListType.PROSPECTIVE
                                if (currentPageIndex != personalPageIndex) {
                                    currentPageIndex = personalPageIndex
                                    BuryingPointUtils.uploadCustSpm(
                                        requireContext(),
                                        "100.14.3.1",
                                        "准客户列表",
                                        "客户-个人-准客户"
                                    )
                                    needChanged = true
                                }
                            }
                            if (skinDataInfo.functionName == "陌生客户") {
                                personalPageIndex = ListType.STRANGE
                                if (currentPageIndex != personalPageIndex) {
                                    currentPageIndex = personalPageIndex
                                    BuryingPointUtils.uploadCustSpm(
                                        requireContext(),
                                        "100.14.4.1",
                                        "陌生客户列表",
                                        "客户-个人-陌生客户"
                                    )
                                    needChanged = true
                                }
                            }
                            // The tabs are restyled and the edit layout updated only when the
                            // selection moved, so tapping the current tab is a no-op.
                            if (needChanged) {
                                setUnSelected(data)
                                changeEditLayoutView()
                            }
                        }
                    }
                }
                // With no tabs, the app bar is collapsed to height 0; otherwise it wraps its
                // content.
                this.layoutParams = this.layoutParams?.apply {
                    height = if (data.isEmpty()) {
                        0
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                // The tab change listener is enabled only when there are tabs to select.
                setTabLayoutChangedListenerEnable(data.isNotEmpty())
                requireView()?.findViewById<TabLayout>(R.id.tabLayout2)?.tabMode =
                    TabLayout.MODE_SCROLLABLE
                changeEditLayoutView()
            }
        }
    }
}
