/*
 * Decides whether to show the customer follow-up dialog and reports the outcome to the strategy
 * chain. execute links the dialog's dismissal to the chain callback, then doDialogRequest checks a
 * shared flag, obtains an ERP token, fetches the agent connect list on an IO coroutine and returns
 * to Main to choose a branch. Every branch that does not hand data to the dialog calls
 * onStrategyCompleted directly.
 */
package com.pritaren.app.utils.strategy

import android.app.Activity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.dialog.CustomerSellBackDialog
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CustomerSellBackDialogStrategy(context: Activity, priority: Int) : BaseDialogStrategy(priority) {

    //客户回访弹窗
    var customerSellBackDialog: CustomerSellBackDialog? = CustomerSellBackDialog(context)

    //定义处理逻辑
    override fun execute(context: Activity, callback: StrategyCallback) {
        // Set before the request starts, so that closing a shown dialog still moves the chain on.
        customerSellBackDialog?.initCallBack(object : DismissCallBack {
            override fun callBack() {
                callback.onStrategyCompleted()
            }
        })
        this.doDialogRequest(context, callback)
    }
    //客户回访弹窗请求
    fun doDialogRequest(context: Activity, callback: StrategyCallback) {
        // A non-null sellBackFlag skips the fetch and completes at once.
        if(AppApplication.sellBackFlag==null){
            ErpTokenUtils.checkErpToken(object :ErpTokenUtils.ErpTokenCallBack{
                override fun erpToken(token: String?) {
                    // The network call runs on IO, and the activity checks and dialog update
                    // switch back to Main.
                    CoroutineScope(Dispatchers.IO).launch {
                        val customer=async { RepositoryCustomer().getAgentConnectList() }.await()
                        CoroutineScope(Dispatchers.Main).launch {
                            if (context is HomePageActivity) {
                                var page = context.getCurrentItem()
                                //判断是否需要在进首页后不展示弹窗
                                var customerOrProduct = MMKVUtils.decodeString("TAB_BAR_3", "0")
                                // Shows only on home tab index 3, and only while the stored
                                // TAB_BAR_3 value is not "1"; its default "0" allows the dialog.
                                if (page == 3 && customerOrProduct != "1") {
                                    if(customer?.isSuccess()==true){
                                        if (!customer.data.isNullOrEmpty()){
                                            // No completion call here: with data set, completion
                                            // waits for the dialog's dismiss callback.
                                            customerSellBackDialog?.setInfo(customer.data)
                                        }else{
                                            callback.onStrategyCompleted()
                                        }
                                    }else{
                                        callback.onStrategyCompleted()
                                    }
                                } else {
                                    callback.onStrategyCompleted()
                                }
                            } else {
                                callback.onStrategyCompleted()
                            }
                        }

                    }
                }

            })
        }else{
            callback.onStrategyCompleted()
        }
    }
}
