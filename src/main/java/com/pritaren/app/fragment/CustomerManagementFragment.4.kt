package com.pritaren.app.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerDefaultPageChangeLiveData
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerGuideShowLiveData
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.dialog.CustomFamilyScreenDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.fragment.presenter.CustomerTodoPresenter
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.QuickIndexView
import com.pritaren.app.views.ShadowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.math.abs

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {
    var currentPageIndex: ListType? = null
    var customerSortPopWindow: CustomSortPopWindow? = null
    var dataBinding: FragmentCustomerManagementBinding? = null
    var familyScreenDialog: CustomFamilyScreenDialog? = null
    var familySortIndex: Int = 0
    var familySortPopWindow: CustomSortPopWindow? = null
    var isTop: Boolean = false
    var listAdapter: CustomerListAdapter? = null
    var mLayoutManager: LinearLayoutManager? = null
    var presenter: CustomerTodoPresenter? = null

    var familyLetterMap = HashMap<String, Int>()
    var familySortList: List<String> = listOf("按字母排序", "按净值排序")
    var starLetterMap = HashMap<String, Int>()
    var customerLetterMap = HashMap<String, Int>()
    var prospectiveLetterMap = HashMap<String, Int>()
    var strangeLetterMap = HashMap<String, Int>()
    var waitDealLetterMap = HashMap<String, Int>()
    var scheduleLetterMap = HashMap<String, Int>()

    enum class ListType {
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

    fun initViews() {
        val statusBarHeightId = activity?.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 48
        val statusBarHeight = activity?.resources!!.getDimensionPixelSize(statusBarHeightId)
        val layoutParams = requireView().findViewById<ImageView>(R.id.custom_switch_single)?.layoutParams as? ConstraintLayout.LayoutParams
        // Pushes the switch icon below the status bar, plus an 11dp gap.
        layoutParams?.setMargins(0, statusBarHeight + DensityUtils.dip2px(context, 11F), 0, 0)
        requireView().findViewById<ImageView>(R.id.custom_switch_single)?.layoutParams = layoutParams
        // 页面监听及显示初始化
        dataBinding?.onClickListener = this
        // The saved default page is "DGJ" when nothing is stored. "GR" opens the personal page,
        // "JT" the family page and "DGJ" the to-do page. Any other stored value opens no page
        // here.
        when (MMKVUtils.decodeString("customerDefaultPage", "DGJ")) {
            "GR" -> {
                changeToPersonalPage()
            }

            "JT" -> {
                changeToFamilyPage()
            }

            "DGJ" -> {
                changeToToDoPage()
            }
        }
        // The check against selectedIndex (0 to-do, 1 personal, 2 family) switches only when the
        // page differs. Any value other than "GR" or "JT" falls back to the to-do page.
        CustomerDefaultPageChangeLiveData.getInstance().observe(requireActivity()) {
            if (it == "GR") {
                if (dataBinding?.selectedIndex != 1) {
                    changeToPersonalPage()
                }
            } else if (it == "JT") {
                if (dataBinding?.selectedIndex != 2) {
                    changeToFamilyPage()
                }
            } else {
                if (dataBinding?.selectedIndex != 0) {
                    changeToToDoPage()
                }
            }
        }
        // 列表初始化
        mLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout2)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The header counts as collapsed once the app bar has scrolled at least 38dp; at
                // density 3.0 that is 114px.
                isTop = abs(verticalOffset) >= DensityUtils.dip2px(requireActivity(), 38F)
                // Only the personal (1) and to-do (0) pages have tab data; the family page gets an
                // empty list, so its tabs are left unchanged.
                val tabData: List<ToDoShowTypeInfo> = if (dataBinding?.selectedIndex == 1) {
                    personalTabData
                } else if (dataBinding?.selectedIndex == 0) {
                    toDoTabData
                } else {
                    ArrayList()
                }
                for (index in tabData.indices) {
                    val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout2)
                    val tabAt = tabLayout?.getTabAt(index)
                    val tabView = tabAt?.view
                    val titleTV = if (tabLayout == null || tabAt == null || tabView == null) {
                        null
                    } else {
                        tabView.findViewById<TextView>(R.id.tab_top_name)
                    }
                    // Collapsed tabs show their title text and hide the shadow card; expanded tabs
                    // do the opposite.
                    titleTV?.visibility = if (isTop) View.VISIBLE else View.GONE
                    requireView().findViewById<TabLayout>(R.id.tabLayout2)?.getTabAt(index)?.view?.findViewById<ShadowLayout>(R.id.shadow)?.visibility =
                        if (isTop) View.GONE else View.VISIBLE
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = mLayoutManager
            // A row change reloads the same way as pull-to-refresh: the to-do page goes through
            // the presenter, other pages through getListData.
            listAdapter = CustomerListAdapter(requireContext(), object : CustomerListAdapter.UpdateListener {
                override fun updateList() {
                    getLoadingDialog()
                    if (dataBinding?.selectedIndex == 0) {
                        presenter?.getShows()
                    } else {
                        getListData()
                    }
                }
            })
            adapter = listAdapter
            listAdapter?.setOpenMoreCallBack(object : CustomerListAdapter.OnOpenMoreCallBack {
                override fun openMore(open: Boolean?) {
                    if (currentPageIndex == ListType.BIRTHDAY) {
                        // closeListStr holds the birthday items kept out of the list while it is
                        // collapsed.
                        val birthdayListType = GsonUtils().myGson().fromJson<List<CustomerSignPolicyItemInfo>>(
                            closeListStr,
                            object : TypeToken<List<CustomerSignPolicyItemInfo>>() {}.type
                        )
                        opened = open
                        // Opening appends those items to the end; closing removes the same number
                        // of rows from the end, so they must still be the last rows when the list
                        // closes.
                        if (open == true && birthdayListType != null) {
                            listAdapter?.getList()?.addAll(birthdayListType)
                        } else if (birthdayListType != null) {
                            for (index in birthdayListType.indices) {
                                listAdapter?.getList()?.removeLast()
                            }
                        }
                        listAdapter?.notifyDataSetChanged()
                    }
                }
            })
        }
        // 列表属性初始化
        SimpleCellLiveData.getInstance().observe(requireActivity()) {
            listAdapter?.isShowSimple(it)
        }
        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setOnIndexChangeListener {
            // Each list type keeps its own letter-to-position map. Types without one
            // (NEW_CUSTOMER, BIRTHDAY, CUSTOMER_RESOURCES, or no page yet) use an empty map, so
            // tapping a letter does nothing.
            val letterMap = when (currentPageIndex) {
                ListType.SCHEDULE -> scheduleLetterMap
                ListType.WAIT_DEAL -> waitDealLetterMap
                ListType.STRANGE -> strangeLetterMap
                ListType.PROSPECTIVE -> prospectiveLetterMap
                ListType.CUSTOMER -> customerLetterMap
                ListType.STAR -> starLetterMap
                ListType.FAMILY -> familyLetterMap
                else -> HashMap()
            }
            // A letter with no entry is ignored. A found position is scrolled to the top of the
            // list with no offset.
            letterMap[it]?.let { pos ->
                (requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, 0)
            }
        }


        MeetModeChangeLiveData.getInstance().observe(requireActivity()) {
            onMeetModeChanged(it)
        }

        CustomerGuideShowLiveData.getInstance().observe(requireActivity()) {
            onGuideShowChanged(it)
        }
        GlideUtils.load(requireView().findViewById(R.id.custom_arrange), R.mipmap.custom_arrange_gif)
        familyScreenDialog = CustomFamilyScreenDialog(requireActivity(), object : CustomFamilyScreenDialog.OnCustomScreenDialogCallBack {
            override fun customScreenDialogCallBackInfo(info: CustomerFamilyRequestInfo) {
                // The filter text turns grey when the filter equals a freshly built default
                // request, meaning no conditions are set, and orange otherwise.
                val selectText = if (info == CustomerFamilyRequestInfo()) {
                    "#5C6876"
                } else {
                    "#FF8C00"
                }

                requireView().findViewById<TextView>(R.id.tv_screen_family)?.setTextColor(Color.parseColor(selectText))
                familyRequestInfo = info
                getListData()
                // requireContext throws once the fragment is detached, so the tracking upload is
                // skipped in that case.
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(
                        requireContext(),
                        "100.14.16.3",
                        "家庭筛选",
                        "查看家庭列表页-筛选",
                        GsonUtils().myGson().toJson(info)
                    )
                }
            }
        })

        // familySortIndex indexes familySortList, so it must stay 0 or 1.
        requireView().findViewById<TextView>(R.id.tv_family_sort)?.text = familySortList[familySortIndex]
        familySortPopWindow = CustomSortPopWindow(requireActivity())
        familySortPopWindow?.setOnDismissListener {
            requireView().findViewById<View>(R.id.color_bg)?.visibility = View.GONE
            listAdapter?.getList()?.sortedByDescending { info ->
                if (familySortIndex == 0) {
                    info.customerConcerned
                } else {
                    info.netWorth
                }
            }
            listAdapter?.notifyDataSetChanged()
        }

        customerSortPopWindow = CustomSortPopWindow(requireContext())
        // Closing the customer sort window triggers a refresh, so the list reloads with the chosen
        // sort.
        customerSortPopWindow?.setOnDismissListener {
            requireView().findViewById<View>(R.id.color_bg)?.visibility = View.GONE
            (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)).autoRefresh()
        }


        // 刷新控件
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            // Load more runs only on an explicit pull-up, never when the list reaches its end.
            setEnableAutoLoadMore(false)
            setEnableScrollContentWhenLoaded(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (dataBinding?.selectedIndex == 0) {
                        presenter?.getShows()
                    } else {
                        getListData()
                    }
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Only the new-customer list pages; pulling up on any other list type does
                    // nothing here.
                    if (currentPageIndex == ListType.NEW_CUSTOMER) {
                        getAllocationListData(true)
                    }
                }
            })
        }
    }
}
