/*
 * Copies a customer's contact number to the clipboard: copyWeChat fetches the phone list on IO,
 * then picks a number and copies it on Main.
 */
package com.pritaren.app.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.pritaren.app.bean.CustomerPhoneListReqInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ClipboardUtils {
    /**
     * 复制客户的微信号（即登记的手机号）：取客户号码列表中 type 相同的一个（没有时取第一个）放进剪贴板。
     */
    fun copyWeChat(context: Context, agentCustCode: String?, type: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val response = RepositoryCustomer().getIphoneList(CustomerPhoneListReqInfo(agentCustCode))
            CoroutineScope(Dispatchers.Main).launch {
                val phones = response.data
                // Prefers the first entry whose type equals the given type, otherwise the list's
                // first entry; for example, type "2" with entries of types "1" and "3" copies the
                // "1" number. A null or empty list gives null.
                val phone = phones?.firstOrNull { it.type == type }?.phone ?: phones?.firstOrNull()?.phone
                if (response.isSuccess() && !phone.isNullOrEmpty()) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("wechat", phone))
                    Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                } else {
                    // A successful response with no usable number shows a fixed notice; a failed
                    // one shows the server message.
                    Toast.makeText(context, if (response.isSuccess()) "暂无可复制的微信号" else response.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
