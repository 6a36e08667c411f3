/*
 * Runs a repository check for a list type on the IO dispatcher and hands the outcome to a callback
 * on the main thread. The two overloads differ only on failure: the callback form passes an empty
 * string, while the listener form passes the failed result's data plus the list type.
 * confirmhiddenstate sends a confirmation on IO and ignores its result. Each call builds a fresh
 * CoroutineScope, so the work is not tied to any caller lifecycle.
 */
package com.pritaren.app.utils

import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 检测隐藏码工具类
 */
class CheckHiddenResultUtil {
    companion object{

        fun getHiddenResult(listType: String, hiddenResultCallBack: HiddenResultCallBack) {
            CoroutineScope(Dispatchers.IO).launch {
                val hiddenResult = RepositoryCustomer().checkHiddencust(listType)
                // Switching to the Main dispatcher lets callbacks update UI directly.
                CoroutineScope(Dispatchers.Main).launch {
                        if (hiddenResult.isSuccess()) {
                            hiddenResultCallBack.resultCode(hiddenResult.data)
                        } else {
                            hiddenResultCallBack.resultCode("")
                        }
                }
            }
        }

        fun getHiddenResult(listType: String, listener: OnCheckHiddenResultListener) {
            CoroutineScope(Dispatchers.IO).launch {
                val hiddenResult = RepositoryCustomer().checkHiddencust(listType)
                CoroutineScope(Dispatchers.Main).launch {
                    if (hiddenResult.isSuccess()) {
                        listener.onCheckHiddenResult(hiddenResult.data)
                    } else {
                        listener.onCheckHiddenFail(hiddenResult.data, listType)
                    }
                }
            }
        }

        fun confirmhiddenstate(listType: String){
            CoroutineScope(Dispatchers.IO).launch {
                RepositoryCustomer().confirmhiddenstate(listType)
            }
        }
    }

    interface HiddenResultCallBack {
        fun resultCode(code: String?)
    }

    /**
     * A failed check goes to onCheckHiddenFail with the list type that was checked.
     */
    interface OnCheckHiddenResultListener {
        fun onCheckHiddenResult(code: String?)
        fun onCheckHiddenFail(code: String?, target: String)
    }
}
