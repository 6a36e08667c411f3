/*
 * Runs the customer tab of the home screen, which has three top pages (to-do, personal, family)
 * chosen through dataBinding.selectedIndex 0, 1 and 2. Each page has a row of sub-tabs, and the
 * chosen ListType is kept in currentPageIndex. Lists arrive in two ways: through ViewModel
 * LiveData observers registered in setListData, or through RepositoryCustomer calls run on the IO
 * dispatcher and passed back on the main dispatcher. Each result is cached per page as a flat
 * list, its group letters and a letter-to-position map, and goes to the single CustomerListAdapter
 * only while that page is current. A page switch or tab click ends in changeEditLayoutView, which
 * sets the toolbar and calls changeListData and getListData to rebind the cache and fetch again.
 * onViewCreated must register the observers before initViews picks the first page, and the to-do
 * tabs exist only after the presenter calls setResult.
 */
package com.pritaren.app.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerFamilyViewModel
import com.pritaren.app.bean.CustomerPersonalMenuNumInfo
import com.pritaren.app.bean.CustomerPersonalViewModel
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.CustomerValueRankInfo
import com.pritaren.app.bean.ToDoShowTypeInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.dialog.CustHomeSettingRightDialog
import com.pritaren.app.dialog.CustomFamilyScreenDialog
import com.pritaren.app.dialog.CustomSortPopWindow
import com.pritaren.app.fragment.presenter.CustomerTodoPresenter
import com.pritaren.app.fragment.view.ICustomerTodo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pritaren.app.R
import com.pritaren.app.utils.MMKVUtils
import android.widget.TextView
import com.google.gson.Gson
import com.pritaren.app.activity.customer.CustomerGlobalSearchActivity
import com.pritaren.app.activity.customer.OneKeyArrangeActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.bean.CustomerWorthLevelReqInfo
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.dialog.CustProspectiveScreenDialog
import com.pritaren.app.dialog.CustSignPolicyScreenDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CheckHiddenResultUtil
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.OpenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.CustomerDefaultPageChangeLiveData
import com.pritaren.app.bean.CustomerGuideShowLiveData
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.views.QuickIndexView
import com.pritaren.app.views.ShadowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.math.abs
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pritaren.app.bean.CustomerFamilyPageInfo
import com.pritaren.app.network.entity.ApiResponseCustomer
import com.pritaren.app.utils.TextUtils
import android.content.Intent
import android.graphics.Typeface
import com.pritaren.app.activity.customer.BirthdayRemindSettingActivity
import com.pritaren.app.activity.customer.DefaultPageSettingActivity
import com.pritaren.app.dialog.SettingRemindDayDialog
import com.pritaren.app.utils.Global
import com.pritaren.app.views.AttachButton
import org.jetbrains.anko.startActivityForResult
import com.pritaren.app.bean.ToDoInfos
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import com.pritaren.app.dialog.CommonCenterDialog
import org.greenrobot.eventbus.EventBus
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pritaren.app.activity.customer.PolicyValueRankSettingActivity

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {
    /**
     * The ordinal of each value is passed to CustomerListAdapter.setList as the list kind, so
     * reordering these constants changes the numbers the adapter receives for every page.
     */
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

    /**
     * Created in onViewCreated with this fragment as its ICustomerTodo view; getShows answers
     * through setResult, which rebuilds the to-do tabs and their counts.
     */
    var presenter: CustomerTodoPresenter? = null
    /**
     * Bound in onCreateView. selectedIndex marks the top page (0 to-do, 1 personal, 2 family) and
     * drives most visibility rules; isSimple holds the compact-cell switch and is read with !! in
     * onClick.
     */
    var dataBinding: FragmentCustomerManagementBinding? = null
    /**
     * Parsed once in onCreateView. Selected tabs use colorff, unselected tabs use color99 for name
     * and count and color33 for the collapsed title.
     */
    var colorff = 0
    var color33 = 0
    var color99 = 0

    /**
     * True once the app bar has scrolled up by at least 38dp. The offset listener then swaps each
     * tab's shadow card for its compact top title.
     */
    var isTop = false
    /**
     * Set in onResume and cleared in onPause. showLoadingView and showGuideImageOfHide act only
     * while it is true, so fetches started off screen show no dialog.
     */
    var isCurrentFragment = false
    /**
     * The ListType whose list the adapter shows; it can be null on the to-do page before setResult
     * has picked a tab. Nearly every data and visibility branch compares against it.
     */
    var currentPageIndex: ListType? = null
    var personMenuNumInfo: CustomerPersonalMenuNumInfo? = null

    var customerViewModel: CustomerPersonalViewModel? = null

    var familyViewModel: CustomerFamilyViewModel? = null
    var mLayoutManager: LinearLayoutManager? = null
    /**
     * JSON array of CustomerSignPolicyItemInfo read by the birthday open-more callback. Its items
     * are appended when the list opens, and the same number of items is removed from the end when
     * it closes.
     */
    var closeListStr: String? = null

    /**
     * Cleared by every click in onClick, so initToPersonalPage switches pages only if the user has
     * not touched the screen yet.
     */
    var isFirstSwitch = true
    var familySortPopWindow: CustomSortPopWindow? = null
    var customerSortPopWindow: CustomSortPopWindow? = null
    var settingRightDialog: CustHomeSettingRightDialog? = null
    var familyScreenDialog: CustomFamilyScreenDialog? = null
    var listAdapter: CustomerListAdapter? = null
    var toDoTabData = mutableListOf<ToDoShowTypeInfo>()
    var personalTabData = mutableListOf<ToDoShowTypeInfo>()
    // 更新信息
    var updateUrl: String? = null

    /**
     * 家庭界面
     */
    val sortList = listOf("按字母排序", "按生日排序", "按净值排序", "按沟通时间排序")
    /**
     * Unlike sortList it has no net-worth entry, so index 2 here means communication time;
     * getProspectiveData sends that as sort "4" to match sortList index 3.
     */
    val sortProList = listOf("按字母排序", "按生日排序", "按沟通时间排序")
    /**
     * 0 sorts families by letter and 1 by net worth. It indexes familySortList and picks
     * "firstChar" or "ValueLevel" in queryFamilyData.
     */
    var familySortIndex = 0
    var starSortIndex = 0
    /**
     * Index into sortList for the customer page; getCustomerData sends it plus one as the sort
     * code, and onActivityResult sets it to 2 when net-worth sorting is turned on.
     */
    var signSortIndex = 0
    var prospectiveSortIndex = 0
    /**
     * The last to-do tab chosen. It stays null until setResult falls back to the first tab, and
     * changeToToDoPage copies it into currentPageIndex.
     */
    var toDoPageIndex: ListType? = null
    /**
     * The last personal tab chosen; it starts at STAR, so the first visit to the personal page
     * opens the star list.
     */
    var personalPageIndex = ListType.STAR
    var familyRequestInfo = CustomerFamilyRequestInfo()
    var familyList = mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Maps each group name to the list position of that group's first item, for the quick index
     * scroll. Example: groups A with 3 items and B with 2 give A→0 and B→3.
     */
    var familyLetterMap = hashMapOf<String, Int>()
    var familyLetters = mutableListOf<String>()
    /**
     * Passed to PolicyValueRankSettingActivity by goSettingValueRank whenever the current page is
     * not CUSTOMER.
     */
    var familyWorthLevelInfo = CustomerValueRankInfo()
    var familySortList = listOf("按字母排序", "按净值排序")

    /**
     * 星标客户
     */
    var starRequestInfo = CustomerSignPolicyReqInfo(orgFlag = "1")
    var starList = mutableListOf<CustomerSignPolicyItemInfo>()
    var starLetterMap = hashMapOf<String, Int>()
    var starLetters = mutableListOf<String>()
    var starUnHideNum = ""
    var starHideNum = ""
    /**
     * Grey until a screen dialog applies a filter, then orange. changeEditLayoutView paints
     * tv_screen from this field, so the filter state stays when the user returns to the star tab.
     */
    var starScreenColor = "#5C6876"
    /**
     * Total from the last star response, kept as text and shown through formatListNum only while
     * STAR is current.
     */
    var starCurrentNum = "0"
    /**
     * 签约客户请求参数
     */
    var customerRequestInfo =
        CustomerSignPolicyReqInfo(orgFlag = "2")
    /**
     * Filled by the sign-policy observer in the same grouped way as starList; customerRequestInfo
     * above starts with orgFlag "2" and is replaced wholesale by the screen dialog.
     */
    var customerList = mutableListOf<CustomerSignPolicyItemInfo>()
    var customerLetterMap = hashMapOf<String, Int>()
    var customerLetters = mutableListOf<String>()
    var signUnHideNum = ""
    var signHideNum = ""
    var customerScreenColor = "#5C6876"
    /**
     * 个人分层
     */
    var personalValueRank = CustomerValueRankInfo()
    /**
     * 签约
     */
    var signCurrentNum = "0"
    /**
     * 准客户
     */
    var prospectiveRequestInfo =
        CustomerSignPolicyReqInfo(orgFlag = "3")
    /**
     * Filled by the prospective observer; selectAll and deleteCustomer work on these items' choice
     * flags.
     */
    var prospectiveList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    var prospectiveLetterMap = hashMapOf<String, Int>()
    var prospectiveLetters = mutableListOf<String>()
    var prospectiveUnHideNum = ""
    var prospectiveHideNum = ""
    var prospectiveScreenColor = "#5C6876"
    /**
     * 准签约
     */
    var prosCurrentNum = "0"
    /**
     * 陌生人
     */
    var strangeRequestInfo =
        CustomerSignPolicyReqInfo(orgFlag = "3")
    /**
     * Filled by the strange-customer observer. getStrangeData builds its own request, so
     * strangeRequestInfo above is not what the fetch sends.
     */
    var strangeList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    var strangeLetterMap = hashMapOf<String, Int>()
    var strangeLetters = mutableListOf<String>()
    var custResourceList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Resource filter code sent to getCustReceiveFeedBackList: "00" for all, "03" and "04" from
     * the resource buttons. handleResourceBtnSel sets it before it fetches again.
     */
    var operatetype = "00"
    var allocationList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Page number for the allocation list; getAllocationListData resets it to 1 on refresh and
     * adds one on load-more.
     */
    var pageNum = 1
    var waitDealList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    var waitDealLetters = mutableListOf<String>()
    var waitDealLetterMap = hashMapOf<String, Int>()
    var birthdayList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    /**
     * Last value passed to the birthday open-more callback; true means the closeListStr items are
     * currently appended.
     */
    var isOpened: Boolean? = false
    /**
     * Remind-ahead days picked in SettingRemindDayDialog; it is handed back to the dialog as the
     * preset the next time it opens.
     */
    var remindDay = ""

    var scheduleList =
        mutableListOf<CustomerSignPolicyItemInfo>()
    var scheduleLetters =
        mutableListOf<String>()
    var scheduleLetterMap = hashMapOf<String, Int>()

    /**
     * Builds only the colors, the personal tab set and the binding; all view lookups wait for
     * onViewCreated because they go through requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        colorff = Color.parseColor("#ffffff")
        color99 = Color.parseColor("#999999")
        color33 = Color.parseColor("#333333")
        personalTabData = mutableListOf(
            ToDoShowTypeInfo("星标客户",0,R.drawable.custom_star_sel,R.drawable.custom_star_un,ListType.STAR),
            ToDoShowTypeInfo("客户",0,R.drawable.custom_person_sel,R.drawable.custom_person_un,ListType.CUSTOMER),
            ToDoShowTypeInfo("准客户",0,R.drawable.custom_zhunkehu_sel,R.drawable.custom_zhunkehu_un,ListType.PROSPECTIVE),
            ToDoShowTypeInfo("陌生客户",0,R.drawable.custom_mosheng_sel,R.drawable.custom_mosheng_un,ListType.STRANGE))
        // attachToRoot is false because the fragment manager adds the returned root itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_management,container,false)
        return dataBinding?.root
    }

    /**
     * Order matters: setListData registers the LiveData observers before anything can post. The
     * presenter must exist before initViews, because changeToToDoPage calls getShows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListData()
        presenter = CustomerTodoPresenter(this)
        presenter?.getShows()
        initViews()
        // Reads the saved simple/regular mode on the IO dispatcher without the default flag.
        queryListType(false)
    }

    /**
     * Marks the fragment as visible before the guide check, which needs isCurrentFragment.
     */
    override fun onResume() {
        super.onResume()
        isCurrentFragment = true
        // A stored value of "1" under TAB_BAR_3 skips the hide guide; anything else, including the
        // default "0", lets showGuideImageOfHide decide.
        if (MMKVUtils.decodeString("TAB_BAR_3","0") != "1"){
            showGuideImageOfHide()
        }

    }
    /**
     * Stops showLoadingView from opening dialogs while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        isCurrentFragment = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * A single click handler for the whole layout, bound through dataBinding.onClickListener in
     * initViews and dispatched on view id.
     */
    override fun onClick(v: View?) {
        // Any click cancels the pending first switch that initToPersonalPage would perform.
        isFirstSwitch = false
        // A null view returns before any branch runs.
        when (v?.id ?: return) {

            R.id.custom_setting -> {
                // The isAdded check keeps the dialog from calling requireActivity on a detached
                // fragment.
                if (isAdded) {
                    showSettingRightDialog()
                    //客户|设置页面
                    BuryingPointUtils.uploadCustSpm(
                        requireActivity(),
                        "100.14.27",
                        "客户|设置",
                        "APP-客户-设置"
                    )
                }

            }
            // 客户
           R.id.title_custom -> {
           }
            // 保单
           R.id.title_policy -> {
               // Only acts when this fragment is hosted inside CustPolicyFragment; otherwise the
               // policy title does nothing.
               if (parentFragment is CustPolicyFragment) {
                   (requireActivity() as? HomePageActivity)?.clickWhich(3)
                   if (isAdded) {
                       // 保单
                       BuryingPointUtils.uploadCustSpm(
                           requireContext(),
                           "BD01.00.01",
                           "客户页点击保单",
                           "APP-客户/保单-保单"
                       )
                   }
               }
           }

           //待办
           R.id.tv_todo -> {
               changeToToDoPage()
           }

            //个人
           R.id.tv_person -> {
               changeToPersonalPage()
           }

          //家庭
           R.id.tv_family -> {
               changeToFamilyPage()
           }
          //简化版开关
           R.id.custom_switch_single -> {
               // Flips the compact-cell flag; the !! means isSimple must already hold a value from
               // the binding or from loadAgentVersion.
               dataBinding?.let {
                    it.isSimple = !it.isSimple!!
               }
               // Posting to the shared SimpleCellLiveData reaches the observer registered in
               // initViews, which tells listAdapter to switch cell style.
               SimpleCellLiveData.getInstance().value=dataBinding?.isSimple
               // Stores the new mode remotely; true is saved as "02" and false as "01".
               saveListType(dataBinding?.isSimple!!)
               if (dataBinding?.isSimple!! && isAdded) {
                   //切换简化版
                   BuryingPointUtils.uploadCustSpm(
                       requireContext(),
                       "100.14.24.6",
                       "切换简化版",
                       "客户-切换简化版",
                       "切换简化版"
                   )
               } else {
                   // 切换常规版
                   BuryingPointUtils.uploadCustSpm(
                       requireContext(),
                       "100.14.24.5",
                       "切换常规版",
                       "客户-切换常规版",
                       "切换常规版"
                   )
               }
           }
            //一键整理
           R.id.custom_arrange -> {
               // Opens the one-key arrange screen with no extras.
               activity?.startActivity<OneKeyArrangeActivity>()
               if (isAdded) {
                   //一键整理
                   BuryingPointUtils.uploadSpm(
                       requireContext(),
                       "100.14.24.4",
                       "",
                       "一键整理",
                       "客户-一键整理"
                   )
               }

           }
            //全局搜索
           R.id.custom_search -> {
               requireActivity().startActivity<CustomerGlobalSearchActivity>()
               BuryingPointUtils.uploadCustSpm(
                   requireActivity(),
                   "100.14.10.1",
                   "搜索页面",
                   "客户——全局搜索"
               )
            }

           /**
             * 生日提醒
             */
           R.id.remind_btn -> {
               handleChoice(true)
               if (isAdded) {
                   // 开启/关闭提醒
                   BuryingPointUtils.uploadCustSpm(
                       requireContext(),
                       "100.14.18.5",
                       "开启/关闭提醒",
                       "查看生日提醒列表页-开启/关闭提醒"
                   )
               }
           }
           R.id.remind_day_cancel -> {
               handleChoice(false)
               if (isAdded) {
                   // 开启提醒
                   BuryingPointUtils.uploadCustSpm(
                       requireContext(),
                       "100.14.18.5.1",
                       "开启/关闭提醒",
                       "查看生日提醒列表页-开启/关闭提醒-开启提醒"
                   )
               }
           }
            //托管更新弹窗
           R.id.tv_bt_update -> {
               if (isAdded) {
                   // updateUrl comes from the last family response, so this does nothing until a
                   // family list has loaded with a urlName.
                   updateUrl?.run{
                       OpenUtils.getUrlJump(requireContext(),  this,"","");
                   }
                   // 托管报告更新提醒
                   BuryingPointUtils.uploadCustSpm(
                       requireContext(),
                       "100.14.16.4",
                       "托管报告更新提醒",
                       "查看家庭列表页-点击去更新"
                   )
               }
           }
            //查看家庭操作记录
           R.id.tv_margelog_family -> {
               // Opens the operation log page by key; this branch has no isAdded guard, unlike
               // most others.
               OpenUtils.getUrlJump(context, "maintainList");

               BuryingPointUtils.uploadCustSpm(
                   requireContext(),
                   "100.14.16.24",
                   "操作记录",
                   "查看家庭列表页-操作记录"
               )
           }
            //家庭筛选
           R.id.tv_screen_family -> {
               // Hands the current family filter to the dialog; the callback set up in initViews
               // stores the chosen filter, recolours the label and fetches again.
               familyScreenDialog?.setInfo(familyRequestInfo)
           }
            //家庭列表排序
           R.id.tv_family_sort -> {
               // Marks the sort label orange and selected before the worth-level fetch;
               // onFamilySortRefreshed clears the selected state afterwards.
               requireView().findViewById<TextView>(R.id.tv_family_sort)?.setTextColor(Color.parseColor("#FF8C00"))
               requireView().findViewById<TextView>(R.id.tv_family_sort)?.isSelected = true

               getLoadingDialog()

               // The request runs on the IO dispatcher with sortType 1, and applyFamilySortResult
               // receives the value back on the main dispatcher.
               CoroutineScope(Dispatchers.IO).launch {
                   val repositoryCustomer = RepositoryCustomer()
                   val info = CustomerWorthLevelReqInfo(sortType=1)
                   val value = repositoryCustomer.queryWorthLevel(info)

                   CoroutineScope(Dispatchers.Main).launch {
                       applyFamilySortResult(value)
                   }
               }
           }

           /**
            * 星标客户
            */
            //操作记录
           R.id.btn_record -> {
               OpenUtils.getUrlJump(context, "maintainList")

               // The same log page opens for every personal tab; only the tracking event code
               // changes with currentPageIndex.
               if(currentPageIndex==ListType.STAR) {
                       //查看操作记录
                       BuryingPointUtils.uploadCustSpm(
                           requireContext(),
                           "100.14.1.18",
                           "查看操作记录",
                           "星标客户-查看星标客户列表页-查看操作记录"
                       )
               }
               if(currentPageIndex==ListType.CUSTOMER) {
                       //查看操作记录
                       BuryingPointUtils.uploadCustSpm(
                           requireContext(),
                           "100.14.2.20",
                           "操作记录",
                           "客户-查看个人客户列表页-查看操作记录"
                       )
               }
               if(currentPageIndex==ListType.PROSPECTIVE) {
                       //查看操作记录
                       BuryingPointUtils.uploadCustSpm(
                           requireContext(),
                           "100.14.3.21",
                           "操作记录",
                           "查看准客户列表页-查看操作记录"
                       )
               }
               if(currentPageIndex==ListType.STRANGE) {
                       //查看操作记录
                       BuryingPointUtils.uploadCustSpm(
                           requireContext(),
                           "100.14.4.9",
                           "操作记录",
                           "查看陌生客户列表页-查看操作记录"
                       )
               }
           }
            // 筛选
           R.id.tv_screen -> {
               // The prospective page has its own screen dialog; every other page uses the
               // sign-policy dialog with the star or customer request.
               when(currentPageIndex){
                   ListType.PROSPECTIVE -> {
                       CustProspectiveScreenDialog(
                           requireActivity(),
                           prospectiveRequestInfo,
                           object : CustProspectiveScreenDialog.OnCustScreenDialogCallBack {
                               override fun custScreenDialogCallBackInfo(signPolicyReqInfo: CustomerSignPolicyReqInfo) {
                                   // Remembered so that changeEditLayoutView can paint tv_screen
                                   // orange again after a tab switch.
                                   prospectiveScreenColor = "#FF8C00"
                                   requireView().findViewById<TextView>(R.id.tv_screen).setTextColor(
                                       Color.parseColor(
                                           "#FF8C00"
                                       )
                                   )
                                   // The dialog result replaces the whole request object, so any
                                   // hide value it carries is kept by getProspectiveData rather
                                   // than reset to "N".
                                   prospectiveRequestInfo = signPolicyReqInfo
                                   getListData()
                                   BuryingPointUtils.uploadCustSpm(
                                       requireContext(),
                                       "100.14.3.5",
                                       "客户筛选",
                                       "准客户-查看准客户列表页-筛选",
                                       Gson().toJson(signPolicyReqInfo)
                                   )
                               }
                           }).doShow()
                   }
                   else ->{
                       // STAR edits starRequestInfo; any other page that reaches here edits
                       // customerRequestInfo.
                       val custInfo = if(currentPageIndex==ListType.STAR) starRequestInfo else customerRequestInfo
                       CustSignPolicyScreenDialog(requireActivity(),false,
                           custInfo,
                           object : CustSignPolicyScreenDialog.OnCustomScreenDialogCallBack {
                               override fun custScreenDialogCallBackInfo(signPolicyReqInfo: CustomerSignPolicyReqInfo) {
                                   // The callback checks currentPageIndex again when it fires, so
                                   // it writes to the page that is current at that moment.
                                   if(currentPageIndex==ListType.STAR){
                                       starRequestInfo = signPolicyReqInfo
                                       starScreenColor = "#FF8C00"
                                   } else {
                                       customerRequestInfo = signPolicyReqInfo
                                       customerScreenColor = "#FF8C00"
                                   }
                                   requireView().findViewById<TextView>(R.id.tv_screen).setTextColor(
                                       Color.parseColor(
                                           "#FF8C00"
                                       )
                                   )
                                   // Fetches the list again with the new filter; getListData picks
                                   // the loader from currentPageIndex.
                                   getListData()
                                   if(currentPageIndex==ListType.STAR) {
                                       BuryingPointUtils.uploadCustSpm(
                                           requireContext(),
                                           "100.14.1.4",
                                           "星标客户筛选",
                                           "查看星标客户列表页-筛选",
                                           GsonUtils().myGson().toJson(signPolicyReqInfo)
                                       )
                                   } else {
                                       BuryingPointUtils.uploadCustSpm(
                                           requireContext(),
                                           "100.14.2.5",
                                           "个人客户筛选",
                                           "查看个人客户列表页-筛选",
                                           GsonUtils().myGson().toJson(signPolicyReqInfo)
                                       )
                                   }
                               }
                           }).doShow()
                   }
               }



           }

           /**
            *
         * 个人客户
            */
          //融合合并
           R.id.btn_merge -> {
               // Opens the merge recommendation page; the if without braces guards only the
               // tracking call below it.
               OpenUtils.getUrlJump(requireContext(), "mergeRecommendMerge", "", "");
               if (isAdded)
               BuryingPointUtils.uploadCustSpm(
                   requireContext(),
                   "100.14.2.22",
                   "系统推送疑似客户",
                   "客户-查看个人客户列表页-推荐合并客户页面"
               )
            }

            /**
             * 开发仓
             */
            //全部
           R.id.resource_all -> {
               // The codes match the tag values on the three resource buttons, which
               // handleResourceBtnSel uses to style them.
               handleResourceBtnSel("00")
           }
            //准保
           R.id.resource_confirm -> {
               handleResourceBtnSel("03")
           }

            //已失效
           R.id.resource_feedback -> {
               handleResourceBtnSel("04")
           }

           R.id.btn_i_know -> {
               // STAR, CUSTOMER and PROSPECTIVE map to "1", "2" and "3", the same codes
               // checkHiddenResult and getCustomerHideNum use; other pages send an empty type.
               var customType=""
               when(currentPageIndex){
                   ListType.STAR->{ customType= "1" }
                   ListType.CUSTOMER->{ customType= "2" }
                   ListType.PROSPECTIVE->{ customType= "3" }
                   else ->{}
               }
               // Hides the batch-hide banner at once, before the confirmation is sent.
               setHideResultTipStatus("")
               CheckHiddenResultUtil.confirmhiddenstate(customType)
           }

            /**
             * 陌生客户
             */

            //排序
            R.id.tv_sort -> {
                // Marks the sort label orange and selected; onSortRefreshed later writes the
                // chosen title and clears the selection.
                requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor(Color.parseColor("#FF8C00"))
                requireView().findViewById<TextView>(R.id.tv_sort).isSelected = true

                getLoadingDialog()

                // Loads the customer value rank on the IO dispatcher, and applyCustomerSortResult
                // receives it on the main dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                    val repositoryCustomer = RepositoryCustomer()
                    val value = repositoryCustomer.getCustomerValueRank()

                    CoroutineScope(Dispatchers.Main).launch {
                        applyCustomerSortResult(value)
                    }
                }
            }

            //编辑
            R.id.tv_edit -> {
                // Switches the list into multi-select with the delete bar shown; btn_cancel_del
                // reverses it.
                handleProspectiveChoice(true)
                BuryingPointUtils.uploadCustSpm(
                    requireContext(),
                    "100.14.3.23",
                    "编辑",
                    "查看准客户列表页-编辑"
                )
            }

            //点击按钮->取消删除陌生客户
            R.id.btn_cancel_del -> {
                handleProspectiveChoice(false)
            }

            //全选
            R.id.btn_select_all -> {
                selectAll()
            }

            //删除陌生客户
            R.id.btn_confirm_delete -> {
                // deleteCustomer acts only on the PROSPECTIVE page.
                deleteCustomer()
            }

            //生日提醒配置
            R.id.remind_day ->{
                showSetRemindDayDialog()
            }

            //选择按钮
            R.id.birthday_sel -> {
                // The select button reacts only on the birthday list.
                currentPageIndex.takeIf { it==ListType.BIRTHDAY }?.let {
                    handleSel()
                }
            }

            //开启生日提醒
            R.id.remind_day_open -> {
                // "01" and "02" are passed on with the chosen birthday customers; doBirthdayRemind
                // stops with a toast if none are chosen.
                doBirthdayRemind("01")
                BuryingPointUtils.uploadCustSpm(
                    requireContext(),
                    "100.14.18.5.1",
                    "开启/关闭提醒",
                    "查看生日提醒列表页-开启/关闭提醒-开启提醒"
                )
            }

            //一键关闭所有提醒
            R.id.birthday_sel_close -> {
                doBirthdayRemind("02")
                BuryingPointUtils.uploadCustSpm(
                    requireContext(),
                    "100.14.18.5.2",
                    "开启/关闭提醒",
                    "查看生日提醒列表页-开启/关闭提醒-关闭提醒"
                )
            }

            R.id.imgv_add -> {
                // The personal page opens the add-customer form; the family and to-do pages both
                // open family creation.
                if(dataBinding?.selectedIndex==1){
                    OpenUtils.getUrlJump(requireContext(), "addPreCustomer", "", "");
                }else{
                    // 新建
                    OpenUtils.getUrlJump(requireContext(), "createFamily", "", "");
                }

            }
        }
    }

    /**
     * Runs once from onViewCreated after the presenter exists. It picks the first page, wires the
     * observers, adapter, quick index, dialogs, sort popups and refresh layout.
     */
    fun initViews() {
        // Looks up the system status bar height resource so the compact switch can sit below the
        // status bar.
        val statusBarHeightId = activity?.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 48
        val statusBarHeight = activity?.resources!!.getDimensionPixelSize(statusBarHeightId)
        val layoutParams = requireView().findViewById<ImageView>(R.id.custom_switch_single)?.layoutParams as? ConstraintLayout.LayoutParams
        // Top margin is status bar height plus 11dp; the margin is applied only if the switch uses
        // ConstraintLayout params.
        layoutParams?.setMargins(0, statusBarHeight + DensityUtils.dip2px(context, 11F), 0, 0)
        requireView().findViewById<ImageView>(R.id.custom_switch_single)?.layoutParams = layoutParams
        // 页面监听及显示初始化
        dataBinding?.onClickListener = this
        // The saved default page decides the first page: "GR" personal, "JT" family, "DGJ" or no
        // saved value to-do; any other stored value switches nothing.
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
        // Reacts when the default page is changed elsewhere, switching only if the page is not
        // already shown; values other than "GR" and "JT" go to to-do.
        CustomerDefaultPageChangeLiveData.getInstance().observe(viewLifecycleOwner) {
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
        // Runs on every app bar scroll step. It restyles the tabs of the current top page; the
        // family page passes an empty list, so nothing changes there.
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout2)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The collapse threshold is 38dp converted to pixels; at a density of 3 that is
                // 114px of upward offset.
                isTop = abs(verticalOffset) >= DensityUtils.dip2px(requireActivity(), 38F)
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
                    titleTV?.visibility = if (isTop) View.VISIBLE else View.GONE
                    requireView().findViewById<TabLayout>(R.id.tabLayout2)?.getTabAt(index)?.view?.findViewById<ShadowLayout>(R.id.shadow)?.visibility =
                        if (isTop) View.GONE else View.VISIBLE
                }
            }
        })
        // One adapter serves every page; setList is called with a page's cached list and its
        // ListType ordinal each time the page changes.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = mLayoutManager
            // Called by the adapter after it changes an item. The to-do page asks the presenter
            // for fresh tabs and counts, and other pages fetch their list again.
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
            // Only the birthday list reacts to the open-more toggle; other pages ignore it.
            listAdapter?.setOpenMoreCallBack(object : CustomerListAdapter.OnOpenMoreCallBack {
                override fun openMore(open: Boolean?) {
                    if (currentPageIndex == ListType.BIRTHDAY) {
                        // Parsed again on every toggle, so the number removed on close matches the
                        // number added on open. Example: 5 rows plus 3 parsed items gives 8 when
                        // open and 5 when closed.
                        val birthdayListType = GsonUtils().myGson().fromJson<List<CustomerSignPolicyItemInfo>>(
                            closeListStr,
                            object : TypeToken<List<CustomerSignPolicyItemInfo>>() {}.type
                        )
                        isOpened = open
                        if (open == true && birthdayListType != null) {
                            listAdapter?.getList()?.addAll(birthdayListType)
                        } else if (birthdayListType != null) {
                            for (index in birthdayListType.indices) {
                                // Removes from the end, which assumes the appended items are still
                                // the last rows.
                                listAdapter?.getList()?.removeLast()
                            }
                        }
                        listAdapter?.notifyDataSetChanged()
                    }
                }
            })
        }
        // 列表属性初始化
        SimpleCellLiveData.getInstance().observe(viewLifecycleOwner) {
            // Keeps the adapter's cell style in step with the compact switch, including the value
            // posted by onClick.
            listAdapter?.isShowSimple(it)
        }
        // A letter maps to the first row of its group, and the scroll puts that row at the top.
        // Pages missing from the map, such as BIRTHDAY or NEW_CUSTOMER, use an empty map, so no
        // scroll happens.
        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setOnIndexChangeListener {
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
            letterMap[it]?.let { pos ->
                (requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(pos, 0)
            }
        }


        // Forwards meet-mode changes to the adapter through onMeetModeChanged.
        MeetModeChangeLiveData.getInstance().observe(viewLifecycleOwner) {
            onMeetModeChanged()
        }

        // Shows the hide guide again whenever the shared guide LiveData posts.
        CustomerGuideShowLiveData.getInstance().observe(viewLifecycleOwner) {
            onGuideHideClicked()
        }
        GlideUtils.load(requireView().findViewById(R.id.custom_arrange), R.mipmap.custom_arrange_gif)
        // Built once and reused for every family screen request.
        familyScreenDialog = CustomFamilyScreenDialog(requireActivity(), object : CustomFamilyScreenDialog.OnCustomScreenDialogCallBack {
            override fun customScreenDialogCallBackInfo(info: CustomerFamilyRequestInfo) {
                // Compares the result with a newly built default request; a match paints the label
                // grey and anything else paints it orange.
                val selectText = if (info == CustomerFamilyRequestInfo()) {
                    "#5C6876"
                } else {
                    "#FF8C00"
                }

                requireView().findViewById<TextView>(R.id.tv_screen_family)?.setTextColor(Color.parseColor(selectText))
                familyRequestInfo = info
                getListData()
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

        // Writes the label for the current familySortIndex, which is 0 (letter sort) until a
        // setting result changes it.
        requireView().findViewById<TextView>(R.id.tv_family_sort)?.text = familySortList[familySortIndex]
        familySortPopWindow = CustomSortPopWindow(requireActivity())
        // When the popup closes, the dim layer color_bg is hidden and the adapter is asked to
        // redraw.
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
        // Closing the customer sort popup hides the dim layer and starts an automatic refresh,
        // which reaches onRefresh and so getListData.
        customerSortPopWindow?.setOnDismissListener {
            requireView().findViewById<View>(R.id.color_bg)?.visibility = View.GONE
            (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)).autoRefresh()
        }


        // 刷新控件
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            // Load-more is enabled here but changeEditLayoutView turns it on only for
            // NEW_CUSTOMER; automatic load-more is off, so paging needs a pull.
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(false)
            setEnableScrollContentWhenLoaded(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Pull to refresh on the to-do page only asks the presenter for tabs; the other
                // pages fetch their current list.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (dataBinding?.selectedIndex == 0) {
                        presenter?.getShows()
                    } else {
                        getListData()
                    }
                }

                // Only the allocation list pages; on other pages a load-more pull does nothing
                // here.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (currentPageIndex == ListType.NEW_CUSTOMER) {
                        getAllocationListData(true)
                    }
                }
            })
        }
    }

    /**
     * Lets the adapter redraw its rows for the new meet mode.
     */
    private fun onMeetModeChanged() {
        listAdapter?.changeMeetMode()
    }

    private fun onGuideHideClicked() {
        showGuideImageOfHide()
    }

    // Shows the chosen family sort and clears the label's selected state.
    private fun onFamilySortRefreshed() {
        requireView().findViewById<TextView>(R.id.tv_family_sort)?.text =
            familySortList[familySortIndex]
        requireView().findViewById<TextView>(R.id.tv_family_sort)?.isSelected = false
    }

    // Shows the chosen sort of the current page and reports it to the tracking service.
    private fun onSortRefreshed() {
        // The customer page uses signSortIndex with sortList; every other page uses
        // prospectiveSortIndex with sortProList.
        val sortIndex = if (currentPageIndex == ListType.CUSTOMER) {
            signSortIndex
        } else {
            prospectiveSortIndex
        }
        val sortTitle = if (currentPageIndex == ListType.CUSTOMER) {
            sortList[signSortIndex]
        } else {
            sortProList[prospectiveSortIndex]
        }
        requireView().findViewById<TextView>(R.id.tv_sort)?.apply {
            text = sortTitle
            // Index 0 (letter sort) is the default and shows grey; any other sort shows orange.
            setTextColor(Color.parseColor(if (sortIndex == 0) "#5C6876" else "#FF8C00"))
            isSelected = false
        }
        var spm = "100.14.2.7"
        if (currentPageIndex == ListType.CUSTOMER) {
            if (sortIndex == 1) {
                spm = "100.14.2.8"
            } else if (sortIndex == 2) {
                spm = "100.14.2.23"
            } else if (sortIndex == 3) {
                spm = "100.14.2.25"
            } else {
                spm = "100.14.2.7"
            }
        } else {
            if (sortIndex == 0) {
                spm = "100.14.3.7"
            } else if (sortIndex == 1) {
                spm = "100.14.3.8"
            } else if (sortIndex == 2) {
                spm = "100.14.3.24"
            }
        }
        val movePageText = if (currentPageIndex == ListType.CUSTOMER) {
            "客户"
        } else {
            "准客户"
        }
        // Resolves to the same title as sortTitle, used as the event name and inside the page path
        // text.
        val movePageTitle = if (currentPageIndex == ListType.CUSTOMER) {
            sortList[sortIndex]
        } else {
            sortProList[sortIndex]
        }
        BuryingPointUtils.uploadCustSpm(
            requireContext(),
            spm,
            movePageTitle,
            "查看${movePageText}列表页-${movePageTitle}"
        )
    }

    /**
     * Must run after the view exists, because each observer is bound to viewLifecycleOwner. Every
     * observer rebuilds its page cache on success but touches the adapter only when its page is
     * current, so a late reply for a hidden tab does not replace the visible list.
     */
    fun setListData() {
        familyViewModel = ViewModelProvider(this).get(CustomerFamilyViewModel::class.java)
        familyViewModel?.getCustomerFamilyInfoLiveData()?.observe(viewLifecycleOwner, object :
            Observer<ApiResponseCustomer<CustomerFamilyPageInfo>> {
            override fun onChanged(response: ApiResponseCustomer<CustomerFamilyPageInfo>) {
                // A failed family response changes nothing, but the loading view and refresh
                // indicator are still closed below.
                if (response.isSuccess) {
                    val data = response.data
                    updateUrl = data?.urlName
                    // A reportMarkNum of 0 hides the report banner; any other value shows it with
                    // the count set apart in orange.
                    if (data?.reportMarkNum == 0) {
                        requireView().findViewById<LinearLayout>(R.id.ninde_layout).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ninde_layout).visibility =
                            View.VISIBLE
                        // Example: reportMarkNum 2 gives "您的 2 组家庭建议重新生成托管报告" with "2" styled.
                        val describe =
                            "您的 ${data?.reportMarkNum} 组家庭建议重新生成托管报告"
                        requireView().findViewById<TextView>(R.id.tv_ninde).text = TextUtils.setTextSpecialStyle(
                            describe,
                            data?.reportMarkNum.toString(),
                            "#FF8C00"
                        )
                    }
                    // Clearing before refilling means a success with no sortlist leaves the family
                    // page empty rather than stale.
                    familyList.clear()
                    familyLetterMap.clear()
                    familyLetters.clear()
                    // Flattens the letter groups into one list; a running total gives each letter
                    // the position of its first row, and empty groups are skipped.
                    data?.sortlist?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                // Only the first item of each group carries the group name, which
                                // marks where a new letter section starts.
                                it.list[0].letter = it.sortName
                                // 字母分组数据源赋值
                                familyList.addAll(it.list)
                                // 字母分组字母赋值
                                familyLetters.add(it.sortName)
                                // 字母分组字母和数量map
                                familyLetterMap[it.sortName] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    TextUtils.setTextSpecialStyle(
                        "共 ${familyList.size} 个家庭",
                        "${familyList.size}",
                        "#FF8C00"
                    ).let {
                        requireView().findViewById<TextView>(R.id.tv_family_number)?.text = it
                    }

                    // The count label above is updated even when FAMILY is not current.
                    if (currentPageIndex == ListType.FAMILY) {
                        listAdapter?.setList(familyList, ListType.FAMILY.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(familyLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (familyList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无家庭"
                    }
                }
                // Runs on success and failure alike, so the loading dialog and pull indicator
                // always end.
                closeLoadingView()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            }


        })

        // One ViewModel serves the four personal lists, each with its own LiveData.
        customerViewModel = ViewModelProvider(this).get(CustomerPersonalViewModel::class.java)
        // Star list observer; it follows the same clear, group and bind steps as the family
        // observer.
        customerViewModel?.getCustomerStarLiveData()?.observe(viewLifecycleOwner) { response ->
            closeLoadingView()
            // A failure shows the server message and leaves the cached star data as it was.
            if (response.isSuccess == true) {
                response.data.let {
                    // response.total is stored as text even if it is null, in which case the label
                    // would read "null".
                    starCurrentNum = "${response.total}"
                    starList.clear()
                    starLetterMap.clear()
                    starLetters.clear()
                    it?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                it.list[0].letter = it.name
                                // 字母分组数据源赋值
                                starList.addAll(it.list)
                                // 字母分组字母赋值
                                starLetters.add(it.name)
                                // 字母分组字母和数量map
                                starLetterMap[it.name] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    // The total count label is updated only while the star tab is showing.
                    if (currentPageIndex == ListType.STAR) {
                        formatListNum(starCurrentNum)
                        listAdapter?.setList(starList, ListType.STAR.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(starLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (starList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无星标客户"
                    }

                }
            } else {
                showToast(response.message)
            }
            //刷新完成 重置
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            closeLoadingView()
        }
        // Signed-customer observer; it fills customerList and signCurrentNum in the same way.
        customerViewModel?.getCustomerSignPolicyInfoLiveData()?.observe(viewLifecycleOwner) { response ->
            closeLoadingView()
            if (response.isSuccess == true) {
                response.data.let {
                    signCurrentNum = "${response.total}"
                    customerList.clear()
                    customerLetterMap.clear()
                    customerLetters.clear()
                    it?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                it.list[0].letter = it.name
                                // 字母分组数据源赋值
                                customerList.addAll(it.list)
                                // 字母分组字母赋值
                                customerLetters.add(it.name)
                                // 字母分组字母和数量map
                                customerLetterMap[it.name] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    if (currentPageIndex == ListType.CUSTOMER) {
                        formatListNum(signCurrentNum)
                        listAdapter?.setList(customerList, ListType.CUSTOMER.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(customerLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (customerList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无客户"
                    }
                }
            } else {
                showToast(response.message)
            }
            //刷新完成 重置
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            closeLoadingView()
        }

        // The strange-customer observer keeps no total, which matches changeEditLayoutView hiding
        // tv_current_num on STRANGE.
        customerViewModel?.getCustomerStrangeLiveData()?.observe(viewLifecycleOwner) {
            closeLoadingView()
            if (it.isSuccess == true) {
                it.data.let {
                    strangeList.clear()
                    strangeLetterMap.clear()
                    strangeLetters.clear()
                    it?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                it.list[0].letter = it.name
                                // 字母分组数据源赋值
                                strangeList.addAll(it.list)
                                // 字母分组字母赋值
                                strangeLetters.add(it.name)
                                // 字母分组字母和数量map
                                strangeLetterMap[it.name] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    if (currentPageIndex == ListType.STRANGE) {
                        listAdapter?.setList(strangeList, ListType.STRANGE.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(strangeLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (strangeList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无陌生客户"
                    }
                }
            } else {
                showToast(it.message)
            }
            //刷新完成 重置
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            closeLoadingView()
        }
        // Prospective observer; its total is stored after grouping and shown last in the
        // current-page branch.
        customerViewModel?.getCustomerProspectiveLiveData()?.observe(viewLifecycleOwner) { response ->
            closeLoadingView()
            if (response.isSuccess == true) {
                response.data.let {
                    prospectiveList.clear()
                    prospectiveLetterMap.clear()
                    prospectiveLetters.clear()
                    it?.let {
                        var currentNum = 0 // 当前字母显示的数量
                        it.forEach {
                            if (it.list != null && it.list!!.isNotEmpty()) {
                                it.list[0].letter = it.name
                                // 字母分组数据源赋值
                                prospectiveList.addAll(it.list)
                                // 字母分组字母赋值
                                prospectiveLetters.add(it.name)
                                // 字母分组字母和数量map
                                prospectiveLetterMap[it.name] = currentNum
                                currentNum += it.list.size
                            }
                        }
                    }
                    prosCurrentNum = "${response.total}"
                    if (currentPageIndex == ListType.PROSPECTIVE) {
                        listAdapter?.setList(prospectiveList, ListType.PROSPECTIVE.ordinal)
                        requireView().findViewById<QuickIndexView>(
                            R.id.quick_index_view
                        )?.setIndexData(prospectiveLetters)
                        //无数据
                        requireView().findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (prospectiveList.isNotEmpty()) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.empty_image)?.text = "暂无准客户"
                        formatListNum(prosCurrentNum)
                    }
                }
            } else {
                showToast(response.message)
            }
            //刷新完成 重置
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            closeLoadingView()
        }

    }

    /**
     * 查询用户设置的简易模式还是详细模式
     */
    fun queryListType(def: Boolean) {
        // Runs loadAgentVersion off the main thread; def is passed through unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            loadAgentVersion(def)
        }
    }

    /**
     * 保存用户选择的模式
     */
    fun saveListType(isSimple: Boolean) {
        // "02" stores simple mode and "01" regular mode; saveListTypeAndRefresh gets both the code
        // and the flag.
        val type = if (isSimple) "02" else "01"
        CoroutineScope(Dispatchers.IO).launch {
            saveListTypeAndRefresh(type, isSimple)
        }
    }

    // 第一次进入切换到Personal页面
    fun initToPersonalPage() {
        // Switches to the personal page at most once and only before any click; later calls do
        // nothing.
        if (isFirstSwitch) {
            isFirstSwitch = false
            changeToPersonalPage()
        }
    }

    // 切换到ToDo页面
    fun changeToToDoPage() {
        // selectedIndex 0 must be set before getShows, because setResult applies its tabs only
        // while the to-do page is selected.
        dataBinding?.selectedIndex = 0
        // Turns the content's scrolling behavior back on, which the family page had removed.
        setTabLayoutChangedListenerEnable(true)
        requireView().findViewById<TextView>(R.id.tv_todo)?.typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(R.id.tv_person)?.typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.tv_family)?.typeface = Typeface.DEFAULT
        // Is null on the first visit, so no list is bound until setResult picks a tab.
        currentPageIndex = toDoPageIndex
        // The tab row and app bar height are rebuilt when the presenter answers through setResult
        // and showCurrentTab.
        presenter?.getShows()
        //访问页面打点
        if (isAdded) {
            BuryingPointUtils.uploadCustSpm(requireContext(), "100.14.24.2", "待跟进首页", "APP-客户-待跟进首页")
        }
    }

    // 切换到Personal页面
    fun changeToPersonalPage() {
        // Restores the app bar height the family page had set to 0, then shows the remembered
        // personal tab.
        dataBinding?.selectedIndex = 1
        setTabLayoutChangedListenerEnable(true)
        requireView().findViewById<TextView>(R.id.tv_todo)?.typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.tv_person)?.typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(R.id.tv_family)?.typeface = Typeface.DEFAULT
        val layoutParams = requireView().findViewById<AppBarLayout>(R.id.appbarlayout2).layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout2).layoutParams = layoutParams
        // Defaults to STAR, or the last personal tab the user tapped.
        currentPageIndex = personalPageIndex
        requireView().findViewById<AttachButton>(R.id.imgv_add)?.setImageResource(R.mipmap.icon_add_customer)
        // Builds the four personal tabs and binds the cached list, which also starts a fetch and a
        // menu count query.
        showPersonalTab()
        // The guide check needs selectedIndex 1, which was set at the top of this method.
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
        // The family page has no sub-tabs, so currentPageIndex is fixed to FAMILY here.
        currentPageIndex = ListType.FAMILY
        val listType = currentPageIndex as ListType
        setTabLayoutChangedListenerEnable(false)
        // Shows the cached family list at once while queryFamilyData fetches a fresh one.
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
        // Collapses the app bar to zero height; showCurrentTab with an empty list later sets
        // height 0 again and removes the scrolling behavior.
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
        // Fetches the saved remind-day count on the IO dispatcher and passes it to updateRemindDay
        // on the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val dayNum = RepositoryCustomer().queryRemindDayNum()
            CoroutineScope(Dispatchers.Main).launch {
                updateRemindDay(dayNum)
            }
        }
    }

    // 生日提醒天数设置Dialog
    fun showSetRemindDayDialog() {
        // Opens with the current remindDay as preset. On confirm it stores the new value, rewrites
        // the birthday labels and asks the presenter for fresh to-do counts.
        SettingRemindDayDialog(requireActivity(),
            remindDay,
            object : SettingRemindDayDialog.DaysCallBackListener {
                override fun daysCallBack(day: String) {
                    // The this@ label points past the anonymous callback to the fragment field.
                    this@CustomerManagementFragment.remindDay = day
                    setRemindDays(remindDay)
                    presenter?.getShows()
                }
            }).doShow()
    }

    // 显示CustHomeSettingRightDialog dialog
    fun showSettingRightDialog() {
        // A new dialog is built on each call and kept in settingRightDialog before it is shown.
        settingRightDialog =
            CustHomeSettingRightDialog(requireActivity(), object : CustHomeSettingRightDialog.OnClickCallBack {
                override fun clickSettingItem(index: Int) {
                    // The callback can fire after detach, so it returns before any requireActivity
                    // call.
                    if (!isAdded)
                        return
                    // Items 0 and 2 open BirthdayRemindSettingActivity (2 with isHideSetting
                    // true), 1 loads the remind days, 3 opens the default page setting and 4 opens
                    // the usage guide.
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
        settingRightDialog!!.show()
    }

    /**
     * 复原未选中tab样式
     * data Tab数据
     */
    fun setUnSelected(data: List<ToDoShowTypeInfo>) {
        // Restyles existing tabs without rebuilding them; the tab whose listType equals
        // currentPageIndex gets the selected look and the others the unselected one.
        var view: View?
        for (i in data.indices) {
            if (currentPageIndex == null)
                data[0].listType
            // Matching is by listType, so data must be in the same order as the tabs created by
            // showCurrentTab.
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
        // A null tab view is skipped, which happens when the tab index is out of range.
        if (tabView == null)
            return
        tabView.findViewById<TextView>(R.id.tab_name)?.setTextColor(color99)
        tabView.findViewById<TextView>(R.id.tab_num)?.setTextColor(color99)
        tabView.findViewById<TextView>(R.id.tab_top_name)?.setTextColor(color33)
        tabView.findViewById<View>(R.id.tab_item_bg)?.background =
            (requireActivity().getDrawable(R.drawable.tab_common_un_selected))
        tabView.findViewById<ImageView>(R.id.tab_item_fg)?.visibility = View.GONE
        tabView.findViewById<View>(R.id.tab_item_arrow)?.visibility = View.INVISIBLE
        tabView.findViewById<ImageView>(R.id.tab_item_icon)?.setBackgroundResource(icon)
        tabView.findViewById<TextView>(R.id.tab_top_name)?.background =
            (requireActivity().getDrawable(R.drawable.shape_f3_8_bg))
    }

    /**
     * Presenter callback. It rebuilds the to-do tabs in a fixed order (resources, allocation,
     * pending policies, birthday, schedule), including each only when its flag is "Y". The isAdded
     * check drops replies that arrive after detach.
     */
    override fun setResult(info: ToDoInfos?, isDoRefresh: Boolean?) {
        if (isAdded) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            info?.let {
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
                // If the remembered tab is no longer offered, the first tab is used. Example: the
                // remembered tab was BIRTHDAY but only assignment is "Y", so it becomes
                // NEW_CUSTOMER. With no tabs the old value is kept.
                if (toDoTabData.isNotEmpty()) {
                    if (toDoTabData.none { it.listType == toDoPageIndex }) {
                        toDoPageIndex = toDoTabData[0].listType
                    }
                }
                if (dataBinding?.selectedIndex == 0) {
                    currentPageIndex = toDoPageIndex
                    showCurrentTab(toDoTabData)
                }
            }
        }
    }

    /**
     * The selected look uses white text, the highlighted background, the visible foreground and
     * arrow, and the selected icon; setUnSelectedView undoes each of these.
     */
    fun setSelectedView(tabView: View?,icon:Int) {
        if (tabView != null) {
            val nameView = tabView.findViewById<TextView>(R.id.tab_name)
            nameView?.setTextColor(colorff)

            val numView = tabView.findViewById<TextView>(R.id.tab_num)
            numView?.setTextColor(colorff)

            val topNameView = tabView.findViewById<TextView>(R.id.tab_top_name)
            topNameView?.setTextColor(colorff)

            tabView.findViewById<View>(R.id.tab_item_bg)?.background =
                requireActivity().getDrawable(R.drawable.custom_classify_selected)
            tabView.findViewById<ImageView>(R.id.tab_item_fg)?.visibility = View.VISIBLE
            tabView.findViewById<View>(R.id.tab_item_arrow)?.visibility = View.VISIBLE
            tabView.findViewById<ImageView>(R.id.tab_item_icon)?.setBackgroundResource(icon)
            topNameView?.background = requireActivity().getDrawable(R.drawable.shape_all_ffa800_8_bg)

        }


    }

    /**
     * Rebuilds the personal tabs, then binds the matching cached list and starts its fetch.
     */
    fun showPersonalTab() {
        showCurrentTab(personalTabData)
        changeListData()
    }

    /**
     * Posted to the app bar so measuredWidth is known before tab widths are worked out. All tabs
     * are removed and rebuilt from data, and an empty list collapses the app bar.
     */
    fun showCurrentTab(data: List<ToDoShowTypeInfo>) {
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout2)?.post {
            requireView().findViewById<AppBarLayout>(R.id.appbarlayout2)?.run {
                val width = measuredWidth
                // Removes the old tabs before adding new ones, so tabs from another page never
                // stay behind.
                requireView().findViewById<TabLayout>(R.id.tabLayout2)?.removeAllTabs()
                for (index in data.indices) {
                    val skinDataInfo = data[index]
                    var createCustomTabView =
                        View.inflate(requireActivity(), R.layout.item_customer_to_do_tab_layout, null)
                    createCustomTabView?.run {
                        val nameView = this.findViewById<TextView>(R.id.tab_name)
                        nameView?.text = skinDataInfo.functionName
                        val numView = this.findViewById<TextView>(R.id.tab_num)
                        numView?.text = "" + skinDataInfo.functionNum
                        val topNameView = this.findViewById<TextView>(R.id.tab_top_name)
                        topNameView?.text = skinDataInfo.functionName
                        // With no current page the first tab is styled as selected; otherwise the
                        // tab whose listType matches is selected.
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
                        // Tab width from the app bar width. Example: at 1080px, fewer than 4 tabs
                        // get 360px each, and 4 or more get 1080*4/15 = 288px, so a fifth tab
                        // shows partly.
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
                                // The pending-policy tab gets at least 104dp even if the share
                                // above is smaller.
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
                                // The four personal tabs each take a quarter of the width minus
                                // 2dp, which replaces the width set above.
                                this.width = width / 4 - DensityUtils.dip2px(requireContext(), 2f)
                            }
                            createCustomTabView.layoutParams = this
                        }
                        // Tapping a tab matches it by its display name, stores the tab as the
                        // to-do or personal choice, and marks a change only if it differs from the
                        // current page.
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
                            // A tap on the tab that is already shown does nothing; a real change
                            // restyles the tabs and rebuilds the edit bar, which then binds and
                            // fetches the list.
                            if (needChanged) {
                                setUnSelected(data)
                                changeEditLayoutView()
                            }
                        }
                    }
                }
                // Zero height hides the tab area when there are no tabs, as on the family page or
                // a to-do page with nothing to follow.
                this.layoutParams = this.layoutParams?.apply {
                    height = if (data.isEmpty()) {
                        0
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                // Without tabs the content loses its ScrollingViewBehavior, so it no longer moves
                // with the app bar.
                setTabLayoutChangedListenerEnable(data.isNotEmpty())
                requireView()?.findViewById<TabLayout>(R.id.tabLayout2)?.tabMode =
                    TabLayout.MODE_SCROLLABLE
                // Runs after the rebuild so the edit bar and list match the page that was just
                // selected.
                changeEditLayoutView()
            }
        }
    }

    // This file shows one part of the CustomerManagementFragment class: the handlers for the
    // birthday and prospective choice modes, select-all, delete, and the refresh of the
    // edit layout and empty-state views. Members this part uses but declares elsewhere:
    //   val sortList: List<String>
    //   fun changeListData()
    /**
     * 是否打开生日多选
     */
    fun handleChoice(isOpen: Boolean) {
        // Works only on the birthday list. Opening multi-select swaps the remind bar for the
        // select bar and shows check boxes; closing it also clears every choice flag.
        if (currentPageIndex == ListType.BIRTHDAY) {
            requireView().findViewById<LinearLayout>(R.id.remind_layout)?.apply {
                visibility = if (isOpen)  View.GONE else View.VISIBLE
            }
            requireView().findViewById<ConstraintLayout>(R.id.birthday_sel_layout)?.apply {
                visibility = if (isOpen) View.VISIBLE else View.GONE
            }
            // On close the select-all label is also reset to unselected.
            if (isOpen.not()){
                requireView().findViewById<TextView>(R.id.birthday_sel)?.isSelected = false
            }

            listAdapter?.apply {
                val list = getList()
                list?.forEach {
                    // showChoice is set on the adapter's current list, so it affects only the rows
                    // being shown.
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
        // Swaps the edit bar for the delete bar and shows or hides check boxes. Choice flags are
        // kept on close, unlike in handleChoice.
        requireView().findViewById<ConstraintLayout>(R.id.layout_delete)?.apply {
            visibility = if (isOpen) View.VISIBLE else View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.layout_edit)?.apply {
            visibility = if (isOpen) View.GONE else View.VISIBLE
        }

        listAdapter?.apply {
            val list = getList()
            list?.forEach {
                it.showChoice = isOpen
            }
            notifyDataSetChanged()
        }
    }

    //潜在客户全选
    fun selectAll() {
        // The image's own selected state decides the direction, and only prospectiveList items
        // change, which is the list bound on the prospective page.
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
                // Collects the agentCustCode of each chosen row; chosen rows without a code are
                // skipped.
                val selectCustomList: MutableList<String> = mutableListOf()
                for (item in list) {
                    if (item.choice) {
                        item.agentCustCode?.let { selectCustomList.add(it) }
                    }
                }
                when {
                    // With nothing collected only a toast is shown.
                    selectCustomList.size == 0 -> showToast("请选择要删除的客户")
                    else -> {
                        // The dialog gets the collected codes through CustomerDeleteCommitCallBack
                        // along with this fragment.
                        CommonCenterDialog(
                            requireContext(),
                            "是否删除选中客户？",
                            "",
                            Gravity.CENTER,
                            "取消",
                            "删除",
                            CustomerDeleteCommitCallBack(selectCustomList, this@CustomerManagementFragment))
                    }
                }
            }
        }
    }

    /**
     * 刷新编辑布局显示
     */
    fun changeEditLayoutView() {
        // Sets the toolbar, counters and filters for currentPageIndex, then hands over to
        // changeListData. It is called after every tab change and every tab rebuild.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()

        // The merge banner is only hidden here, on pages other than CUSTOMER; showing it is left
        // to whoever loads the doubtful count.
        if (currentPageIndex != ListType.CUSTOMER)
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

        // The edit bar shows on STAR, CUSTOMER, PROSPECTIVE, STRANGE, NEW_CUSTOMER and when no
        // page is set; BIRTHDAY, FAMILY, WAIT_DEAL, SCHEDULE and CUSTOMER_RESOURCES hide it.
        requireView().findViewById<ConstraintLayout>(R.id.layout_edit)?.apply {
            visibility = if (currentPageIndex != ListType.BIRTHDAY && currentPageIndex != ListType.FAMILY && currentPageIndex != ListType.WAIT_DEAL && currentPageIndex != ListType.SCHEDULE&& currentPageIndex != ListType.CUSTOMER_RESOURCES) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Stranger lists keep no total, so the count label is hidden there.
        requireView().findViewById<TextView>(R.id.tv_current_num)?.visibility =
            if (currentPageIndex == ListType.STRANGE) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Sorting exists only on the customer and prospective lists, and the divider line_1
        // follows the sort label.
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

        // Filtering is hidden on the stranger list along with its divider line_2.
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

        // Restores each page's own filter and sort look from its remembered color and index, since
        // the label views are shared by all pages.
        if (currentPageIndex == ListType.STAR) {
            requireView().findViewById<TextView>(R.id.tv_screen)
                ?.setTextColor(Color.parseColor(starScreenColor))
        }

        if (currentPageIndex == ListType.CUSTOMER) {
            requireView().findViewById<TextView>(R.id.tv_screen)
                ?.setTextColor(Color.parseColor(customerScreenColor))
            requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortList[signSortIndex]
            requireView().findViewById<TextView>(R.id.tv_sort)
                ?.setTextColor(Color.parseColor(if (signSortIndex == 0) "#5C6876" else "#FF8C00"))
        }
        if (currentPageIndex == ListType.PROSPECTIVE) {
            requireView().findViewById<TextView>(R.id.tv_screen)
                ?.setTextColor(Color.parseColor(prospectiveScreenColor))
            requireView().findViewById<TextView>(R.id.tv_sort)?.text = sortProList[prospectiveSortIndex]
            requireView().findViewById<TextView>(R.id.tv_sort)
                ?.setTextColor(Color.parseColor(if (prospectiveSortIndex == 0) "#5C6876" else "#FF8C00"))
        }

        // Load-more works only for the paged allocation list.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(currentPageIndex == ListType.NEW_CUSTOMER)
        // Applies only on the to-do page: with no tabs at all it hides the edit bar, empties the
        // list and shows the empty state.
        var empty = ((dataBinding != null) && (dataBinding!!.selectedIndex == 0))
        if (empty) {
            if (toDoTabData.isEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.layout_edit)?.visibility =
                    View.GONE
                listAdapter?.setList(ArrayList(), ListType.WAIT_DEAL.ordinal)
                requireView().findViewById<QuickIndexView>(R.id.quick_index_view)
                    ?.setIndexData(ArrayList<String>())
                // When to-do is the default page, the message also tells the user how to pick
                // another default page through the settings icon.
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
        // Always runs last, so the rules above are settled before the list is bound and fetched.
        changeListData()
    }

    /**
     * Binds the cached list of the current page at once, then fetches fresh data. The quick index
     * is reset to visible and the resource header is hidden first, so each branch only needs to
     * change what differs.
     */
    fun changeListData() {
        val quickIndexView = requireView().findViewById<QuickIndexView>(R.id.quick_index_view)
        quickIndexView?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.top_layout_resource)?.visibility = View.GONE
        if (currentPageIndex == ListType.STAR) {
            listAdapter?.setList(starList, ListType.STAR.ordinal)
            formatListNum(starCurrentNum)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(starLetters)
        }
        if (currentPageIndex == ListType.CUSTOMER) {
            listAdapter?.setList(customerList, ListType.CUSTOMER.ordinal)
            formatListNum(signCurrentNum)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(customerLetters)
        }
        if (currentPageIndex == ListType.PROSPECTIVE) {
            listAdapter?.setList(prospectiveList, ListType.PROSPECTIVE.ordinal)
            formatListNum(prosCurrentNum)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(prospectiveLetters)
        }
        if (currentPageIndex == ListType.STRANGE) {
            listAdapter?.setList(strangeList, ListType.STRANGE.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(strangeLetters)
        }
        if (currentPageIndex == ListType.FAMILY) {
            listAdapter?.setList(familyList, ListType.FAMILY.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(familyLetters)
        }
        // The allocation list has no letter groups, so the quick index is hidden.
        if (currentPageIndex == ListType.NEW_CUSTOMER) {
            listAdapter?.setList(allocationList, ListType.NEW_CUSTOMER.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility = View.GONE
        }
        // The resource list shows its filter header instead of the quick index.
        if (currentPageIndex == ListType.CUSTOMER_RESOURCES) {
            listAdapter?.setList(custResourceList, ListType.CUSTOMER_RESOURCES.ordinal)
            requireView().findViewById<LinearLayout>(R.id.top_layout_resource)?.visibility =
                View.VISIBLE
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
                View.GONE
        }
        if (currentPageIndex == ListType.WAIT_DEAL) {
            listAdapter?.setList(waitDealList, ListType.WAIT_DEAL.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(waitDealLetters)
        }
        // The birthday list opens in remind mode with multi-select closed.
        if (currentPageIndex == ListType.BIRTHDAY) {
            listAdapter?.setList(birthdayList, ListType.BIRTHDAY.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.remind_layout)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.birthday_sel_layout)?.visibility =
                View.GONE
        }
        if (currentPageIndex == ListType.SCHEDULE) {
            listAdapter?.setList(scheduleList, ListType.SCHEDULE.ordinal)
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.setIndexData(scheduleLetters)
        }
        // Shows the cached data first, then asks for fresh data for the same page.
        getListData()

        // On the personal page the tab counts are refreshed as well.
        if (dataBinding?.selectedIndex == 1) {
            getPersonalMenuNum()
        }
    }


    fun queryFamilyData() {
        // Sort index 0 sends "firstChar" and 1 sends "ValueLevel"; the rest of the family filter
        // is sent unchanged.
        familyRequestInfo.sortType = if (familySortIndex == 0) "firstChar" else "ValueLevel"

        familyViewModel?.queryFamilyList(familyRequestInfo)
    }

    fun getStarData() {
        // An empty hide field defaults to "N"; a value set by the screen dialog is kept.
        if (starRequestInfo.hide.isNullOrEmpty()) {
            starRequestInfo.hide = "N"
        }

        customerViewModel?.getStarCustomerList(starRequestInfo)

        // Star lists use hidden-result code "1", customers "2" and prospective "3".
        checkHiddenResult("1")
    }

    /**
     * Asks for the batch-hide state of one list kind and shows or hides the banner; a failed check
     * leaves the banner as it is.
     */
    fun checkHiddenResult(targetType:String) {
        CheckHiddenResultUtil.getHiddenResult(targetType,object : CheckHiddenResultUtil.OnCheckHiddenResultListener{
            override fun onCheckHiddenResult(code: String?) {
                setHideResultTipStatus(code)
            }

            override fun onCheckHiddenFail(code: String?, target: String) {

            }
        })
    }

    /**
     * "0" shows the finished text with the dismiss button, "1" shows the in-progress text without
     * it, and any other value, including null or "", hides the banner.
     */
    fun setHideResultTipStatus(code: String?) {
        if (code == "0") {// batch hiding finished
            requireView().findViewById<LinearLayout>(R.id.layout_moretx_deal)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btn_i_know)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_moretx)?.text = "批量隐藏团单客户处理完成"
            requireView().findViewById<TextView>(R.id.tv_moretx)?.isSelected = false
        } else if (code == "1") {// batch hiding still running
            requireView().findViewById<LinearLayout>(R.id.layout_moretx_deal)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btn_i_know)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_moretx)?.text = "批量隐藏团单客户处理中，稍后请再次刷新页面..."
            requireView().findViewById<TextView>(R.id.tv_moretx)?.isSelected = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_moretx_deal)?.visibility = View.GONE
        }
    }

    /**
     * Sends queryType "2" and sort index plus one. Example: signSortIndex 2 (net worth) sends "3".
     */
    fun getCustomerData() {
        if (customerRequestInfo.hide.isNullOrEmpty()) {
            customerRequestInfo.hide = "N"
        }
        customerRequestInfo.queryType = "2"
        customerRequestInfo.sort = (signSortIndex + 1).toString()

        customerViewModel?.getSignPolicyCustomerList(customerRequestInfo)
        // The quick index is hidden for index 3, the communication-time sort.
        requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
            if (signSortIndex == 3) View.GONE else View.VISIBLE
        checkHiddenResult("2")
    }

    /**
     * Sends queryType "3". Letter sort and birthday sort send "1" and "2", while communication
     * time at index 2 sends "4" so it matches the customer code.
     */
    fun getProspectiveData() {
        if (prospectiveRequestInfo.hide.isNullOrEmpty()) {
            prospectiveRequestInfo.hide = "N"
        }
        prospectiveRequestInfo.queryType = "3"
        if (prospectiveSortIndex == 2) {
            prospectiveRequestInfo.sort = "4"
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
                View.GONE
        } else {
            requireView().findViewById<QuickIndexView>(R.id.quick_index_view)?.visibility =
                View.VISIBLE
            prospectiveRequestInfo.sort = (prospectiveSortIndex + 1).toString()

        }

        customerViewModel?.getProspectiveCustomerList(prospectiveRequestInfo)
        checkHiddenResult("3")
    }

    /**
     * Builds a fresh request with queryType "4" on every call, so no filter carries over between
     * fetches.
     */
    fun getStrangeData() {
        val requestInfo = CustomerSignPolicyReqInfo()
        requestInfo.queryType = "4"

        customerViewModel?.getStrangeCustomerList(requestInfo)
    }

    /**
     * Refresh starts again at page 1 and load-more asks for the next page. The number is copied to
     * page before launch, so the handler gets the page that was actually requested.
     */
    fun getAllocationListData(loadingMore: Boolean) {
        if (loadingMore){
            pageNum++
        }else{
            pageNum = 1
        }

        val page = pageNum
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val result = repositoryCustomer.getnewgetcusAssignAgentList(page)
            CoroutineScope(Dispatchers.Main).launch {
                handleAllocationListResponse(result, page)
            }
        }
    }

    //获取客户资源接待计划
    fun getResourceListData(){
        // Fetches with the current operatetype; updateResourceList receives the fragment and the
        // raw result on the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val resultJson = repositoryCustomer.getCustReceiveFeedBackList(operatetype)
            CoroutineScope(Dispatchers.Main).launch {
                updateResourceList(this@CustomerManagementFragment,resultJson)
            }
        }
    }

    /**
     * Loads pending policies on the IO dispatcher and hands the result to updateWaitDealData on
     * the main dispatcher.
     */
    fun getWaitDealData() {
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val resultJson = repositoryCustomer.getPendingPolicyList()
            CoroutineScope(Dispatchers.Main).launch {
                updateWaitDealData(this@CustomerManagementFragment,resultJson)
            }
        }
    }

    /**
     * Only launches loadBirthdayData on the IO dispatcher; getListData calls it once with "Y" and
     * once with "N".
     */
    fun getBirthdayData(closeType: String) {
        CoroutineScope(Dispatchers.IO).launch {
            loadBirthdayData(closeType)
        }
    }

    /**
     * Loads the schedule list on the IO dispatcher; updateScheduleData receives it on the main
     * dispatcher.
     */
    fun getScheduleData() {
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val resultJson = repositoryCustomer.getScheduleList()
            CoroutineScope(Dispatchers.Main).launch {
                updateScheduleData(this@CustomerManagementFragment,resultJson)
            }
        }
    }


    /**
     * Adds or removes ScrollingViewBehavior on the content. With it, CoordinatorLayout places the
     * content below the app bar and scrolls the two together; without it, that link is gone.
     */
    fun setTabLayoutChangedListenerEnable(enable: Boolean) {
        var layoutParams = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.constraintLayout).layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = if (enable) AppBarLayout.ScrollingViewBehavior() else null
        view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.constraintLayout).layoutParams = layoutParams
    }

    /**
     * Central loader for currentPageIndex: clears the hide banner, opens the loading view only
     * when that page's cache is empty, then starts the matching requests. A page that is still
     * null loads nothing.
     */
    fun getListData() {
        setHideResultTipStatus("")
        if (currentPageIndex == ListType.STAR) {
            // With data already on screen the fetch runs silently, and only the pull indicator
            // shows progress.
            if (starList.isEmpty()) {
                showLoadingView()
            }
            getStarData()
            getCustomerHideNum(ListType.STAR)
        }

        if (currentPageIndex == ListType.CUSTOMER) {
            if (customerList.isEmpty()) {
                showLoadingView()
            }
            getCustomerData()
            getCustomerHideNum(ListType.CUSTOMER)
            // The customer page also loads the doubtful-customer count.
            queryDoubtfullNum()
        }

        if (currentPageIndex == ListType.PROSPECTIVE) {
            if (prospectiveList.isEmpty()) {
                showLoadingView()
            }
            getProspectiveData()
            getCustomerHideNum(ListType.PROSPECTIVE)
        }

        if (currentPageIndex == ListType.STRANGE) {
            if (strangeList.isEmpty()) {
                showLoadingView()
            }
            getStrangeData()
        }

        if (currentPageIndex == ListType.FAMILY) {
            if (familyList.isEmpty()) {
                showLoadingView()
            }
            queryFamilyData()
        }

        if (currentPageIndex == ListType.NEW_CUSTOMER) {
            if (allocationList.isEmpty()) {
                showLoadingView()
            }
            getAllocationListData(false)
        }

        if (currentPageIndex == ListType.CUSTOMER_RESOURCES) {
            if (custResourceList.isEmpty()) {
                showLoadingView()
            }
            getResourceListData()
        }

        if (currentPageIndex == ListType.WAIT_DEAL) {
            if (waitDealList.isEmpty()) {
                showLoadingView()
            }
            getWaitDealData()
        }

        if (currentPageIndex == ListType.BIRTHDAY) {
            if (birthdayList.isEmpty()) {
                showLoadingView()
            }
            // Birthday data takes two requests, one per closeType value.
            getBirthdayData("Y")
            getBirthdayData("N")
        }

        if (currentPageIndex == ListType.SCHEDULE) {
            if (scheduleList.isEmpty()) {
                showLoadingView()
            }
            getScheduleData()
        }
    }

    /**
     * Opens the loading dialog on the main dispatcher, and only while the fragment is resumed.
     */
    fun showLoadingView() {
        if (isCurrentFragment) {
            CoroutineScope(Dispatchers.Main).launch {
                getLoadingDialog()
            }
        }
    }

    /**
     * Opens the value-rank setting screen: isFamily and the family request code when FAMILY is
     * current, otherwise the personal code. The personal rank is sent only for CUSTOMER.
     */
    fun goSettingValueRank(){
        val intent = Intent(context,PolicyValueRankSettingActivity::class.java)
        intent.putExtra("isFamily", currentPageIndex == ListType.FAMILY)
        intent.putExtra("valueRank", if (currentPageIndex == ListType.CUSTOMER) personalValueRank else familyWorthLevelInfo)
        activity?.startActivityFromFragment(this, intent, if (currentPageIndex == ListType.FAMILY) Global.Policy_Value_Rank_setting_family_Code else Global.Policy_Value_Rank_setting_Code)
    }

    /**
     * Dispatches on resultCode for the rank settings and the relationship result, and on
     * requestCode for the webview return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 家庭净值排序设置返回
        if (resultCode == Global.policy_Value_Rank_setting_family_Code) {
            // 是否开启按净值排序
            if (data?.getBooleanExtra("isOpen", false) == true) {
                // Turning family net-worth sorting on sets index 1 and an orange label; turning it
                // off resets to letter sort in grey. Either way the family list is fetched again.
                familySortIndex = 1
                requireView().findViewById<TextView>(R.id.tv_family_sort)?.text = "按净值排序"
                requireView().findViewById<TextView>(R.id.tv_family_sort)
                    ?.setTextColor(Color.parseColor("#FF8C00"))
                BuryingPointUtils.uploadCustSpm(
                    this@CustomerManagementFragment.requireContext(),
                    "100.14.16.25",
                    "按家庭净值排序",
                    "家庭列表页-按家庭净值排序"
                )
            } else {
                familySortIndex = 0
                requireView().findViewById<TextView>(R.id.tv_family_sort)
                    ?.setTextColor(Color.parseColor("#5C6876"))
                requireView().findViewById<TextView>(R.id.tv_family_sort)?.text = "按字母排序"
            }
            // 重新请求数据
            queryFamilyData()
        } else if (resultCode == Global.policy_Value_Rank_setting_Code) {
            // 是否开启按净值排序
            if (data?.getBooleanExtra("isOpen", false) == true) {
                // Turning net-worth sorting on selects sortList index 2 and reports the event.
                signSortIndex = 2
                requireView().findViewById<TextView>(R.id.tv_sort)?.text = "按净值排序"
                requireView().findViewById<TextView>(R.id.tv_sort)
                    ?.setTextColor(Color.parseColor("#FF8C00"))
                //埋点
                BuryingPointUtils.uploadCustSpm(
                    this@CustomerManagementFragment.requireContext(),
                    "100.14.2.23",
                    "客户净值排序",
                    "查看个人客户列表页-按客户净值排序"
                )
            } else {
                // Turning it off resets to letter sort only if net worth or letter was active.
                // Example: with the communication-time sort (3) active, the index stays 3.
                if (signSortIndex == 2 || signSortIndex == 0) {
                    signSortIndex = 0
                    requireView().findViewById<TextView>(R.id.tv_sort)?.text = "按字母排序"
                    requireView().findViewById<TextView>(R.id.tv_sort)
                        ?.setTextColor(Color.parseColor("#5C6876"))
                }
            }
            getListData()
            // A "type" of "0" reports the total paid premium option; any other value or none
            // reports the payment-period option.
            val operType = data?.getStringExtra("type")
            val spm = if (operType == "0") "100.14.2.23.1" else "100.14.2.23.2"
            val spmName = if (operType == "0") {
                "按客户净值排序-设置累计实收总保费"
            } else {
                "按客户净值排序-设置缴费期总保费"
            }
            BuryingPointUtils.uploadCustSpm(
                this.requireContext(),
                spm,
                spmName
            )
        } else if (requestCode == Global.customer_to_webview_back_Code) {
            // Returning from the birthday or hide settings fetches the current list again.
            getListData()
        } else if (resultCode == Global.customer_myReletionship_Result_Code) {
            getListData()
            BuryingPointUtils.uploadCustSpm(
                this@CustomerManagementFragment.requireContext(),
                "100.14.4.7",
                "关联客户",
                "查看陌生客户列表页-关联已有客户"
            )
        }
    }

    /**
     * 获取列表中隐藏客户数量
     */
    fun getCustomerHideNum(page: ListType) {
        // STAR and any other page send "1", CUSTOMER sends "2" and PROSPECTIVE sends "3"; the page
        // is passed on so loadCustomerHideNum can tell which list the count belongs to.
        var operateType = "1"
        if (page == ListType.CUSTOMER) {
            operateType = "2"
        }
        if (page == ListType.PROSPECTIVE) {
            operateType = "3"
        }
        CoroutineScope(Dispatchers.IO).launch {
            loadCustomerHideNum(
                operateType,
                page
            )
        }
    }


    /**
     * 更新生日提醒提前天数
     */
    fun setRemindDays(day: String) {
        // Uses the number of loaded birthday rows. Example: 3 rows and day "7" give "您有 3
        // 位客户近7天生日" with "3" styled, and the button reads "提前7天提醒".
        val num = birthdayList.size
        val message = "您有 ${num} 位客户近${day}天生日"
        val messageBitSpaner =
            TextUtils.setTextSpecialStyle(message, num.toString(), "#FF8C00")
        requireView().findViewById<TextView>(R.id.remind_num)?.text = messageBitSpaner
        requireView().findViewById<TextView>(R.id.remind_day)?.text = "提前${day}天提醒"
    }

    /**
     * 客户-个人页面客户数据 - 个人菜单
     */
    fun getPersonalMenuNum() {
        // Loads the personal tab counts on the IO dispatcher and hands them to
        // updatePersonalMenuNum on the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val repository = RepositoryCustomer()
            val dataBean = repository.getPersonalMenuNum()
            CoroutineScope(Dispatchers.Main).launch {
                updatePersonalMenuNum(this@CustomerManagementFragment, dataBean)
            }//切主线程
        }
    }

    /**
     * 存疑客户数据
     */

    fun queryDoubtfullNum() {
        // Loads the doubtful-customer count and passes it to applyDoubtfulNumResult on the main
        // dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val repository = RepositoryCustomer()
            val dataBean = repository.queryDoubtfullNum()
            CoroutineScope(Dispatchers.Main).launch {
                applyDoubtfulNumResult(dataBean)
            }//切主线程
        }
    }


    /**
     * 处理选择
     */
    fun handleSel() {
        // Toggles every row: if all are chosen, all are cleared; otherwise all are chosen.
        // Example: 2 of 3 chosen makes all 3 chosen and selects the label.
        val listAdapter = listAdapter ?: return

        // Starts true, so an empty or null list counts as all chosen; nothing changes and the
        // label is deselected.
        var isAllChoice = true
        listAdapter.list?.takeIf { it.isNotEmpty() }?.let {
            for (info in it) {
                if (!info.choice) {
                    isAllChoice = false
                    break
                }
            }
        }
        listAdapter.list?.forEach { it.choice = !isAllChoice }

        requireView().findViewById<TextView>(R.id.birthday_sel)?.isSelected = !isAllChoice

        listAdapter.notifyDataSetChanged()
    }

    /**
     * 处理客户资源类型按钮的选择状态
     */
    fun handleResourceBtnSel(tag: String) {
        // Stores the code, styles the button whose tag equals it as bold white on the selected
        // background and the others as normal dark text, then fetches the resource list again.
        operatetype = tag
        val tvResourceAll = requireView().findViewById<TextView>(R.id.resource_all)
        val tvResourceConfirm = requireView().findViewById<TextView>(R.id.resource_confirm)
        val tvResourceFeedback = requireView().findViewById<TextView>(R.id.resource_feedback)
        listOf(
            tvResourceAll,
            tvResourceConfirm,
            tvResourceFeedback
        ).forEach { textView ->
            textView?.let {
                it.setTextColor(Color.parseColor(if (it.tag == tag) "#ffffff" else "#333333"))
            }
            // The !! requires all three buttons to exist in the layout.
            if (textView!!.tag == tag) {
                textView.setTypeface(null, Typeface.BOLD)
                textView.setBackgroundResource(R.drawable.resourcecolorshadow)
            } else {
                textView.setTypeface(null, Typeface.NORMAL)
                textView.setBackgroundResource(R.drawable.resourceallshadow)
            }

        }

        //刷新数据
        getResourceListData()

    }


    /**
     * Collects the non-empty agentCustCode of each chosen row. The list is built before
     * handleChoice(false), which clears the choice flags.
     */
    fun doBirthdayRemind(operateType: String) {

        //处理选择，排除没有客户编码的
        val list = ArrayList<String>()
        listAdapter?.list?.forEach {
            if (it.choice) {
                it.agentCustCode?.let { phone ->
                    if (phone.isNotEmpty()) {
                        list.add(phone)
                    }
                }
            }
        }

        // With no usable codes the method stops after a toast, and multi-select stays open.
        if (list.isEmpty()) {
            showToast("请选择要操作的数据")
            return
        }

        // Closes multi-select and shows loading before the request is sent on the IO dispatcher.
        handleChoice(false)
        getLoadingDialog()
        if (list.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                remindBirthdayList(list, operateType)
            }
        }
    }


    /**
     * 筛选展示数量
     */
    fun formatListNum(numb: String) {
        // Writes "共 N 个" with N passed as the part to set apart in orange. Example: "12" gives "共
        // 12 个".
        requireView().findViewById<TextView>(R.id.tv_current_num)?.text =
            TextUtils.setTextSpecialStyle("共 $numb 个", numb, "#FF8C00")
    }

    /**
     * 客户管理页面隐藏客户指引
     */
    fun showGuideImageOfHide() {
        // tab外【列表】页面
        if (isCurrentFragment && dataBinding?.selectedIndex == 1) {
            // Needs the fragment resumed on the personal page, and the host cast to
            // HomePageActivity with position 3; a host of any other type makes the cast throw.
            if ((requireActivity() as HomePageActivity).position == 3) {
                // The flag key joins "CHG" with the stored sale code, so each sale code has its
                // own guide flag.
                val key = "CHG"+MMKVUtils.decodeString(Global.salecode)
                // The guide loads only while that flag is still false; loadHideGuide gets the key.
                if (!MMKVUtils.decodeBoolean(key, false)) {
                    // 显示指引图(首次进入首页 tab[管理]且tab内为[列表]时显示)
                    CoroutineScope(Dispatchers.IO).launch {
                        loadHideGuide(key)
                    }
                }
            }
        }
    }

    /**
     * 按功能名打开对应功能
     */
    fun openCustomerFunction(funName: String) {
        // Opens a page or dialog by name: "GR", "DGJ" and "JTQY" switch pages only if that page is
        // not already shown, and the other two open dialogs. Unknown names do nothing, and any
        // exception is caught and ignored.
        try {
            when (funName) {
                "GR" -> {
                    if (dataBinding?.selectedIndex != 1)
                        changeToPersonalPage()
                }

                "DGJ" -> {
                    if (dataBinding?.selectedIndex != 0)
                        changeToToDoPage()
                }

                "JTQY" -> {
                    if (dataBinding?.selectedIndex != 2)
                        changeToFamilyPage()
                }
                "setDaysDialog" -> {
                    showSetRemindDayDialog()
                }
                "settingDialog" -> {
                    showSettingRightDialog()
                }
            }
        } catch (e: Exception) {
        }
    }
}
