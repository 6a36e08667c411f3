/*
 * Holds one customer's identity fields and a menu list, and turns a tapped menu row into the
 * matching action. Rows flow from CustomerMorePopAdapter into onRowItemClick, which either hands
 * only the position to onPositionClick or closes the popup, runs doClick and then notifies the
 * other two listeners. When no item is passed, doClick builds a CustomerSignPolicyItemInfo from
 * the fields that setInfo stored. It records the menu name in lastAction and dispatches on that
 * name, passing this popup into helper listener classes for several actions.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.CustomerMorePopAdapter
import com.pritaren.app.bean.CustomerGetFamilyUrlReqInfo
import com.pritaren.app.bean.CustomerPopWindowInfo
import com.pritaren.app.bean.CustomerSignPolicyItemInfo
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.OpenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 客户列表每行的"更多操作"弹窗。
 * 调用方 setData 给出菜单项，setInfo 给出这一行客户，然后 showAsDropDown 并按 isAboveAnchor 调 isAbove。
 * 点一行时弹窗先关闭；通用操作（电话、微信、企业微信、沟通记录、添加备注、添加日程、查看家庭、合并客户、
 * 转招募、隐藏/显示、解绑、生日海报）由 doClick 在这里完成，其余（删除、提醒等）交给调用方的监听。
 * 操作成功后通过 updateList 通知列表刷新。
 */
class CustomListMorePopWindow(var context: Context) : PopupWindow() {

    var view: View? = null
    var recyclerView: RecyclerView? = null
    var myAdapter: CustomerMorePopAdapter? = null

    /** 菜单项 */
    @get:JvmName("getDataList")
    @set:JvmName("setDataList")
    var data: MutableList<CustomerPopWindowInfo>?
        get() = myAdapter?.getList()
        set(value) = setData(value)

    /**
     * The current row's identity fields, written together by setInfo and read by doClick when it
     * gets no item of its own.
     */
    var agentCustCode: String? = null
    var custName: String? = null
    var wxOpenid: String? = null
    var wxUnionid: String? = null
    var familyCode: String? = null
    var mainAgentCustCode: String? = null
    var haveAgentCustCode: String? = null
    var hide: String? = null

    /** 来源页面编号，埋点按它取 spm，如 "1"/"11" 星标客户完整/简版 */
    var pageNum: String? = null
    var pageType: String? = null
    var isOnlyTx: String? = null

    /** 列表刷新回调 */
    var updateList: UpdateListener? = null

    /** 不为 null 的刷新入口，没有设置监听时什么也不做 */
    val upListener: UpdateListener
        get() = object : UpdateListener {
            // Each read of upListener builds a new wrapper that looks up updateList at call time,
            // so a listener set later is still reached.
            override fun updateList() {
                updateList?.updateList()
            }
        }

    var onRowItemClickListener: OnRowItemClickListener? = null
    /**
     * onRowClick receives the position, the menu name and the item after the popup's own action
     * has run.
     */
    var onRowClick: ((position: Int, name: String?, info: CustomerPopWindowInfo?) -> Unit)? = null
    /**
     * When set, onPositionClick takes over the row tap completely, and none of the other handling
     * runs.
     */
    var onPositionClick: ((position: Int) -> Unit)? = null

    /** 最近一次点击的菜单名，CustomListMorePopListener 回调时带回 */
    var lastAction: String = ""

    init {
        // Inflated with a null parent, so the root's layout params are not applied; setData
        // measures the size instead.
        view = LayoutInflater.from(context).inflate(R.layout.item_my_more_text_pop_layout, null)
        recyclerView = view?.findViewById(R.id.more_text_pop_layout)
        recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            myAdapter = CustomerMorePopAdapter(context)
            myAdapter?.setOnMoreTextPopItemClickListener(object : CustomerMorePopAdapter.OnRowItemClickListener {
                override fun onItemClick(info: CustomerPopWindowInfo?) {
                    onRowItemClick(info)
                }
            })
            adapter = myAdapter
        }
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setData(list: MutableList<CustomerPopWindowInfo>?) {
        myAdapter?.setList(list)
        // 未指定尺寸测量，弹窗大小随内容
        view?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Width and height come from that measurement, so setData has to run before the popup is
        // shown for it to have a size; with no view, both are 0.
        width = view?.measuredWidth ?: 0
        height = view?.measuredHeight ?: 0
    }

    /**
     * 这一行客户的信息。familyCode/mainAgentCustCode 只在家庭列表给出，haveAgentCustCode 只在陌生客户列表给出。
     */
    fun setInfo(
        agentCustCode: String?,
        custName: String?,
        wxOpenid: String?,
        wxUnionid: String?,
        familyCode: String? = null,
        mainAgentCustCode: String? = null,
        haveAgentCustCode: String? = null,
        hide: String? = null,
        pageNum: String? = null,
        pageType: String? = null,
        isOnlyTx: String? = null
    ) {
        this.agentCustCode = agentCustCode
        this.custName = custName
        this.wxOpenid = wxOpenid
        this.wxUnionid = wxUnionid
        // Omitted arguments default to null and overwrite the previous row's values, so a reused
        // popup keeps no stale family, hide or page data.
        this.familyCode = familyCode
        this.mainAgentCustCode = mainAgentCustCode
        this.haveAgentCustCode = haveAgentCustCode
        this.hide = hide
        this.pageNum = pageNum
        this.pageType = pageType
        this.isOnlyTx = isOnlyTx
    }

    fun setUpdateListener(updateListener: UpdateListener?) {
        this.updateList = updateListener
    }

    fun setUpdateListener(listener: CustomListMorePopListener?) {
        // Wraps the listener so that each refresh carries lastAction, the menu name that doClick
        // stored last; a null listener clears any earlier one.
        this.updateList = if (listener == null) null else object : UpdateListener {
            override fun updateList() {
                listener.updateList(lastAction)
            }
        }
    }

    fun doSetOnRowItemClickListener(onRowItemClickListener: OnRowItemClickListener?) {
        this.onRowItemClickListener = onRowItemClickListener
    }

    /** 监听拿到位置、菜单名和菜单项；通用操作仍由弹窗完成 */
    fun doSetOnRowItemClickListener(listener: (position: Int, name: String?, info: CustomerPopWindowInfo?) -> Unit) {
        this.onRowClick = listener
    }

    /** 只把位置交给调用方，由调用方决定是否 doClick、何时 close */
    fun doSetOnRowItemClickListener(listener: (position: Int) -> Unit) {
        this.onPositionClick = listener
    }

    fun onRowItemClick(info: CustomerPopWindowInfo?) {
        // The position is found by equality in the current list; a null list gives -1, and so does
        // an item that is not found.
        val position = data?.indexOf(info) ?: -1
        val positionClick = onPositionClick
        if (positionClick != null) {
            positionClick(position)
            return
        }
        // The popup closes before doClick, and the listeners run after it, so both see lastAction
        // already set to this row's name.
        close()
        // A null item makes doClick build the customer from the fields that setInfo stored.
        doClick(info?.name, null, recyclerView)
        onRowItemClickListener?.onItemClick(info)
        onRowClick?.invoke(position, info?.name, info)
    }

    /**
     * 菜单右对齐：小三角移到右侧
     */
    fun inRight(right: Boolean) {
        // Both triangles get the same gravity, so whichever one isAbove shows stays on the chosen
        // side; a view whose params are not LinearLayout params keeps its gravity but is still
        // laid out again.
        val gravity = if (right) Gravity.END else Gravity.START
        listOf(R.id.item_triangle_up, R.id.item_triangle_down).forEach { id ->
            view?.findViewById<View>(id)?.let {
                (it.layoutParams as? LinearLayout.LayoutParams)?.gravity = gravity
                it.requestLayout()
            }
        }
    }

    /**
     * 弹窗在锚点上方时显示朝下的三角，否则显示朝上的三角。
     */
    fun isAbove(above: Boolean) {
        view?.findViewById<View>(R.id.item_triangle_up)?.visibility = if (above) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.item_triangle_down)?.visibility = if (above) View.VISIBLE else View.GONE
    }

    fun close() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * 通用操作。info 为这一行的客户，为 null 时用 setInfo 给的字段；view 只用来取 context，
     * 没有时用弹窗自己的列表。不认识的菜单名什么也不做（留给调用方）。
     */
    fun doClick(name: String?, info: CustomerSignPolicyItemInfo?, view: View?) {
        // A null name returns before lastAction changes, so the previous refresh name stays.
        if (name == null) return
        lastAction = name
        val item = info ?: CustomerSignPolicyItemInfo(
            agentCustCode = agentCustCode,
            custName = custName,
            wxOpenid = wxOpenid,
            wxUnionid = wxUnionid,
            hide = hide,
            isOnlyTx = isOnlyTx,
            familyCode = familyCode,
            mainAgentCustCode = mainAgentCustCode,
            haveAgentCustCode = haveAgentCustCode
        )
        // The popup's own list takes precedence over the view argument; the view's context is used
        // only to build a stand-alone list when that list is missing.
        val list = recyclerView ?: RecyclerView(view?.context ?: context)
        when (name) {
            "电话" -> CustomerUtils.getPhoneList(context, item.agentCustCode, item.custName)
            "微信" -> if (OpenUtils.openWeiXinApp(context)) {
                // The contact is recorded with type "2" only when openWeiXinApp returns true; the
                // 企业微信 entry records "3" in the same way.
                CustomerUtils.addAgentConnect(context, item.agentCustCode, item.custName, "2")
            }
            "企业微信" -> if (OpenUtils.openWxworkApp(context)) {
                CustomerUtils.addAgentConnect(context, item.agentCustCode, item.custName, "3")
            }
            "沟通记录" -> if (!familyCode.isNullOrEmpty()) {
                // familyCode and mainAgentCustCode come from the popup's fields even when an item
                // is passed in; a non-empty familyCode opens the family record under the main
                // customer code.
                OpenUtils.getUrlJump(context, "recordCommunicationFamily", mainAgentCustCode, familyCode)
            } else {
                OpenUtils.getUrlJump(context, "recordCommunicationCust", item.agentCustCode)
            }
            "添加备注" -> LabelRemarksDialog(
                context, false, item.agentCustCode, item.wxOpenid, item.wxUnionid,
                CustomListMorePopWindowLabelRemarksListener(this)
            ).doShow()
            "添加日程" -> OpenUtils.getUrlJump(context, "clientDetailSchedule", item.agentCustCode)
            "查看家庭" -> {
                // The request is put in an ObjectRef holder that the task receives, and the task
                // runs on an IO coroutine together with the list view.
                val reqInfo = Ref.ObjectRef<CustomerGetFamilyUrlReqInfo>()
                reqInfo.element = CustomerGetFamilyUrlReqInfo(agentCustCode = item.agentCustCode, name = item.custName)
                CoroutineScope(Dispatchers.IO).launch {
                    CustomListMorePopWindowFamilyUrlTask(reqInfo, list)()
                }
            }
            "合并客户" -> OpenUtils.getUrlJump(context, "mergeRecommendMerge", item.agentCustCode)
            "标记转招募", "取消转招募" -> {
                val flag = Ref.BooleanRef()
                // flag is true for the cancel entry (取消转招募) and false for the mark entry; the
                // dialog gets its value, and the listener gets the same holder.
                flag.element = name == "取消转招募"
                CustomerUtils.showRecruitDialog(
                    context, item, flag.element,
                    CustomListMorePopWindowClickTrackListener(this, flag, list)
                )
            }
            "隐藏客户", "显示客户" -> CustomerUtils.addAndCancelHide(
                context, item, pageType ?: pageNum ?: "",
                CustomListMorePopWindowHideClickListener(this, data?.firstOrNull { it.name == name }, list)
            )
            "解绑客户" -> CommonCenterDialog(
                context, "是否解绑该客户？", "", Gravity.CENTER, "取消", "确认",
                CustomListMorePopWindowCommitCallBack(this, list)
            )
            "生日海报" -> MMKVUtils.decodeString(Global.salecode)?.let {
                OpenUtils.getUrlJump(context, "assistantPosters", it, "")
            }
        }
    }

    interface UpdateListener {
        fun updateList()
    }

    /** 刷新时带回触发刷新的菜单名 */
    interface CustomListMorePopListener {
        fun updateList(type: String)
    }

    interface OnRowItemClickListener {
        fun onItemClick(customPopWindowInfo: CustomerPopWindowInfo?)
    }
}
