/*
 * Shows a customer-sorting summary: how many customers lack each insurance type, how many fall in
 * each net-worth tier, and referral-center figures, with each tapped area opening a detail list, a
 * dialog or a settings page. Each onResume, each pull-to-refresh and each gap-type change runs
 * initData, which starts five separate network requests on the IO dispatcher and posts each result
 * back to the main thread. All of these coroutines are children of viewJob, which onViewCreated
 * creates and onDestroyView cancels. Loaded data is kept in fields that onBtnClick later reads for
 * list contents, dialog input and activity extras.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritaren.app.R
import com.pritaren.app.activity.customer.CustomerIntroduceSettingActivity
import com.pritaren.app.activity.customer.CustomerOneKeyArrangeListActivity
import com.pritaren.app.activity.customer.PolicyValueRankSettingActivity
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomMadeGapTypeInfo
import com.pritaren.app.bean.CustomeOneKeyArrangeInfo
import com.pritaren.app.bean.CustomerAgentWorthInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.OneKeyArrangeItemInfo
import com.pritaren.app.dialog.CustChangeGapTypeDialog
import com.pritaren.app.dialog.CustIntroduceCenterDialog
import com.pritaren.app.dialog.CustomerPolicyGapCommonDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ext.refreshListener
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class OneKeyArrangeFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_one_key_arrange, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new SupervisorJob is made for each view instance, since a cancelled job cannot start
        // children again; as a supervisor, a failure in one request does not cancel the other
        // requests launched under it.
        viewJob = SupervisorJob()
        initView()
    }

    override fun onDestroyView() {
        // Cancelled before super runs so that pending main-thread blocks, which all call
        // requireView(), stop running once the view is being torn down.
        viewJob.cancel()
        super.onDestroyView()
    }

    /**
     *  初始化view
     * */
    fun initView(){
        // 下拉刷新时重新获取数据
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.refreshListener {

            // Pulling down reloads without the loading dialog; the spinner is switched off when
            // the arrange-data request returns.
            initData(false)
        }
    }

    /**
     *  页面重新可见的时候
     * */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onViewCreated, so the figures
        // are fetched again each time the page becomes visible.
        initData(false)
    }

    /**
     *  获取资源数据
     * */
    fun initData(loading: Boolean){
        // Only the gap-type dialog callback in onBtnClick passes true; the dialog is closed by
        // closeLoadingView in the agent-worth callback below, whether that request succeeds or
        // fails.
        if(loading) {
            getLoadingDialog()
        }
        // 在IO线程中进行后台任务，例如网络请求
        CoroutineScope(Dispatchers.IO + viewJob).launch {
            // 获取数据
            val repositoryCustomer = RepositoryCustomer()
            // This request and the agent-worth request below run at the same time, so their UI
            // updates can arrive in either order.
            val oneClickArrangeDataCustomizedData = repositoryCustomer.oneClickArrangeDataCustomized()

            // 切换到主线程更新 UI
            CoroutineScope(Dispatchers.Main + viewJob).launch {

                // On success each gap count is built with toString on a nullable value, so a
                // missing value is shown as "null 人".
                if(oneClickArrangeDataCustomizedData.isSuccess){
                    // Kept so that onBtnClick can read the per-gap customer lists and the tip
                    // later; a failed request leaves the previous value in place.
                    oneKeyArrangeInfo = oneClickArrangeDataCustomizedData.data

                    // 姓名不完整提示
                    val nameStr = oneKeyArrangeInfo?.nameIncomplete
                    // A null or empty value hides the notice bar; any other text shows the bar and
                    // puts that text into top_tip.
                    if(nameStr.isNullOrEmpty()){
                        // 隐藏
                        requireView().findViewById<ConstraintLayout>(R.id.layout_notifier)?.visibility = View.GONE
                    }else {
                        // 展示
                        requireView().findViewById<ConstraintLayout>(R.id.layout_notifier)?.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.top_tip).text = oneKeyArrangeInfo?.nameIncomplete
                    }

                    // 保单分析名称
                    requireView().findViewById<MediumBoldTextView>(R.id.layout_policy_analysis)?.text = oneKeyArrangeInfo?.name

                    // 更新时间
                    requireView().findViewById<TextView>(R.id.update_time)?.text = "更新时间："+oneKeyArrangeInfo?.updateTime
                    //重疾缺口人数
                    requireView().findViewById<MediumBoldTextView>(R.id.zhongji_num)?.text = oneKeyArrangeInfo?.zhongjiNum.toString() + " 人"
                    //医疗缺口人数
                    requireView().findViewById<MediumBoldTextView>(R.id.yiliao_num)?.text = oneKeyArrangeInfo?.yiliaoNum.toString() + " 人"
                    //意外缺口人数
                    requireView().findViewById<MediumBoldTextView>(R.id.yiwai_num)?.text = oneKeyArrangeInfo?.yiwaiNum.toString() + " 人"
                    //年金缺口人数
                    requireView().findViewById<MediumBoldTextView>(R.id.nianjin_num)?.text = oneKeyArrangeInfo?.nianjinNum.toString() + " 人"
                    //寿险缺口人数
                    requireView().findViewById<MediumBoldTextView>(R.id.shouxian_num)?.text = oneKeyArrangeInfo?.shouxianNum.toString() + " 人"

                } else {
                    // On failure only a toast is shown, and the views keep what the last
                    // successful load set.
                    showToast(oneClickArrangeDataCustomizedData.message.toString())
                }

                // 停止刷新
                if(requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing == true) {
                    // This runs after both branches, so the pull-to-refresh spinner stops whether
                    // the request succeeded or not.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                }
            }
        }

        CoroutineScope(Dispatchers.IO + viewJob).launch {
            val repositoryCustomer = RepositoryCustomer()
            val agentWorthData = repositoryCustomer.getAgentWorth()
            CoroutineScope(Dispatchers.Main + viewJob).launch {
                // The loading view is closed before the result is checked, so it goes away on
                // failure as well.
                closeLoadingView()
                if(agentWorthData.isSuccess){
                    // Fills the high, mid and low tier counts; the matching list screens are
                    // opened by tier key in queryCustListByWorth.
                    agentWorthInfo = agentWorthData.data
                    //高净值人数
                    requireView().findViewById<MediumBoldTextView>(R.id.high_value_num)?.text = agentWorthInfo?.highNum.toString() + " 人"
                    //中净值人数
                    requireView().findViewById<MediumBoldTextView>(R.id.mid_value_num)?.text = agentWorthInfo?.midNum.toString() + " 人"
                    //低净值人数
                    requireView().findViewById<MediumBoldTextView>(R.id.low_value_num)?.text = agentWorthInfo?.lowNum.toString() + " 人"

                }else{
                    showToast(agentWorthData.message.toString())
                }
            }
        }

        // 获取介绍人数信息。 1. 介绍人数统计；2. 介绍人数数量设置
        getIntroduceNumInfo()

        // 查缺口类型列表并保存
        queryGapType()
    }

    /**
     *  获取介绍人数信息。
     * */
    fun getIntroduceNumInfo() {

        // 在IO线程中进行后台任务，例如网络请求
        CoroutineScope(Dispatchers.IO + viewJob).launch {
            // 获取数据
            val repositoryCustomer = RepositoryCustomer()
            // Each request creates its own RepositoryCustomer; this one fetches the count shown in
            // introduce_num.
            val introduceNumData = repositoryCustomer.getIntroduceNum()

            // 切换到主线程更新 UI
            CoroutineScope(Dispatchers.Main + viewJob).launch {

                if (introduceNumData.isSuccess) {
                    requireView().findViewById<MediumBoldTextView>(R.id.introduce_num)?.text = introduceNumData.data?.introduceNum + " 人"

                } else {
                    showToast(introduceNumData.message.toString())
                }

            }
        }

        // 在IO线程中进行后台任务，例如网络请求
        CoroutineScope(Dispatchers.IO + viewJob).launch {
            // 获取数据
            val repositoryCustomer = RepositoryCustomer()
            // Fetches the referral threshold that the help dialog behind btn_introduce_question
            // displays.
            val introduceNumSetData = repositoryCustomer.queryIntroduceNumSet()

            // 切换到主线程更新 UI
            CoroutineScope(Dispatchers.Main + viewJob).launch {

                if (introduceNumSetData.isSuccess) {
                    // The elvis operator keeps the current value, which is "2" until a load
                    // succeeds, when the response or its introduceNum is null.
                    introduceSetNum = introduceNumSetData.data?.introduceNum ?: introduceSetNum
                } else {
                    showToast(introduceNumSetData.message.toString())
                }

            }
        }

    }

    /**
     *  缺口名单列表，明细
     *  list:列表
     *  title:标题
     * */
    fun getListdata(list: List<String>, title: String) {

        // "$list" turns the list into its toString text, so the list activity gets a String extra:
        // listOf("a", "b") is sent as "[a, b]", not as a list.
        val pairs = arrayOf<Pair<String, Any?>>(
            "agenCustList" to "$list",
            "title" to title)

        //缺口名单列表
        requireActivity().startActivity<CustomerOneKeyArrangeListActivity>(*pairs)
    }

    /**
     *  查询列表明细，【按照净值】
     *  worthType:净值类型，【low，mid，high】
     *  title:标题
     * */
    fun queryCustListByWorth(worthType: String, title: String){

        // The extras carry the tier key ("high", "mid" or "low" from onBtnClick) and a true
        // queryByWorth flag, and no customer list.
        val pairs = arrayOf<Pair<String, Any?>>(
            "worthType" to worthType,
            "title" to title,
            "queryByWorth" to true)
        //查询列表明细
        requireActivity().startActivity<CustomerOneKeyArrangeListActivity>(*pairs)
    }

    /**
     *  按照介绍人查询，已经转介绍中心的客户
     * */
    fun queryByIntroduce(){

        // Only the flag and a fixed title are sent; unlike getListdata, no customer ids go with
        // them.
        val pairs = arrayOf<Pair<String, Any?>>(
            "queryByIntroduce" to true,
            "title" to "转介绍中心客户"
            )
        //查询列表明细
        requireActivity().startActivity<CustomerOneKeyArrangeListActivity>(*pairs)
    }

    /**
     * Handles clicks for the whole screen by view id; a null view matches no branch. The gap-list
     * branches do nothing until oneKeyArrangeInfo has loaded and the matching list is non-null.
     */
    fun onBtnClick(view: View?) {
        when (view?.id) {
            R.id.btn_policy_question -> {//【保单类型】提示

                // The dialog is built only when the arrange data and its tip are both present.
                oneKeyArrangeInfo?.tip?.let {
                    CustomerPolicyGapCommonDialog(
                        requireContext(),
                        it
                    )
                }
            }
            R.id.layout_zhongji -> {//重疾缺口
                // For example, a non-null zhongji list opens the list screen with that list as
                // text and the title "未购买重疾".
                oneKeyArrangeInfo?.zhongji?.let { getListdata(it, "未购买重疾") }

            }
            R.id.layout_yiliao -> {//医疗缺口
                oneKeyArrangeInfo?.yiliao?.let { getListdata(it, "未购买医疗") }

            }
            R.id.layout_yiwai -> {//意外缺口
                oneKeyArrangeInfo?.yiwai?.let { getListdata(it, "未购买意外") }

            }
            R.id.layout_nianjin -> {//年金缺口
                oneKeyArrangeInfo?.nianjin?.let { getListdata(it, "未购买年金") }

            }
            R.id.layout_shouxian -> {//寿险缺口
                oneKeyArrangeInfo?.shouxian?.let { getListdata(it, "未购买寿险") }

            }
            R.id.layout_high -> {//高净值
                queryCustListByWorth("high", "高净值客户")
            }
            R.id.layout_mid -> {//中净值
                queryCustListByWorth("mid", "中净值客户")
            }
            R.id.layout_low -> {//低净值
                queryCustListByWorth("low", "低净值客户")
            }

            R.id.layout_introduce ->{//转介绍中心客户

                queryByIntroduce()
            }
            R.id.btn_introduce_question ->{
                // Shows the value from the last successful threshold query, or the default "2".
                CustIntroduceCenterDialog(requireContext(), introduceSetNum).show()
            }
            R.id.set_introduce ->{//转介绍设置

                requireActivity().startActivity<CustomerIntroduceSettingActivity>()//转介绍中心【设置】
                // The tracking event is sent right after the settings screen is requested.
                BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.24.4.3","转介绍中心【设置】","APP-客户-商机挖掘-一键整理-转介绍中心【设置】")
            }

            R.id.set_value ->{//个人客户净值分析【设置】

                // The settings page opens only when this async request returns, but the tracking
                // call on the next line runs at once.
                queryValueToSetting()
                BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.24.4.2","个人客户净值分析【设置】","APP-客户-商机挖掘-一键整理-个人客户净值分析【设置】")
            }
            R.id.change_type ->{//一键整理缺口类型选择

                BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.24.4.1","一键整理缺口类型选择","APP-客户-商机挖掘-一键整理-一键整理缺口类型选择")
                // The dialog gets the current analysis title text and the last gapTypeList;
                // choosing a row calls initData(true), which reloads every section with the
                // loading dialog shown.
                CustChangeGapTypeDialog(
                    requireContext(),
                    requireView().findViewById<MediumBoldTextView>(R.id.layout_policy_analysis)?.text.toString(),
                    gapTypeList,
                    object : CustChangeGapTypeDialog.OnRowItemClickListener{
                        override fun onItemClick() {
                            initData(true)
                        }
                    }
                )
            }
        }
    }


    /**
     *  查缺口类型列表并保存
     * */
    fun queryGapType() {
        // A failed query is silent: there is no toast, and gapTypeList and the stored JSON keep
        // their previous values.
        CoroutineScope(Dispatchers.IO + viewJob).launch {
            // 获取数据
            val repositoryCustomer = RepositoryCustomer()
            val gapTypeData = repositoryCustomer.queryGapTypeVersion()

            // 切换到主线程更新 UI
            CoroutineScope(Dispatchers.Main + viewJob).launch {
                if(gapTypeData.isSuccess){

                    // A null payload becomes an empty list, so the gap-type dialog always gets a
                    // non-null list.
                    gapTypeList = gapTypeData.data ?: arrayListOf()
                    // Saved through MMKVUtils as a Gson JSON string under the key "gapTypeList",
                    // replaced on each successful query.
                    MMKVUtils.encode("gapTypeList", GsonUtils().myGson().toJson(gapTypeList))

                }
            }
        }
    }

    /**
     *  查询个人客户净值设置
     * */
    fun queryValueToSetting() {
        CoroutineScope(Dispatchers.IO + viewJob).launch {
            val repositoryCustomer = RepositoryCustomer()
            // 获取个人客户净值分析设置
            val customerValueRankData = repositoryCustomer.getCustomerValueRank()
            CoroutineScope(Dispatchers.Main + viewJob).launch {

                closeLoadingView()
                // A default CustomerValueRankInfo is used when the request fails or returns null
                // data.
                var customerValueRank = CustomerValueRankInfo()
                if(customerValueRankData.isSuccess && customerValueRankData.data != null) {
                    customerValueRank = customerValueRankData.data!!
                }

                // Opened whatever the outcome, with isFamily false and the fetched or default rank
                // as extras.
                requireActivity().startActivity<PolicyValueRankSettingActivity>(
                    "isFamily" to false,
                    "valueRank" to customerValueRank
                )
            }
        }
    }

    /**
     * Null until the first successful arrange load; while null, the gap-list clicks and the tip
     * dialog do nothing.
     */
    var oneKeyArrangeInfo: CustomeOneKeyArrangeInfo? = null
    var infoList:List<OneKeyArrangeItemInfo> = arrayListOf()
    /**
     * Set only when the agent-worth request succeeds, and read just to render the tier counts.
     */
    var agentWorthInfo: CustomerAgentWorthInfo? = null

    //转介绍人人数设置
    var introduceSetNum = "2"

    // 缺口类型设置
    var gapTypeList: List<CustomMadeGapTypeInfo> = arrayListOf()

    // 视图生命周期内的协程
    private var viewJob: Job = SupervisorJob()
}
