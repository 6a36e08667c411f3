package com.pritaren.app.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.activity.customer.CustomerGlobalSearchActivity
import com.pritaren.app.activity.customer.OneKeyArrangeActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerFamilyRequestInfo
import com.pritaren.app.bean.CustomerSignPolicyReqInfo
import com.pritaren.app.bean.CustomerWorthLevelReqInfo
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.dialog.CustProspectiveScreenDialog
import com.pritaren.app.dialog.CustSignPolicyScreenDialog
import com.pritaren.app.dialog.CustomFamilyScreenDialog
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CheckHiddenResultUtil
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.OpenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class CustomerManagementFragment : BaseFragment(), ICustomerTodo, View.OnClickListener {

    /**
     * currentPageIndex holds one of these values. The filter, record and hide-tip branches pick
     * their dialog, request info and event code from it.
     */
    enum class ListType {
        /**
         * 待办提醒页
         */
        WAIT_DEAL,

        /**
         * 新建客户页
         */
        NEW_CUSTOMER,

        /**
         * 日程页面
         */
        SCHEDULE,

        /**
         * 生日提醒页
         */
        BIRTHDAY,

        /**
         * 星标客户页
         */
        STAR,

        /**
         * 个人客户页
         */
        CUSTOMER,

        /**
         * 准客户页
         */
        PROSPECTIVE,

        /**
         * 陌生客户页
         */
        STRANGE,

        /**
         * 家庭列表
         */
        FAMILY,

        /**
         * 开发仓
         */
        CUSTOMER_RESOURCES
    }

    //家庭列表筛选页面
    private var familyScreenDialog: CustomFamilyScreenDialog? = null

    //家庭列表筛选条件
    private var familyRequestInfo = CustomerFamilyRequestInfo()

    //星标客户筛选字段
    private var starRequestInfo =
        CustomerSignPolicyReqInfo("", "", "1")

    private var isFirstSwitch = true
    /**
     * Null until set. While null, the update button sends its event but opens nothing.
     */
    private var updateUrl: String?=null

    /**
     * Stays null until a page is chosen. While null, the filter button uses the sign-policy dialog
     * with customerRequestInfo.
     */
    var currentPageIndex: ListType? = null

    //个人客户筛选字段
    private var customerRequestInfo =
        CustomerSignPolicyReqInfo("", "", "2")
    //准客户筛选字段
    private var prospectiveRequestInfo =
        CustomerSignPolicyReqInfo("", "", "3")

    /**
     * The simple-mode switch and the add button read this binding. The switch requires it to be
     * non-null.
     */
    var dataBinding: FragmentCustomerManagementBinding? = null



    override fun onClick(v: View?) {
        // Any click clears this flag, including a click whose view is null and which is otherwise
        // ignored below.
        isFirstSwitch = false
        // A null view returns here, so no branch runs and no event is sent.
        when (v?.id ?: return) {

            R.id.custom_setting -> {
                // Guarded because requireActivity throws when the fragment is not attached.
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
               // The policy tab switches only when this fragment sits inside CustPolicyFragment.
               // Otherwise the click does nothing.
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
               // Both dataBinding and its isSimple must be non-null here, or the !! calls throw.
               // The flag is flipped first, so the live data and the saved list type below both
               // get the new value.
               dataBinding?.let {
                    it.isSimple = !it.isSimple!!
               }
               // Listeners of SimpleCellLiveData learn of the switch before it is saved.
               SimpleCellLiveData.getInstance().value=dataBinding?.isSimple
               saveListType(dataBinding?.isSimple!!)
               // Sends the simple-mode event only when the new value is simple and the fragment is
               // attached. Every other case sends the regular-mode event.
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
               // activity is nullable here, so a click while detached starts nothing.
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
                   // With a null updateUrl there is no jump, but the update event below is still
                   // sent.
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
               // Does nothing until familyScreenDialog has been created. When it has, the dialog
               // receives the current family filter.
               familyScreenDialog?.setInfo(familyRequestInfo)
           }
            //家庭列表排序
           R.id.tv_family_sort -> {
               // The sort label is highlighted and the loading dialog shown before the request
               // starts, so both appear at once.
               requireView().findViewById<TextView>(R.id.tv_family_sort)?.setTextColor(Color.parseColor("#FF8C00"))
               requireView().findViewById<TextView>(R.id.tv_family_sort)?.isSelected = true

               getLoadingDialog()

               // The query runs on the IO dispatcher, and the result is handed to the Main
               // dispatcher because showWorthLevel touches views.
               CoroutineScope(Dispatchers.IO).launch {
                   val repositoryCustomer = RepositoryCustomer()
                   val info = CustomerWorthLevelReqInfo(sortType=1)
                   val value = repositoryCustomer.queryWorthLevel(reqInfo = info)

                   CoroutineScope(Dispatchers.Main).launch {
                       showWorthLevel(rankBean = value)
                   }
               }
           }

           /**
            * 星标客户
            */
            //操作记录
           R.id.btn_record -> {
               OpenUtils.getUrlJump(context, "maintainList")

               // The event code depends on the current page. Pages not listed here, such as
               // FAMILY, still jump but send no event.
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
               // Only PROSPECTIVE gets its own dialog. Every other value, including null, falls
               // through to the sign-policy dialog.
               when(currentPageIndex){
                   ListType.PROSPECTIVE -> {
                       CustProspectiveScreenDialog(
                           requireActivity(),
                           prospectiveRequestInfo,
                           object : CustProspectiveScreenDialog.OnCustScreenDialogCallBack {
                               override fun custScreenDialogCallBackInfo(signPolicyReqInfo: CustomerSignPolicyReqInfo) {
                                   setProspectiveScreenColor("#FF8C00")
                                   requireView().findViewById<TextView>(R.id.tv_screen).setTextColor(
                                       Color.parseColor(
                                           "#FF8C00"
                                       )
                                   )
                                   // The filter is stored before getListData, so the reload uses
                                   // the new conditions.
                                   setProspectiveRequestInfo(signPolicyReqInfo)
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
                       // STAR reuses starRequestInfo and every other page, including null, reuses
                       // customerRequestInfo, so each list keeps its own last filter between
                       // openings.
                       val custInfo = if(currentPageIndex==ListType.STAR) starRequestInfo else customerRequestInfo
                       CustSignPolicyScreenDialog(requireActivity(),false,
                           custInfo,
                           object : CustSignPolicyScreenDialog.OnCustomScreenDialogCallBack {
                               override fun custScreenDialogCallBackInfo(signPolicyReqInfo: CustomerSignPolicyReqInfo) {
                                   // currentPageIndex is read again when the dialog is confirmed,
                                   // not when it opened. If the page changed meanwhile, the result
                                   // is saved to the page shown at confirm time.
                                   if(currentPageIndex==ListType.STAR){
                                       setStarRequestInfo(signPolicyReqInfo)
                                       setStarScreenColor("#FF8C00")
                                   } else {
                                       setCustomerRequestInfo(signPolicyReqInfo)
                                       setCustomerScreenColor("#FF8C00")
                                   }
                                   requireView().findViewById<TextView>(R.id.tv_screen).setTextColor(
                                       Color.parseColor(
                                           "#FF8C00"
                                       )
                                   )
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
               OpenUtils.getUrlJump(requireContext(), "mergeRecommendMerge", "", "");
               // This if has no braces, so it guards only the tracking call. The jump above always
               // runs.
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
               // Each development-pool tab passes its own status code. "00" is the one used for
               // the whole list.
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
               var customType=""
               // These type codes match the third argument of the request infos above: STAR "1",
               // CUSTOMER "2", PROSPECTIVE "3". Other pages leave customType empty.
               when(currentPageIndex){
                   ListType.STAR->{ customType= "1" }
                   ListType.CUSTOMER->{ customType= "2" }
                   ListType.PROSPECTIVE->{ customType= "3" }
                   else ->{}
               }
               // The tip is cleared before the hidden state is confirmed.
               setHideResultTipStatus("")
               CheckHiddenResultUtil.confirmhiddenstate(customType)
           }

            /**
             * 陌生客户
             */

            //排序
            R.id.tv_sort -> {
                requireView().findViewById<TextView>(R.id.tv_sort)?.setTextColor(Color.parseColor("#FF8C00"))
                requireView().findViewById<TextView>(R.id.tv_sort).isSelected = true

                getLoadingDialog()

                // Same IO-then-Main hand-off as the family sort, but it asks for the customer
                // value rank instead of the worth level.
                CoroutineScope(Dispatchers.IO).launch {
                    val repositoryCustomer = RepositoryCustomer()
                    val value = repositoryCustomer.getCustomerValueRank()

                    CoroutineScope(Dispatchers.Main).launch {
                        showValueRank(rankBean = value)
                    }
                }
            }

            //编辑
            R.id.tv_edit -> {
                // true enters the choice mode used by select-all and delete. btn_cancel_del leaves
                // it with false.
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
                deleteCustomer()
            }

            //生日提醒配置
            R.id.remind_day ->{
                showSetRemindDayDialog()
            }

            //选择按钮
            R.id.birthday_sel -> {
                // Takes effect only on the BIRTHDAY page. On other pages the click is ignored.
                currentPageIndex.takeIf { it==ListType.BIRTHDAY }?.let {
                    handleSel()
                }
            }

            //开启生日提醒
            R.id.remind_day_open -> {
                // "01" opens the reminder. The one-key close below passes "02".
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
                // A selectedIndex of 1 adds a prospective customer. Any other value, including
                // null, opens family creation.
                if(dataBinding?.selectedIndex==1){
                    OpenUtils.getUrlJump(requireContext(), "addPreCustomer", "", "");
                }else{
                    // 新建
                    OpenUtils.getUrlJump(requireContext(), "createFamily", "", "");
                }

            }
        }
    }
}
