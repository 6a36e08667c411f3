package com.pritaren.app.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.dialog.CallList2PopWindow
import com.pritaren.app.dialog.CustomListMorePopWindow
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adapter over customer rows. cellType selects which action menu showPop builds, and simple adds
 * extra actions to that menu.
 */
class CustomerListAdapter(
    private var mContext: Context,
    private var mList: List<CustomerSignPolicyItemInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var cellType = 0
    private var simple = false
    private var updateListener: UpdateListener? = null

    /**
     * Builds and shows the "more" popup for the row at position, which must be a valid index into
     * mList.
     */
    fun showPop(v: View?, position: Int) {
        val item = mList[position]
        val customListMorePopWindow =
            CustomListMorePopWindow(mContext)
        val sceneValue: String
        // Maps cellType to the scene code passed to the popup. Types 1, 4 and any unlisted value
        // fall through to "11".
        when (cellType) {
            6 -> sceneValue = "13"
            5 -> sceneValue = "12"
            3 -> {
                sceneValue = "22"
            }
            2 -> sceneValue = "23"
            0 -> sceneValue = "21"
            else -> sceneValue = "11"
        }
        customListMorePopWindow.setInfo(
            item?.agentCustCode,
            item?.custName,
            item?.wxOpenid,
            item?.wxUnionid,
            null,
            item?.mainAgentCustCode,
            item?.haveAgentCustCode,
            item?.hide,
            sceneValue, null,item?.isOnlyTx()
        )
        customListMorePopWindow.setUpdateListener(object : CustomListMorePopWindow.UpdateListener {
            override fun updateList() {
                // Forwards the popup's refresh request to this adapter's listener. Nothing happens
                // if no listener is set.
                getUpdateListener()?.updateList()
            }
        })
        val modes = ArrayList<CustomerPopWindowInfo>()
        // For a cellType outside 0 and 2 to 6, modes stays empty and the popup shows no actions.
        if (cellType == 0 || cellType == 2) {
            if (simple) {
                modes.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                modes.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
                modes.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
            }
            modes.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            modes.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            modes.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            modes.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
            // Label reflects the current recruit state. Tapping it sends the opposite value: "Y"
            // for mark and "N" for cancel.
            if (item?.recruit == "Y") {
                modes.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            } else {
                modes.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
            }
            if (item?.type == "1") {
                modes.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
            }
        } else if (cellType == 3) {
            //生日客户
            if (simple) {
                modes.add(CustomerPopWindowInfo("生日海报", R.mipmap.icon_poster_un))
            }
            // Label offers the opposite of the current reminder state.
            if (item?.isNoRemind() == true) {
                modes.add(CustomerPopWindowInfo("开启提醒", R.mipmap.icon_customer_hidden))
            } else {
                modes.add(CustomerPopWindowInfo("关闭提醒", R.mipmap.icon_customer_show))
            }

            modes.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            modes.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
            if (simple) {
                modes.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                modes.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
            }
            modes.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            modes.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            modes.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
            if (item?.recruit == "Y") {
                modes.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            } else {
                modes.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
            }

            if (item?.type == "1") {
                modes.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
            }
        } else if (cellType == 4 || cellType == 5 || cellType == 6) {
            if (simple) {
                modes.add(CustomerPopWindowInfo("电话", R.mipmap.icon_custom_callphone))
                modes.add(CustomerPopWindowInfo("微信", R.mipmap.icon_custom_wechat))
            }
            modes.add(CustomerPopWindowInfo("企业微信", R.mipmap.icon_custom_wxwork))
            modes.add(CustomerPopWindowInfo("添加备注", R.mipmap.icon_customer_add))
            if (simple) {
                modes.add(CustomerPopWindowInfo("沟通记录", R.mipmap.icon_customer_chatlog))
            }
            modes.add(CustomerPopWindowInfo("查看家庭", R.mipmap.icon_customer_family))
            modes.add(CustomerPopWindowInfo("合并客户", R.mipmap.icon_custom_hebing))
            // Nullable equals yields false for null, so a missing recruit flag counts as not
            // recruited.
            if (item?.recruit.equals("Y")) {
                modes.add(CustomerPopWindowInfo("取消转招募", R.mipmap.icon_customer_change_recruit))
            } else {
                modes.add(CustomerPopWindowInfo("标记转招募", R.mipmap.icon_customer_change_recruit))
            }
            // hide "Y" means the customer is currently hidden, so the offered action is to show
            // them.
            if (item?.hide.equals("Y")) {
                modes.add(CustomerPopWindowInfo("显示客户",R.mipmap.icon_customer_show))
            } else {
                modes.add(CustomerPopWindowInfo("隐藏客户", R.mipmap.icon_customer_hidden))
            }
            if (item?.type == "1") {
                modes.add(CustomerPopWindowInfo("删除客户", R.mipmap.icon_customer_delete))
            }
        }
        customListMorePopWindow.setData(modes)
        customListMorePopWindow.showAsDropDown(v)
        customListMorePopWindow.inRight(v?.id == www.pritaren.cdapp.R.id.item_message)
        // isAboveAnchor is only meaningful once the window has been placed, so this must follow
        // showAsDropDown.
        customListMorePopWindow.isAbove(customListMorePopWindow.isAboveAnchor)

        customListMorePopWindow.doSetOnRowItemClickListener(object  : CustomListMorePopWindow.OnRowItemClickListener{
            override fun onRowClicked(index: Int) {
                // Clicks are dispatched by label text, so each label here must match exactly the
                // one added to modes above. Index refers to this popup's own modes list.
                val name = modes[index].name
                if (name == "电话") {
                    callPhone(item)
                } else if (name == "微信") {
                    addWx(item)
                } else if (name == "合并客户") {
                    merge(item)
                } else if (name == "企业微信") {
                    openWXWorkChat(item)
                } else if (name == "沟通记录") {
                    gotoChatLog(item)
                } else if (name == "添加备注") {
                    gotoTagList(item)
                } else if (name == "隐藏客户" || name == "显示客户") {
                    // Passes the current hidden state rather than the target state.
                    hideCustom(item, item?.hide.equals("Y"), position)
                } else if (name == "删除客户") {
                    delCustom(item, position)
                } else if (name == "标记转招募") {
                    updateCustomerRecruitStatus("Y", item,position)
                } else if (name == "取消转招募") {
                    updateCustomerRecruitStatus("N", item,position)
                } else if (name == "开启提醒" || name == "关闭提醒") {
                    // Toggles the reminder flag. A null item state counts as false, so this
                    // requests true.
                    setcustomNotRemand(item, !(item?.isNoRemind() ?: false))
                } else if (name == "生日海报") {
                    showBirthday(null)
                }
            }
            override fun onDismiss() {
                // Reports the menu as closed whenever the popup is dismissed, whichever way it
                // closes.
                onOpenMoreCallBack?.openMore(false)

            }
        })
    }

    var onOpenMoreCallBack: OnOpenMoreCallBack? = null

    interface OnOpenMoreCallBack {
        fun openMore(open: Boolean?)
    }

    fun setOpenMoreCallBack(onOpenMoreCallBack: OnOpenMoreCallBack) {
        this.onOpenMoreCallBack = onOpenMoreCallBack
    }

    interface UpdateListener {
        fun updateList()
    }

    fun callPhone(familyInfo: CustomerSignPolicyItemInfo) {
        // The coroutine switches straight to Main because the popup must be created and shown on
        // the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                val callPhonePopWindow =
                    CallList2PopWindow(
                        mContext,
                        familyInfo.agentCustCode,
                        familyInfo.custName
                    )
                callPhonePopWindow.setOpenMoreCallBack(object : CallList2PopWindow.OpenMoreCallBack {
                    override fun openMore(isShow: Boolean) {}
                })
                // Anchors on the focused view. mContext must be an Activity, or this cast throws.
                callPhonePopWindow.showAsDropDown(
                    (mContext as Activity).currentFocus,
                    (mContext as Activity).currentFocus
                )
            }
        }
    }
    /**
     * Rebinds every row so all of them pick up the new mode.
     */
    fun isShowSimple(simple: Boolean) {
        this.simple = simple
        notifyDataSetChanged()
    }

    private var meetCustomerInfo: MeetCustomerInfo? = null
    private var meetMode = false

    fun changeMeetMode() {
        // If the stored JSON is absent or parses to null, a default MeetCustomerInfo is used, so
        // meetCustomerInfo is non-null afterwards.
        val s = MMKVUtils.decodeString("meetCustomerInfo", "")
        meetCustomerInfo = GsonUtils().myGson().fromJson(
            s,
            MeetCustomerInfo::class.java
        ) ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)
        notifyDataSetChanged()
    }

    fun getList(): List<CustomerSignPolicyItemInfo> {
        return mList
    }

    private fun showBirthday(holder: RecyclerView.ViewHolder?) {}
}
