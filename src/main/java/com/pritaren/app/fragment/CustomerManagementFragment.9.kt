package com.pritaren.app.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.QuickIndexView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus

// This file shows one part of the CustomerManagementFragment class: the handlers for the
// birthday and prospective choice modes, select-all, delete, and the refresh of the
// edit layout and empty-state views. Members this part uses but declares elsewhere:
//   val sortList: List<String>
//   fun changeListData()
class CustomerManagementFragment : BaseFragment(), ICustomerTodo
    , View.OnClickListener {

    var dataBinding: FragmentCustomerManagementBinding? = null

    enum class ListType() {
        WAIT_DEAL,
        NEW_CUSTOMER,
        SCHEDULE,
        BIRTHDAY,
        STAR,
        CUSTOMER,
        PROSPECTIVE,
        STRANGE,
        FAMILY,
        CUSTOMER_RESOURCES
    }

    var currentPageIndex: ListType? = null

    var toDoTabData :MutableList<ToDoShowTypeInfo> =  ArrayList<ToDoShowTypeInfo>()


    var listAdapter: CustomerListAdapter? = null
    var signSortIndex = 0
    var prospectiveSortIndex = 0
    val sortProList = listOf("按字母排序", "按生日排序", "按沟通时间排序")

    var starScreenColor = "#5C6876"
    var customerScreenColor = "#5C6876"
    //潜在客户
    var prospectiveList: MutableList<CustomerSignPolicyItemInfo> =
        mutableListOf()
    var prospectiveScreenColor = "#5C6876"

    /**
     * 是否打开生日多选
     */
    fun handleChoice(isOpen: Boolean) {
        // Outside the BIRTHDAY page this does nothing.
        if (currentPageIndex == ListType.BIRTHDAY) {
            requireView().findViewById<LinearLayout>(R.id.remind_layout)?.apply {
                visibility = if (isOpen)  View.GONE else View.VISIBLE
            }
            requireView().findViewById<ConstraintLayout>(R.id.birthday_sel_layout)?.apply {
                visibility = if (isOpen) View.VISIBLE else View.GONE
            }
            // Closing also clears the select-all marker, so reopening starts with nothing
            // selected.
            if (isOpen.not()){
                requireView().findViewById<TextView>(R.id.birthday_sel)?.isSelected = false
            }

            listAdapter?.apply {
                val list = getList()
                list?.forEach {
                    it.showChoice = isOpen
                    if (!isOpen) { //关闭全选 清除多选标识
                        it.choice = false
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 是否打开潜在客户多选
     */
    fun handleProspectiveChoice(isOpen: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_delete)?.apply {
            visibility = if (isOpen) View.VISIBLE else View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.layout_edit)?.apply {
            visibility = if (isOpen) View.GONE else View.VISIBLE
        }

        listAdapter?.apply {
            val list = getList()
            // Unlike the birthday mode, closing this mode leaves each item's choice flag as it
            // was.
            list?.forEach {
                it.showChoice = isOpen
            }
            notifyDataSetChanged()
        }
    }

    //潜在客户全选
    fun selectAll() {
        // Toggles on the current state of the select-all icon: a second tap clears every choice.
        if (requireView().findViewById<ImageView>(R.id.imgv_all).isSelected) {
            requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = false
            prospectiveList.forEach {
                it.choice = false
            }
        } else {
            requireView().findViewById<ImageView>(R.id.imgv_all).isSelected = true
            prospectiveList.forEach {
                it.choice = true
            }
        }
        listAdapter?.notifyDataSetChanged()
    }

    //潜在客户删除
    fun deleteCustomer() {
        if (currentPageIndex == ListType.PROSPECTIVE) {  //只有在潜在客户状态才可删除
            listAdapter?.apply {
                val selectCustomList: MutableList<String> = mutableListOf()
                // Chosen items without an agentCustCode are skipped. If none of the chosen items
                // has one, the "please select" toast is shown.
                for (item in list) {
                    if (item.choice) {
                        item.agentCustCode?.let { selectCustomList.add(it) }
                    }
                }
                when {
                    selectCustomList.size == 0 -> showToast("请选择要删除的客户")
                    else -> {
                        CommonCenterDialog(
                            requireContext(),
                            "是否删除选中客户？",
                            "",
                            Gravity.CENTER,
                            "取消",
                            "删除",
                            object : OnDialogRightNewClickListener(true) {
                                override fun onClicks(dialogFragment: DialogFragment?) {
                                    // The request goes out only after the user confirms in the
                                    // dialog.
                                    param.put("agentCustCodes", selectCustomList)
                                    managerLD.deleteCustomerTask(param)
                                    // When the delete result arrives, the home to-do list is told
                                    // to refresh and this list is reloaded with the same param.
                                    observe(managerLD.singleLiveData) {
                                        EventBus.getDefault().post(
                                            RefreshBean(
                                                BaseConfig.config.MSG_REFRESH_TODO_LIST,
                                                ""
                                            )
                                        ) //刷新首页
                                        managerLD.customerManagerListTask(param)
                                    }

                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * 刷新编辑布局显示
     */
    fun changeEditLayoutView() {
        // Ends any running pull-to-refresh animation before the views are switched for the new
        // page.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()

        if (currentPageIndex != ListType.CUSTOMER)
            // This only ever hides the layout. Nothing here shows it on CUSTOMER.
            requireView().findViewById<LinearLayout>(R.id.hebing_layout)?.visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.layout_birthday_top)?.visibility = if (currentPageIndex == ListType.BIRTHDAY) {
            View.VISIBLE
        } else {
            View.GONE
        }

        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
            if (currentPageIndex == ListType.BIRTHDAY) {
                View.GONE
            } else {
                View.VISIBLE
            }

        requireView().findViewById<ConstraintLayout>(R.id.layout_edit)?.apply {
            // The edit bar shows only on NEW_CUSTOMER, STAR, CUSTOMER, PROSPECTIVE and STRANGE,
            // and also when currentPageIndex is null.
            visibility = if (currentPageIndex != ListType.BIRTHDAY && currentPageIndex != ListType.FAMILY && currentPageIndex != ListType.WAIT_DEAL && currentPageIndex != ListType.SCHEDULE&& currentPageIndex != ListType.CUSTOMER_RESOURCES) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        requireView().findViewById<TextView>(R.id.tv_current_num)?.visibility =
            if (currentPageIndex == ListType.STRANGE) {
                View.GONE
            } else {
                View.VISIBLE
            }

        requireView().findViewById<TextView>(R.id.tv_sort)?.visibility =
            if ((currentPageIndex == ListType.CUSTOMER) ||
                (currentPageIndex == ListType.PROSPECTIVE)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        requireView().findViewById<View>(R.id.line_1)?.visibility =
            if ((currentPageIndex == ListType.CUSTOMER) ||
                (currentPageIndex == ListType.PROSPECTIVE)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        //潜在客户编辑
        requireView().findViewById<TextView>(R.id.tv_edit)?.visibility = if (currentPageIndex == ListType.PROSPECTIVE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        requireView().findViewById<View>(R.id.line_3)?.visibility = if (currentPageIndex == ListType.PROSPECTIVE) {
                View.VISIBLE
            } else {
                View.GONE
            }

        requireView().findViewById<TextView>(R.id.tv_screen)?.visibility =
            if (currentPageIndex == ListType.STRANGE) {
                View.GONE
            } else {
                View.VISIBLE
            }

        requireView().findViewById<View>(R.id.line_2)?.visibility =
            if (currentPageIndex == ListType.STRANGE) {
                View.GONE
            } else {
                View.VISIBLE
            }

        requireView().findViewById<TextView>(R.id.placeholder)?.visibility =
            if ((currentPageIndex == ListType.WAIT_DEAL) ||
                (currentPageIndex == ListType.SCHEDULE)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Color.parseColor throws IllegalArgumentException on a malformed string, so the stored
        // screen colors must stay valid hex colors.
        if (currentPageIndex == ListType.STAR) {
            requireView().findViewById<TextView>(R.id.tv_screen)
                ?.setTextColor(Color.parseColor(starScreenColor))
        }

        if (currentPageIndex == ListType.CUSTOMER) {
            requireView().findViewById<TextView>(R.id.tv_screen)
                ?.setTextColor(Color.parseColor(customerScreenColor))
            // signSortIndex must be a valid index into sortList. Index 0 keeps the neutral color
            // and any other index is highlighted.
            requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortList[signSortIndex]
            requireView().findViewById<TextView>(R.id.tv_sort)
                ?.setTextColor(Color.parseColor(if (signSortIndex == 0) "#5C6876" else "#FF8C00"))
        }
        if (currentPageIndex == ListType.PROSPECTIVE) {
            requireView().findViewById<TextView>(R.id.tv_screen)
                ?.setTextColor(Color.parseColor(prospectiveScreenColor))
            // sortProList has three entries, so prospectiveSortIndex must stay in 0..2.
            requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortProList[prospectiveSortIndex]
            requireView().findViewById<TextView>(R.id.tv_sort)
                ?.setTextColor(Color.parseColor(if (prospectiveSortIndex == 0) "#5C6876" else "#FF8C00"))
        }

        // Loading more pages is allowed only on the NEW_CUSTOMER list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(currentPageIndex == ListType.NEW_CUSTOMER)
        var empty = ((dataBinding != null) && (dataBinding!!.selectedIndex == 0))
        if (empty) {
            if (toDoTabData.isEmpty()) {
                // This runs after the per-page visibility rules above and overrides them. Moving
                // it earlier would let layout_edit reappear on the empty to-do tab.
                requireView().findViewById<ConstraintLayout>(R.id.layout_edit)?.visibility =
                    View.GONE
                // The ordinal of WAIT_DEAL is passed as the list type, so reordering the enum
                // changes the value the adapter receives.
                listAdapter?.setList(ArrayList(), ListType.WAIT_DEAL.ordinal)
                requireView().findViewById<QuickIndexView>(R.id.quick_index_view)
                    ?.setIndexData(ArrayList())
                // When no value is stored, the default "DGJ" applies, so the message with the
                // settings icon is shown.
                if(MMKVUtils.decodeString("customerDefaultPage", "DGJ") == "DGJ") {
                    var spanableInfo = SpannableString("已经没有需要您跟进的客户啦～\n您可以点击页面右上角的“ ”，设置其他页面为默认页")
                    val drawable: Drawable = resources.getDrawable(R.mipmap.custom_home_setting)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    // the settings icon replaces the blank between the quotes
                    spanableInfo.setSpan(
                        ImageSpan(drawable),
                        27,
                        28,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                    requireView().findViewById<TextView>(R.id.empty_image)?.text = spanableInfo
                }else{
                    requireView().findViewById<TextView>(R.id.empty_image)?.text = "已经没有需要您跟进的客户啦～"
                }

                requireView().findViewById<View>(R.id.layout_nodata)?.visibility = View.VISIBLE
            }
        }
        // Called last, so the list is refreshed after every visibility and sort label above is
        // set.
        changeListData()
    }

}
