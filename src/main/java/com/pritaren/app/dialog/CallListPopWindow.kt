/*
 * Lists a customer's registered numbers in a white, rounded popup 60% of the screen wide.
 * showAsDropDown(anchor, parent) fetches the numbers on an IO coroutine, then on the main thread
 * fills CustomerPhonesAdapter and drops the popup below the target. Tapping a number dismisses the
 * popup and dials it through OpenUtils.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.adapter.CustomerPhonesAdapter
import com.pritaren.app.bean.CustomerPhoneListReqInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.OpenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 客户电话列表弹窗：显示时先查这位客户登记的号码，点一个就拨号；查不到号码时直接打开拨号盘。
 * 弹出和关闭时通过 OpenMoreCallBack 告诉调用方。
 */
class CallListPopWindow(
    var context: Context,
    var agentCustCode: String?,
    var custName: String?
) : PopupWindow() {

    private var openMoreCallBack: OpenMoreCallBack? = null
    private val list = RecyclerView(context)
    private val phonesAdapter = CustomerPhonesAdapter(context, object : CustomerPhonesAdapter.OnItemClickListener {
        override fun onItemClickListener(phoneNumber: String?) {
            dismiss()
            if (phoneNumber != null) {
                OpenUtils.callPhone(context, agentCustCode, custName, phoneNumber)
            }
        }
    })

    init {
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = phonesAdapter
        list.background = GradientDrawable().apply {
            // The corner radius is 8dp in pixels; for example, density 3 gives 24px.
            cornerRadius = 8 * context.resources.displayMetrics.density
            setColor(Color.WHITE)
        }
        contentView = list
        // For example, a 1080px-wide display gives 648px; the height follows the list.
        width = (context.resources.displayMetrics.widthPixels * 0.6).toInt()
        height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
        // Every dismiss, whether from a tapped number or otherwise, reports false to the callback.
        setOnDismissListener { openMoreCallBack?.openMore(false) }
    }

    fun setOpenMoreCallBack(openMoreCallBack: OpenMoreCallBack?) {
        this.openMoreCallBack = openMoreCallBack
    }

    /**
     * 号码查到后在 anchor 下方弹出；anchor 为空时用 parent。
     */
    fun showAsDropDown(anchor: View?, parent: View?) {
        // With both views null, nothing is fetched or shown.
        val target = anchor ?: parent ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getIphoneList(CustomerPhoneListReqInfo(agentCustCode))
            // The adapter and the popup are touched only after switching to the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                val phones = response.data
                // A failed request and an empty or null list both fall back to dialing with an
                // empty number, and the popup is not shown.
                if (response.isSuccess() && !phones.isNullOrEmpty()) {
                    phonesAdapter.setList(phones.toMutableList())
                    // This one-argument call is PopupWindow's own method, not the two-argument
                    // overload it sits in.
                    showAsDropDown(target)
                    openMoreCallBack?.openMore(true)
                } else {
                    OpenUtils.callPhone(context, agentCustCode, custName, "")
                }
            }
        }
    }

    interface OpenMoreCallBack {
        fun openMore(isShow: Boolean)
    }
}
