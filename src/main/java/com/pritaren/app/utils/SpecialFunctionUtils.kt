/*
 * Fetches special-function data on an IO coroutine, then switches to the main thread to tag it
 * with clickWhich and hand it to the callback.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @desc 此文件当中的代码为特殊功能的请求
 */
class SpecialFunctionUtils {
    companion object{
        fun doRequest(clickWhich:String,onSpecialFunctionCallBack: OnSpecialFunctionCallBack){
            CoroutineScope(Dispatchers.IO).launch{
                val info = Repository().getSpecFunction().data
                CoroutineScope(Dispatchers.Main).launch{
                    // When the response has no data, nothing is tagged and the callback receives
                    // null.
                    info?.clickWhich = clickWhich
                    onSpecialFunctionCallBack.SpecialFunctionCallBack(info)
                }
            }
        }
    }



    interface OnSpecialFunctionCallBack{
        fun SpecialFunctionCallBack(info:SpecialFunctionsInfo?)
    }
}
