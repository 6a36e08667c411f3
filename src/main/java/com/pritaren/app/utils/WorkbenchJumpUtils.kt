/*
 * Routes a tap on a workbench task: taskGo is called on an IO coroutine, then on the main thread
 * the returned operations are scanned for a route type, a session parameter and a source id, and
 * the matching screen is started plus a tracking event is uploaded. For a BaseActivity caller,
 * loadingDialog is read before the request and closeLoadingView is called once the response is
 * handled; a non-200 code shows the server message as a toast instead.
 */
package com.pritaren.app.utils

import android.content.Context
import android.view.Gravity
import com.hjq.toast.Toaster
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.customer.CustomerResourcesListActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.TaskJumpInfo
import com.pritaren.app.network.WorkbenchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class WorkbenchJumpUtils {

    /**
     * 工作台、新的任务点击事件
     */
    fun doJump(mContext: Context, taskId: String?, source: String?="LIST", menuName: String?="") {
        if (mContext is BaseActivity) mContext.loadingDialog
        CoroutineScope(Dispatchers.IO).launch {
            val response = WorkbenchRepository().taskGo(taskId, source)
            // Result handling moves to a Main-dispatcher coroutine because activity starts and
            // toasts run on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                if(response.code==200){
                    var routeType:Int ?=null
                    var data: TaskJumpInfo ?=response.data
                    var sessionParam: String? = null
                    var sourceId = ""
                    // routeType keeps the last entry whose type is not 2, 3 or 4, so a type-5
                    // entry also sets it; e.g. types [1,3,5] give routeType 5, sessionParam from
                    // the type-3 data and sourceId from the type-5 data. Null or empty oprs leaves
                    // routeType null and nothing opens.
                    response.data?.oprs?.forEach {
                        if(it.type!=2&&it.type!=3&&it.type!=4){
                            routeType = it.type
                        }
                        if(it.type==3){
                            if(it.data!=null){
                                sessionParam = GsonUtils().myGson().toJson(it.data)
                            }
                        }
                        if(it.type==5){
                            if(it.data!=null){
                                // Non-String data here throws ClassCastException.
                                sourceId = it.data as String
                            }
                        }
                    }
                    when(routeType){
                        1->{
                            //系统任务新页面(WebView)
                            if(!data?.url.isNullOrEmpty()){
                                // Keeps existing query strings: "page?a=1" with taskId 42 becomes
                                // "page?a=1&workbenchId=42", while "page" becomes
                                // "page?workbenchId=42".
                                var urlParam = if(data?.url.toString().contains("?")) "&" else "?"
                                urlParam = "${urlParam}workbenchId=$taskId"
                                mContext.startActivity<WebViewActivity>(
                                    "url" to "${data?.url}${urlParam}",
                                    "sessionParam" to sessionParam,
                                    "appId" to data?.appId)
                                BuryingPointUtils.uploadSpm(mContext, "GZ01.8", "", "进入系统任务详情页", "APP-工作台-进入系统任务详情页",menuName)
                            }
                        }
                        5->{
                            /** 工作台-新的任务-人工下发任务-跳转任务详情 */
                            val workbenchId = if(sourceId.isNotEmpty()&&data?.url=="WorkbenchDetail"){
                                sourceId
                            }else{
                                taskId
                            }
                            mContext.startActivity<WorkDetailActivity>("id" to workbenchId)
                            BuryingPointUtils.uploadSpm(mContext, "GZ01.7", "", "进入人工下发任务详情页", "APP-工作台-进入人工下发任务详情页",menuName)
                        }
                        7->{
                            /** 跳转订单首页 */
                            MMKVUtils.encode("TAB_BAR_3","1")
                            mContext.startActivity<HomePageActivity>("showWhich" to 3)
                            BuryingPointUtils.uploadSpm(mContext, "GZ01.7", "", "订单首页", "APP-工作台-进入人工下发任务详情页",menuName)
                        }
                        8,9->{
                            /** 跳转客户资源列表 */
                            val typeIndex = if(routeType==8) "1" else "2"
                            mContext.startActivity<CustomerResourcesListActivity>("typeIndex" to typeIndex)
                        }
                        else->{}
                    }

                }else{
                    // Gravity is set on the shared Toaster, so later toasts stay centered too; a
                    // null msg displays as "null".
                    Toaster.setGravity(Gravity.CENTER,0,0)
                    Toaster.showShort("${response.msg}")
                }
                // Runs after either branch, including routes that open nothing.
                if (mContext is BaseActivity) mContext.closeLoadingView()
            }
        }
    }

}
