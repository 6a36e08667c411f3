/*
 * Shows a family list made of groups, with a letter index, a filter dialog, a sort popup and
 * search/add entries. getListData is the single load path. It writes the current sort choice into
 * mRequestInfo, fetches on listScope off the main thread, refills familyList in place, updates the
 * total count and rebuilds the index letters. The sort popup, the filter callback,
 * pull-to-refresh, onResume and results from the value-rank setting screen all end in getListData,
 * after first changing the shared state in sortSelectedIndex or mRequestInfo. Letter-index jumps
 * assume each group takes one header row plus one row per family, and they finish through the
 * scroll listener when isMove is set.
 */
package com.pritaren.app.activity.customer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.CustomFamilyListAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.CustomerFamilyListInfo
import com.pritaren.app.bean.CustomerFamilyPageInfo
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.CustomerWorthLevelReqInfo
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.dialog.CustomFamilyScreenDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.utils.ext.refreshListener

import kotlinx.android.synthetic.main.activity_family_list.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.internals.AnkoInternals

/**
 *
 * 新件托管-家庭列表页
 */
class FamilyListActivity : BaseFloatingActivity() {

    /**
     * Last successful response; only its sortlist is read, to refill familyList.
     */
    var pageInfo: CustomerFamilyPageInfo? = null
    /**
     * Groups shown by the adapter and the letter index, each with a sortName and a list of
     * families. It is cleared and refilled but never reassigned, so it stays the same object that
     * was passed to the adapter's setList.
     */
    var familyList: MutableList<CustomerFamilyListInfo>? = ArrayList()
    var customFamilyListAdapter: CustomFamilyListAdapter? = null
    /**
     * Adapter position of the group header chosen from the letter index; read again by the scroll
     * listener when isMove is set.
     */
    var mIndex = 0 //滚动到指定位置参数

    var mLayoutManager: LinearLayoutManager? = null//布局管理器
    /**
     * Set after a scrollToPosition so the next onScrolled callback can finish moving the target
     * row to the top; that first callback clears it.
     */
    var isMove = false
    var launcher: ActivityResultLauncher<Intent>? = null

    var familySortPopWindow: CustomSortPopWindow? = null

    var worthLevelInfo: CustomerValueRankInfo? = null //用于 分段 设置
    var sortList = listOf<String>("按字母排序", "按净值排序")//用于列表展示 0 按字母  1 按净值
    var sortSelectedIndex = 0 //表示按照 0 按字母  1 按净值
    var customScreenDialog: CustomFamilyScreenDialog? = null
    /**
     * Filter and sort parameters for every list request; the filter dialog replaces it wholesale,
     * and getListData overwrites its sortType before each call.
     */
    var mRequestInfo = CustomerFamilyRequestInfo()
    /**
     * Scope for list loads; onDestroy cancels it so a response arriving after the screen is gone
     * does not touch its views.
     */
    private val listScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_list)

        // A missing extra becomes an empty string, which the initial filter label treats as no
        // active filter.
        mRequestInfo.isReport = intent.getStringExtra("isReport") ?: ""

        initView()
        handleClickEvent()
    }

    /**
     * 页面可见时刷新列表
     */
    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first load happens here, and every
        // return to the screen reloads.
        getListData()
    }

    override fun onDestroy() {
        listScope.cancel()
        super.onDestroy()
    }

    /**
     * 返回按钮
     */
    fun backBtnOnClick(view: View?) {
        finish()
    }

    fun initView() {
        mLayoutManager = LinearLayoutManager(this)

        // Pull-to-refresh reloads; getListData clears the spinner when the response arrives.
        mySwipeRefreshLayout?.refreshListener {//刷新
            getListData()
        }

        family_recycle_view.layoutManager = mLayoutManager
        customFamilyListAdapter = CustomFamilyListAdapter(this,
            object : CustomFamilyListAdapter.OnClickListener {
                override fun onClick(familyInfo: CustomerSignPolicyItemInfo) {
                    BuryingPointUtils.uploadSpm(
                        this@FamilyListActivity,
                        "100.15.3.4",
                        "",
                        "家庭详情页",
                        "查看家庭列表页-查看家庭详情页面"
                    )

                }
            })

        family_recycle_view.adapter = customFamilyListAdapter
        customFamilyListAdapter?.isSimple = false
        // Starts out empty and fills after the first getListData.
        customFamilyListAdapter?.setList(familyList)


        //筛选
        customScreenDialog =
            CustomFamilyScreenDialog(this, object : CustomFamilyScreenDialog.OnCustomScreenDialogCallBack {
                override fun customScreenDialogCallBackInfo(info: CustomerFamilyRequestInfo) {


                    // The dialog result is compared with a freshly constructed default request.
                    // Equal means no filter, and the label goes back to #5C6876; anything else
                    // shows #FF8C00.
                    family_screen?.setTextColor(
                        Color.parseColor(
                            if (info == CustomerFamilyRequestInfo()) "#5C6876" else "#FF8C00"
                        )
                    )
                    // Only stored here; getListData sets the sort type again from
                    // sortSelectedIndex.
                    mRequestInfo = info
                    getListData()

                }
            })

        //默认按 0 按字母 排序
        family_sort?.text = sortList[sortSelectedIndex]

        //家庭排序逻辑
        //按字母排序-按家庭净值排序气泡（用户）
        familySortPopWindow = CustomSortPopWindow(this)

        // Whether or not an item was picked, closing the popup resets the label to the current
        // choice and drops the pressed state set when it opened.
        familySortPopWindow?.setOnDismissListener {

            //改变气泡背景气泡
            family_sort?.text = sortList[sortSelectedIndex]
            family_sort?.isSelected = false
        }

        // The listener receives a letter and walks the groups in order looking for a matching
        // sortName; with no match, nothing scrolls.
        quick_index_view.setOnIndexChangeListener {//点击listlistview的索引
            //获取指定首字母的下标
            val count = familyList!!.size
            var selPosition = 0
            for (i in 0 until count) {
                val bean = familyList!![i]
                val sortName = bean.sortName
                if (sortName == it) {
                    //说明找到了
                    mIndex = selPosition
                    //记住位置
                    val firstPos = mLayoutManager!!.findFirstVisibleItemPosition()
                    val lastPos = mLayoutManager!!.findLastVisibleItemPosition()
                    // Target at or above the first visible row: scrollToPosition brings it into
                    // view and isMove lets onScrolled align it. Target visible: it is scrolled up
                    // by its own top offset. Target below: scrollToPosition only brings it to the
                    // bottom edge, so isMove again lets onScrolled pull it to the top.
                    if (mIndex <= firstPos) {
                        //直接移动到指定位置
                        family_recycle_view.scrollToPosition(mIndex)
                        isMove = true
                    } else if (mIndex <= lastPos) {
                        //获得要置顶的条目到顶部的距离
                        val itemView = mLayoutManager?.getChildAt(mIndex - firstPos)
                        val top = itemView?.top
                        //滚动相应的位置
                        family_recycle_view.scrollBy(0, top!!)
                    } else {
                        //直接移动到指定位置
                        family_recycle_view.scrollToPosition(mIndex)
                        isMove = true
                    }

                    break
                }
                // Each group takes one header row plus one row per family. With groups of 3 and 2
                // families, the third header sits at 0 + 4 + 3 = 7.
                selPosition = selPosition + bean.list.size + 1 //所有条目
            }
        }

        family_recycle_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isMove) {
                    isMove = false
                    //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    val n = mIndex - mLayoutManager!!.findFirstVisibleItemPosition()
                    if (0 <= n && n < family_recycle_view.childCount) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        val top = family_recycle_view.getChildAt(n).top
                        //最后的移动
                        family_recycle_view.scrollBy(0, top)
                    }
                }
            }
        })

        fimily_search.setOnClickListener {//搜索

            val intent = Intent(this, CustomSearchActivity::class.java)
            //搜索类型  0 投保人搜索  1 家庭搜索
            intent.putExtra("SEARCHTYPE", CustomSearchActivity.SEARCH_FAMILY)
            startActivity(intent)

            //保单托管-家庭列表-搜索
            BuryingPointUtils.uploadSpm(
                this,
                "100.15.3.3",
                "",
                "搜索",
                "保单托管-家庭列表-搜索"
            )
        }

    }

    fun handleClickEvent() {

        family_sort.setOnClickListener {//排序
            //改变气泡背景气泡
            family_sort?.setTextColor(Color.parseColor("#FF8C00"))
            family_sort.isSelected = true
            //查询但前是否设置投保人净值分段
            getLoadingDialog()
            // The net-value segment setting is fetched each time the popup opens, so the later
            // isOpen check uses a fresh value.
            CoroutineScope(Dispatchers.IO).launch {
                val res = RepositoryCustomer().queryWorthLevel(
                    CustomerWorthLevelReqInfo()//请求值 {}
                )
                CoroutineScope(Dispatchers.Main).launch {
                    closeLoadingView()
                    // On a failed or empty response, the previous worthLevelInfo is kept.
                    if (res.isSuccess && res.data != null) {//已设置
                        worthLevelInfo = res.data
                    }

                    familySortPopWindow?.let { popWin ->
                        val xOff: Int = -1
                        val yOff: Int = -1 - family_sort.bottom
                        popWin.setData(
                            xOff,
                            yOff,
                            CustomSortPopWindow.TYPE.TYPE_FAMILY,
                            sortSelectedIndex,
                            null, worthLevelInfo?.isOpen
                        )
                        popWin.doSetOnRowItemClickListener(object :
                            CustomSortPopWindow.OnRowItemClickListener {
                            override fun onItemClick(item: Int) {
                                // Item -1 opens the segment setting and 0 sorts by letter. Item 1
                                // sorts by net value only when isOpen is "1"; otherwise a dialog
                                // offers the setting screen, and cancelling it resets the label
                                // colour.
                                when (item) {
                                    -1 -> {//跳转净值设置
                                        goSettingValueRank()
                                    }
                                    0 -> {//按字母排序
                                        sortSelectedIndex = 0
                                        getListData()

                                    }
                                    1 -> {//按净值排序  要先进行净值设置
                                        if (worthLevelInfo?.isOpen == "1") {//已设置完分段
                                            sortSelectedIndex = 1
                                            getListData()
                                        } else {
                                            CommonCenterDialog(this@FamilyListActivity,
                                                "选择按家庭净值排序，请先设置净值分段",
                                                "",
                                                Gravity.CENTER,
                                                "取消",
                                                "去设置",
                                                object :
                                                    CommonCenterDialog.CommitCallBack {
                                                    override fun callBack() {
                                                        goSettingValueRank()
                                                    }
                                                },
                                                object :
                                                    CommonCenterDialog.CancelCallBack {
                                                    //取消
                                                    override fun callBack() {
                                                        family_sort?.setTextColor(Color.parseColor("#5C6876"))
                                                    }
                                                }
                                            )

                                        }

                                    }
                                }

                            }
                        })
                        popWin.showAsDropDown(family_sort)
                    }

                }
            }


        }


        // The initial filter colour reflects only isReport. Null gives null != false, which is
        // true, so it is treated like empty and shows #5C6876; any non-empty value shows #FF8C00.
        family_screen?.setTextColor(
            Color.parseColor(
                if (mRequestInfo.isReport?.isNullOrEmpty() != false) "#5C6876" else "#FF8C00"
            )
        )
        family_screen.setOnClickListener {//筛选
            // Hands the current request to the dialog; the dialog's callback in initView stores
            // the result and reloads.
            customScreenDialog?.setInfo(mRequestInfo)

            BuryingPointUtils.uploadSpm(
                this@FamilyListActivity,
                "100.15.3.2",
                "",
                "筛选",
                "保单托管-家庭列表-筛选"
            )

        }
        imgv_add_family.setOnClickListener {//新增家庭

            OpenUtils.getUrlJump(this, "createFamily", "", "")
            BuryingPointUtils.uploadSpm(
                this@FamilyListActivity,
                "100.15.3.1",
                "",
                "新增家庭",
                "保单托管-家庭列表-新增家庭"
            )


        }

    }

    //全量查询家庭列表
    fun getListData() {
        getLoadingDialog()
        // Maps index 0 to "firstChar" and any other index to "ValueLevel", then sets the label
        // from that result so it always matches what is requested.
        mRequestInfo.sortType = if (sortSelectedIndex == 0) "firstChar" else "ValueLevel"
        if (mRequestInfo.sortType == "ValueLevel") {
            family_sort?.text = "按净值排序"
        } else {
            family_sort?.text = "按字母排序"
        }

        listScope.launch(Dispatchers.IO) {
            val res = RepositoryCustomer().queryFamilyList(
                mRequestInfo
            )
            // UI work runs back on the main thread. On failure the list, count and index keep
            // their previous contents; only the loading view and the refresh spinner are cleared.
            withContext(Dispatchers.Main) {
                closeLoadingView()
                if (res.isSuccess) {

                    pageInfo = res.data
                    familyList?.clear()
                    // A null page or null sortlist leaves an empty list.
                    familyList?.addAll(pageInfo?.sortlist ?: emptyList())
                    // The count sums family rows across groups and excludes headers: groups of 3
                    // and 2 give "共 5 个家庭", with the number highlighted.
                    var familySize = 0
                    for (i in 0 until familyList?.size!!) {
                        familySize += familyList!![i].list.size
                    }

                    tv_family_number.text =
                        TextUtils.setTextSpecialStyle("共 $familySize 个家庭", "$familySize", "#FF8C00")

                    (family_recycle_view?.adapter)?.notifyDataSetChanged()

                    // One index letter per group, in group order, so the letters line up with the
                    // header positions computed in the index listener.
                    val letterList = ArrayList<String>()
                    if (familyList != null && familyList!!.isNotEmpty()) {
                        val count = familyList?.size!!
                        for (i in 0 until count) {
                            val bean = familyList!![i]
                            letterList.add(bean.sortName)
                        }
                    }
                    quick_index_view.setIndexData(letterList)

                }
                // Stops the pull-to-refresh spinner once the load finishes.
                mySwipeRefreshLayout?.let {
                    if (it.isRefreshing) {
                        it.isRefreshing = false
                    }
                }
            }
        }


    }


    //设置家庭净值分段
    fun goSettingValueRank() {
        // Passes isFamily and the current worthLevelInfo (null if the query never succeeded),
        // using Global.policy_Value_Rank_setting_family_Code as the request code.
        AnkoInternals.internalStartActivityForResult(
            this,
            PolicyValueRankSettingActivity::class.java,
            Global.policy_Value_Rank_setting_family_Code,
            arrayOf(
                "isFamily" to true,
                "valueRank" to worthLevelInfo
            )
        )

    }


    //带返回数据的返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is matched on resultCode, so the setting screen has to finish with that same
        // value. isOpen true switches to net-value sorting; false or absent falls back to letters
        // and resets the label colour.
        if (resultCode == Global.policy_Value_Rank_setting_family_Code) {
            if (data?.getBooleanExtra("isOpen", false) == true) {
                sortSelectedIndex = 1
                family_sort?.text = "按净值排序"
            } else {
                sortSelectedIndex = 0
                family_sort?.setTextColor(Color.parseColor("#5C6876"))
                family_sort?.text = "按字母排序"
            }
            getListData()

        } else if (requestCode == Global.customer_to_webview_back_Code) {
            // Returning with this request code only reloads the list.
            getListData()
        }
    }


}
