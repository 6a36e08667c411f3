/*
 * Fetches a customer's family H5 address and opens it. The suspending invoke makes the request
 * with the request info held in the shared reference, then switches to the main thread. There it
 * either opens the single address in WebViewActivity or passes the returned list to
 * CustomerToFamilyH5Dialog.
 */
package com.pritaren.app.dialog

import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.bean.CustomerFamilyH5UrlInfo
import com.pritaren.app.bean.CustomerFamilyH5UrlListInfo
import com.pritaren.app.bean.CustomerGetFamilyUrlReqInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.startActivity

/** 查询家庭H5地址并打开 */
class CustomListMorePopWindowFamilyUrlTask(
    private val reqInfo: Ref.ObjectRef<CustomerGetFamilyUrlReqInfo>,
    private val view: RecyclerView
) {
    /**
     * This must be called from a coroutine, and reqInfo.element is read at call time rather than
     * at construction.
     */
    suspend operator fun invoke() {
        val apiResponse: ApiResponseCustomer<CustomerFamilyH5UrlInfo> =
            RepositoryCustomer().getViewFamilyH5Url(reqInfo.element)
        CoroutineScope(Dispatchers.Main).launch {
            if (apiResponse.isSuccess()) {
                val data = apiResponse.data
                // data and num are force-unwrapped, so a success without them throws. A num of 0
                // or 1 opens viewFamilyH5Url directly, while 2 or more builds the list.
                if (data?.num!! < 2) {
                    view.context.startActivity<WebViewActivity>("url" to data.viewFamilyH5Url)
                } else {
                    val infos = arrayListOf<CustomerFamilyH5UrlListInfo>()
                    // A null jsonArray leaves the list empty, but the dialog is still created.
                    data.jsonArray?.let { infos.addAll(it) }
                    CustomerToFamilyH5Dialog(view.context, infos)
                }
            } else {
                Toast.makeText(view.context, apiResponse.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
