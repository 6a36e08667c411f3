package com.pritaren.app.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.CustomerListAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.databinding.FragmentCustomerManagementBinding
import com.pritaren.app.fragment.view.ICustomerTodo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomerManagementFragment : BaseFragment(), View.OnClickListener, ICustomerTodo {

    /**
     * 0 means alphabetical order and 1 means family net-value order.
     */
    var familySortIndex = 0

    var signSortIndex = 0 // 0：按字母排序，2：按客户净值排序

    /**
     * Replaced by the tag of the tapped resource button before the resource list is reloaded.
     */
    var operatetype = "00" // 客户资源操作类型

    var listAdapter: CustomerListAdapter? = null

    var dataBinding: FragmentCustomerManagementBinding? = null //ViewBinding

    var isCurrentFragment: Boolean = false // 是否为当前显示fragment

    var birthdayList: MutableList<CustomerSignPolicyItemInfo> = ArrayList()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 家庭净值排序设置返回
        if (resultCode == Global.policy_Value_Rank_setting_family_Code) {
            // 是否开启按净值排序
            if (data?.getBooleanExtra("isOpen", false) == true) {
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
                // A non-opened result resets the label and color only when the index is 2 or 0, so
                // any other value keeps its current label. Either way the list is reloaded below.
                if (signSortIndex == 2 || signSortIndex == 0) {
                    signSortIndex = 0
                    requireView().findViewById<TextView>(R.id.tv_sort)?.text = "按字母排序"
                    requireView().findViewById<TextView>(R.id.tv_sort)
                        ?.setTextColor(Color.parseColor("#5C6876"))
                }
            }
            getListData()
            // This point is uploaded on every result with this code, even when sorting was turned
            // off. Only type "0" maps to the first point; any other value, including a missing
            // extra, maps to the second.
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
        // Every list type except CUSTOMER ("2") and PROSPECTIVE ("3") sends "1".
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
                page,
                this@CustomerManagementFragment
            )
        }
    }


    /**
     * 更新生日提醒提前天数
     */
    fun setRemindDays(day: String) {
        val num = birthdayList.size
        // For 3 customers and day "7", this gives "您有 3 位客户近7天生日", with "3" styled in #FF8C00.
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
        CoroutineScope(Dispatchers.IO).launch {
            val repository = RepositoryCustomer()
            val dataBean = repository.getPersonalMenuNum()
            // The repository call runs on IO, and the result is shown on Main because it updates
            // views.
            CoroutineScope(Dispatchers.Main).launch {
                showPersonalMenuNum(dataBean, this@CustomerManagementFragment)
            }//切主线程
        }
    }

    /**
     * 存疑客户数据
     */

    fun queryDoubtfullNum() {
        CoroutineScope(Dispatchers.IO).launch {
            val repository = RepositoryCustomer()
            val dataBean = repository.queryDoubtfullNum()
            CoroutineScope(Dispatchers.Main).launch {
                showDoubtfullNum(dataBean, this@CustomerManagementFragment)
            }//切主线程
        }
    }


    /**
     * 处理选择
     */
    fun handleSel() {
        // Works as a toggle. If every item is already chosen, all are cleared; otherwise all are
        // chosen. An empty or null list leaves isAllChoice true, so nothing is chosen and the
        // header control ends up unselected.
        val listAdapter = listAdapter ?: return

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
        operatetype = tag
        val tvResourceAll = requireView().findViewById<TextView>(R.id.resource_all)
        val tvResourceConfirm = requireView().findViewById<TextView>(R.id.resource_confirm)
        val tvResourceFeedback = requireView().findViewById<TextView>(R.id.resource_feedback)
        // The selected button is the one whose view tag equals the given tag. It gets white bold
        // text and the selected background; the others are reset.
        listOf(
            tvResourceAll,
            tvResourceConfirm,
            tvResourceFeedback
        ).forEach { textView ->
            textView?.let {
                it.setTextColor(Color.parseColor(if (it.tag == tag) "#ffffff" else "#333333"))
            }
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


    fun doBirthdayRemind(operateType: String) {

        //处理选择，排除没有客户编码的
        val list = ArrayList<String>()
        // Only chosen items with a non-empty agentCustCode are sent, so choosing rows that lack a
        // code still counts as choosing nothing.
        listAdapter?.list?.forEach {
            if (it.choice) {
                it.agentCustCode?.let { phone ->
                    if (phone.isNotEmpty()) {
                        list.add(phone)
                    }
                }
            }
        }

        if (list.isEmpty()) {
            showToast("请选择要操作的数据")
            return
        }

        // The choice state is passed as false before the request starts, so it is reset even when
        // the request later fails.
        handleChoice(false)
        getLoadingDialog()
        if (list.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                sendBirthdayRemind(list, operateType, this@CustomerManagementFragment)
            }
        }
    }


    /**
     * 筛选展示数量
     */
    fun formatListNum(numb: String) {
        // For numb "12", this gives "共 12 个", with "12" highlighted.
        requireView().findViewById<TextView>(R.id.tv_current_num)?.text =
            TextUtils.setTextSpecialStyle("共 $numb 个", numb, "#FF8C00")
    }

    /**
     * 客户管理页面隐藏客户指引
     */
    fun showGuideImageOfHide() {
        // tab外【列表】页面
        if (isCurrentFragment && dataBinding?.selectedIndex == 1) {
            // This cast requires the host to be HomePageActivity; any other host throws
            // ClassCastException.
            if ((requireActivity() as HomePageActivity).position == 3) {
                // The flag key is per sales code, so the guide is shown once for each signed-in
                // sales code rather than once per device.
                val key = "CHG"+MMKVUtils.decodeString(Global.salecode)
                if (!MMKVUtils.decodeBoolean(key, false)) {
                    // 显示指引图(首次进入首页 tab[管理]且tab内为[列表]时显示)
                    CoroutineScope(Dispatchers.IO).launch {
                        showHideGuideImage(key,this@CustomerManagementFragment)
                    }
                }
            }
        }
    }

    /**
     * 按功能名打开对应功能
     */
    fun openCustomerFunction(funName: String) {
        // Any exception here is swallowed, for example requireView() after the view is gone.
        // Unknown function names do nothing.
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


    enum class ListType {
        WAIT_DEAL,  // 待处理
        NEW_CUSTOMER, // 新户续保
        SCHEDULE, // 日程在办
        BIRTHDAY, // 生日礼遇
        STAR, // 其他客户
        CUSTOMER,// 已成交
        PROSPECTIVE, // 意向客户
        STRANGE, // 待开拓
        FAMILY, // 家庭
        CUSTOMER_RESOURCES // 客户资源
    }
}
