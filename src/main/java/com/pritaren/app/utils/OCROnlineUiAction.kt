/*
 * Starts an OCR flow chosen by card type when it is invoked as a Function1. With an OCR token
 * already held, it launches front or back ID-card recognition, or bank-card recognition for any
 * other type, including null. Without a token, it only shows a toast.
 */
package com.pritaren.app.utils

import android.content.Context
import com.pritaren.app.base.AppApplication

class OCROnlineUiAction(
    private val cardType: String?,
    val javaScriptObject: JavaScriptObject,
) :
    Function1<Context, Unit> {
    /**
     * The context argument is ignored, and each branch uses javaScriptObject.mContxt.
     */
    override fun invoke(context: Context): Unit {
        when (AppApplication.hasGotOCRToken) {
            true -> {
                when (cardType) {
                    "IdcardFront" -> {
                        OCRUtils.localIdcardOCROnlineFront(javaScriptObject.mContxt)
                    }
                    "IdcardBack" -> {
                        OCRUtils.localIdcardOCROnlineBack(javaScriptObject.mContxt)
                    }
                    else -> {
                        OCRUtils.bankCardOCROnline(javaScriptObject.mContxt)
                    }
                }
            }
            else -> {
                javaScriptObject.showToast("获取Token失败！")
            }
        }

    }
}
