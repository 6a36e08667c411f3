/*
 * Sends analytics points, help points and error reports to the Repository without blocking the
 * caller. Each function starts a new coroutine on the IO dispatcher in its own fresh
 * CoroutineScope, so the caller returns at once and never sees a result or a failure. Nothing ties
 * these coroutines to a screen's lifecycle. The calls share no state; the only outside value read
 * is SimpleCellLiveData.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.bean.PageTimesInfo
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BuryingPointUtils {
    companion object {
        /**
         * 上传数据点
         */
        fun uploadSpm(
            context: Context?,
            spm: String,
            str: String? = "",
            spmName: String? = "",
            routAdd: String? = "",
            dynamicName : String? = "",
            dynamicValue : String? = "",
            parentSpm : String? = "",
            parentDynamicValue : String? = "",
            duration: String? = "",
        ){
            // A null context drops the point silently, and no coroutine is launched.
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    // duration is passed by name because the positional slot after
                    // parentDynamicValue takes the page-times info, as the call in uploadCustSpm
                    // shows.
                    Repository().spmSave(
                        context, spm, str, spmName,
                        routAdd, dynamicName, dynamicValue, parentSpm,
                        parentDynamicValue, duration = duration
                    )
                }
            }
        }

        /**
         * 上传数据点
         */
        fun uploadCustSpm(
            context: Context?,
            spm: String,
            spmName: String? = "",
            routAdd: String? = "",
            dynamicValue : String? = "",
            parentSpm : String? = "",
            parentDynamicValue : String? = "",
            pageTimesInfo: PageTimesInfo? = null,
        ){
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    // The label is read inside the coroutine, so it reflects the LiveData value
                    // when the IO job runs, not when the call was made. Only true picks the first
                    // label; false or an unset null picks the second.
                    val dynamicName =
                        if (SimpleCellLiveData.instance.value == true) "简版" else "常规版"
                    // The str argument is always sent empty here, and duration is left at its
                    // default.
                    Repository().spmSave(
                        context, spm, "", spmName,
                        routAdd, dynamicName, dynamicValue, parentSpm,
                        parentDynamicValue, pageTimesInfo
                    )
                }
            }
        }

        /**
         * 上传帮助点
         */
        fun spmSaveHelper(
            context: Context?,
            spm: String,
            spmName: String? = "",
            routAdd: String? = "",
            dynamicName: String? = "",
            dynamicValue: String? = "",
            parentSpm: String? = "",
            parentDynamicValue: String? = "",
            helperPic: String? = "",
        ){
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    Repository().spmSaveHelper(
                        context, spm, spmName,
                        routAdd, dynamicName, dynamicValue,
                        parentSpm, parentDynamicValue, helperPic
                    )
                }
            }
        }

        /**
         * 异常上报 接口
         */
        fun saveError(
            context: Context,
            error: String
        ){
            // Unlike the other helpers, this takes a non-null context and launches without a null
            // check.
            CoroutineScope(Dispatchers.IO).launch {
                Repository().saveError(context, error)
            }


        }
    }
}
