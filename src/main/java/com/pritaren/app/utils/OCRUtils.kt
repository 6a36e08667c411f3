/*
 * Wraps an OCR SDK for a hybrid Android app. It fetches the SDK access token and, once that
 * succeeds, starts the camera's native quality-control model. Its methods open the SDK camera to
 * capture an ID-card side or a bank card into the file from FileUtils.getSaveFile. The recognition
 * methods later read that same file and report to the H5 page by calling the JavaScript function
 * getOCRData with one pipe-delimited string. Capture and recognition share nothing but that file
 * path, so a recognition call only makes sense after a capture has written the file.
 */
package com.pritaren.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.pritaren.app.base.AppApplication
import java.io.File

/**
 * Every member sits in the companion object, so callers use these as static helpers without
 * creating an instance.
 */
class OCRUtils {

    companion object {


        fun init(context: Context) {
            // Token retrieval is asynchronous. On failure only the stack trace is printed, and
            // AppApplication.hasGotOCRToken keeps whatever value it had.
            OCR.getInstance(context).initAccessToken(object : OnResultListener<AccessToken> {
                override fun onResult(accessToken: AccessToken) {
                    accessToken.getAccessToken()
                    AppApplication.hasGotOCRToken = true

                    // The native model is started only inside the token success path because it
                    // needs the license from the same OCR instance. Codes 10, 11 and 12 get fixed
                    // messages, and any other code is logged as its number.
                    CameraNativeHelper.init(
                        context, OCR.getInstance(context).license,
                    ) { errorCode, e ->
                        val msg: String?
                        msg = when (errorCode) {
                            10 -> "加载so失败，请确保apk中存在ui部分的so"
                            11 -> "授权本地质量控制token获取失败"
                            12 -> "本地质量控制"
                            else -> errorCode.toString()
                        }
                        LogUtils.e("本地质量控制失败原因：$msg")
                    }

                }

                override fun onError(error: OCRError) {
                    error.printStackTrace()
                }
            }, context)
        }

        /**
         * 本地身份证正面照时识别
         */
        fun localIdcardOCROnlineFront(context: Context) {
            // The camera is told to save its photo at the path from getSaveFile. If the context is
            // not an Activity, the safe cast yields null and nothing is launched.
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtils.getSaveFile(context)?.absolutePath)
            // Native mode is combined with manual mode, so the camera expects the model already
            // started by CameraNativeHelper.init in init.
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            // 请手动使用CameraNativeHelper初始化和释放模型
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
            (context as? Activity)?.startActivityForResult(intent,
                Global.REQUEST_CODE_CAMERA)
        }

        /**
         * 本地身份证反面照时识别
         */
        fun localIdcardOCROnlineBack(context: Context) {
            // Identical to the front-side launcher except for the content type. Both sides return
            // under REQUEST_CODE_CAMERA, so the request code alone does not tell front from back.
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtils.getSaveFile(context)?.absolutePath)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
            // 请手动使用CameraNativeHelper初始化和释放模型
            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
            (context as? Activity)?.startActivityForResult(intent,
                Global.REQUEST_CODE_CAMERA)
        }

        /**
         * 银行卡在线识别
         */
        fun bankCardOCROnline(context: Context) {
            // Bank-card capture sets no native or manual extras and returns under its own
            // REQUEST_CODE_BANKCARD.
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtils.getSaveFile(context)?.absolutePath)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_BANK_CARD)
            (context as? Activity)?.startActivityForResult(intent,
                Global.REQUEST_CODE_BANKCARD)
        }

        /**
         * 转义后可安全放入 JS 单引号字符串
         */
        private fun escapeJs(value: String): String {
            // Backslashes must be doubled first, otherwise the backslashes added before quotes
            // would be doubled too. For example, a'b becomes a\'b.
            return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
        }

        /**
         * 银行卡识别
         *
         * @param context  上下文
         * @param webView  H5WebView
         */
        fun recBankCard(context: Context, webView: BridgeWebView?) {
            // Reads the file the bank-card camera wrote. On success the page receives
            // success|bankCard|<card number>|<Base64 of the photo>.
            val filePath: File? = FileUtils.getSaveFile(context)
            val param = BankCardParams()
            param.setImageFile(filePath)
            // 调用银行卡识别服务
            OCR.getInstance(context).recognizeBankCard(param,
                object : OnResultListener<BankCardResult> {
                    override fun onResult(bankCardResult: BankCardResult) {
                        val resultStr = "success" + "|" + "bankCard" + "|" +
                            bankCardResult.getBankCardNumber() + "|" +
                            FileUtils.fileToBase64(filePath)
                        // escapeJs keeps the whole result, including the Base64 text, inside one
                        // single-quoted JavaScript argument.
                        webView?.loadUrl("javascript:getOCRData('" + escapeJs(resultStr) + "')")
                    }

                    // Failures send fail|<error message>, so the page tells outcomes apart by the
                    // first field.
                    override fun onError(error: OCRError) {
                        webView?.loadUrl("javascript:getOCRData('" + escapeJs("fail" + "|" +
                            error.message) + "')")
                    }
                })
        }

        /**
         * 身份证识别
         *
         * @param context  上下文
         * @param webView  H5WebView
         */
        fun recIDCard(context: Context, webView: BridgeWebView?, idCardSide: String) {
            // idCardSide is handed to the SDK as given, and direction detection is switched on for
            // rotated photos.
            val filePath: File? = FileUtils.getSaveFile(context)
            val param = IDCardParams()
            param.setImageFile(filePath)
            param.setIdCardSide(idCardSide)
            param.setDetectDirection(true)
            param.setImageQuality(20)
            // 调用身份证识别服务
            OCR.getInstance(context).recognizeIDCard(param,
                object : OnResultListener<IDCardResult?> {
                    override fun onResult(idCardResult: IDCardResult?) {
                        // When the SDK returns a null result, nothing is sent to the page, so
                        // getOCRData is not called at all.
                        if (idCardResult != null) {
                            val base64 = FileUtils.fileToBase64(filePath)
                            // The side reported by the result picks the layout. front sends the
                            // name and ID number, any other side sends the sign and expiry dates,
                            // and the Base64 photo comes last either way.
                            if (idCardResult.getIdCardSide() == "front") {
                                webView?.loadUrl("javascript:getOCRData('" + escapeJs("success" + "|" + "IdcardFront" + "|" + idCardResult
                                    .getName() + "|" + idCardResult.getIdNumber() + "|" + base64) + "')")
                            } else {
                                webView?.loadUrl("javascript:getOCRData('" + escapeJs("success" + "|" + "IdcardBack" + "|" + idCardResult
                                    .getSignDate() + "|" + idCardResult.getExpiryDate() + "|" + base64) + "')")
                            }
                        }
                    }

                    override fun onError(error: OCRError) {
                        webView?.loadUrl("javascript:getOCRData('" + escapeJs("fail" + "|" +
                            error.message) + "')")
                    }
                })
        }

    }

}
