/*
 * Shows a right-anchored, undimmed dialog with a screenshot of the host activity and three
 * shortcut buttons, and closes it on its own after three seconds. doShow captures the screen,
 * hides the forum entry for sale type "4", shows the dialog and starts the timer. doDissmiss is
 * shared by the timer and every button, and each click dismisses before it navigates. buryingPoint
 * then takes a fresh screenshot, uploads it to OSS on an IO coroutine and records the tracking
 * event, with the image URL on success or an empty string on failure.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.google.gson.Gson
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.utils.AliOSSUtils
import com.pritaren.app.utils.Base64Util
import com.pritaren.app.utils.BitmapUtils
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.OnlineServiceJumpUtil
import com.pritaren.app.utils.ScreenshotUtils
import com.pritaren.app.utils.URLUtils
import com.pritaren.app.views.MediumBoldTextView

import java.nio.charset.Charset

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.json.JSONObject

class ScreenShotDialog(mContext: Context, style: Int = R.style.DialogRight) : Dialog(mContext, style), View.OnClickListener {
    //Context
    var mContext: Context = mContext
    //View
    var view: View? = null
    //关闭倒计时
    var closeTimer: CountDownTimer? = null
    /**
     * Window setup runs once per instance; later doShow calls only refresh the screenshot and the
     * visibility of the forum entry.
     */
    init {
        // 去掉Dialog的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //点击便捷，取消
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // 设置布局的位置
        val window = window!!
        // Right gravity plus WRAP_CONTENT size makes the dialog hug the right edge at the size of
        // its layout.
        window.setGravity(Gravity.RIGHT )
        // 去掉布局内边距
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(layoutParams)
        // 展示的视图
        view = View.inflate(context, R.layout.dialog_screen_shot_layout, null)
        if(null != view){
            setContentView(view!!)
        }
        // Clearing the dim flag keeps the screen behind at full brightness, so the dialog reads as
        // an overlay.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        //设置窗口动画
        window.setWindowAnimations(R.style.ActionSheetDialogRight)
        //论坛发帖
        view?.findViewById<MediumBoldTextView>(R.id.btn_ltft)?.setOnClickListener(this)
        //问题上报
        view?.findViewById<MediumBoldTextView>(R.id.btn_wtsb)?.setOnClickListener(this)
        //在线客服
        view?.findViewById<MediumBoldTextView>(R.id.btn_zxkf)?.setOnClickListener(this)
        //3秒自动关闭
        closeTimer = object : CountDownTimer(3000, 3000) {
            // Interval equals total time, so the timer gives a single onFinish at 3000 ms; going
            // through doDissmiss makes the dismiss depend on isShowing.
            override fun onFinish() {
                doDissmiss()
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }
    }

    override fun onStart() {
        super.onStart()
        var decorView = window!!.getDecorView()
        // Reapplied on every start so the dialog window keeps a stable layout in immersive mode.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }
    /**
     * Does nothing unless the context is a live BaseActivity and the dialog is hidden, so a repeat
     * call while shown neither recaptures nor restarts the timer.
     */
    fun doShow(){
        if( mContext is BaseActivity && !(mContext as Activity).isDestroyed
            && !this.isShowing()) {
            // Captured before show(), so the dialog itself is not in the image.
            val shotImg =ScreenshotUtils.screenshotForPopBitmap(mContext as Activity)
            view?.findViewById<ImageView>(R.id.shotImg)?.setImageBitmap(shotImg)
            //论坛入口显示
            view?.findViewById<MediumBoldTextView>(R.id.btn_ltft)?.visibility = if(MMKVUtils.decodeString(Global.saletype) =="4" ) View.GONE else View.VISIBLE
            // The divider follows the same rule as the forum button, so sale type "4" hides both.
            view?.findViewById<View>(R.id.line_bottom)?.visibility = if(MMKVUtils.decodeString(Global.saletype) =="4" ) View.GONE else View.VISIBLE
            show()
            // Started only after show(), so the three seconds count from display.
            closeTimer?.start()
        }
    }
    /**
     * Cancelling first stops a pending onFinish after a manual close, and the isShowing guard
     * makes a second call harmless.
     */
    fun doDissmiss(){
        closeTimer?.cancel()
        if(isShowing()){
            dismiss()
        }
    }

    /**
     * Every tap closes the dialog first, so the timer no longer runs during navigation.
     */
    override fun onClick(v: View?) {
        doDissmiss()
        when (v?.id) {
            R.id.btn_zxkf -> {
                //在线客服
                OnlineServiceJumpUtil.doJump(mContext)
                buryingPoint("100.44.1","在线客服")
            }
            R.id.btn_ltft -> {
                //论坛帖子
                JumpUtils.doJump(mContext,"",2,1, "FUNCTION", 1787739793008427009L,"","")
                buryingPoint("100.44.3","论坛发帖")
            }
            R.id.btn_wtsb -> {
                //问题上报
                var reportWebUrl = Global.reportQuestionUrl
                // saleInfo is JSON built from stored login values plus the parsed user detail,
                // then UTF-8 encoded, Base64 encoded and passed through URLUtils before it goes
                // into the URL.
                var saleInfo = JSONObject()
                saleInfo.put("name",MMKVUtils.decodeString(Global.empname,""))
                saleInfo.put("salecode",MMKVUtils.decodeString(Global.salecode,""))
                saleInfo.put("mobile",MMKVUtils.decodeString(Global.mobile,""))
                val userDetailInfoVo = Gson().fromJson(MMKVUtils.decodeString(Global.userDetailInfoVo), UserDetailInfoVo::class.java)
                saleInfo.put("grantcode",userDetailInfoVo.grantcode)
                saleInfo.put("area",userDetailInfoVo.salebusinessname)
                saleInfo.put("saleorgname",userDetailInfoVo.saleorgname)
                saleInfo.put("saleorgcode",userDetailInfoVo.saleorgcode)
                // Parameters are joined with "&", so the base report URL is expected to carry a
                // query string already; salecode and empname are each sent under two keys.
                reportWebUrl = reportWebUrl +"&salecode=${
                    MMKVUtils.decodeString(Global.salecode,"")
                }&saleName=${
                    MMKVUtils.decodeString(Global.empname,"")
                }&txrgh=${
                    MMKVUtils.decodeString(Global.salecode,"")
                }&txrxm=${
                    MMKVUtils.decodeString(Global.empname,"")
                }&saleinfo=${
                URLUtils.handlesEncryptionParamOfUrl(Base64Util.getEncoder().encodeToString(saleInfo.toString().toByteArray(Charset.forName("utf-8"))))
            }"

                // The report page opens with the floating entry turned off.
                mContext?.startActivity<WebViewActivity> ("url" to reportWebUrl,"showFloating" to false)

                buryingPoint("100.44.2","问题上报")
            }

        }

    }


    /**
     * point is the event code and spmName its label; the stored description is "截屏-" plus the
     * label.
     */
    fun buryingPoint(point:String, spmName:String){
        CoroutineScope(Dispatchers.Main).launch {
            // The screenshot is taken on the main coroutine because it reads the activity's views;
            // compressing and uploading then run on IO.
            val bitmap =  ScreenshotUtils.screenshotBitmap(mContext as? Activity )
            CoroutineScope(Dispatchers.IO).launch {
                val newBitmap = BitmapUtils.compressImage(bitmap, 100)
                var bytes = BitmapUtils.bitmapToByte(newBitmap)
                val currentStandardDate = DateUtils.getCurrentStandardDate("yyyy-MM-dd")
                // Keys group uploads by day, for example android/<yyyy-MM-dd>/<current
                // millis>.jpg, and the millis part separates uploads made on the same day.
                val objectKey =  "android" + "/" +
                        currentStandardDate + "/" + System.currentTimeMillis() + ".jpg"
                AliOSSUtils.uploadByte(
                    mContext,
                    objectKey, // upload file key on OSS
                    bytes,
                    object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            val imgUrl = "https://oss-files.example/$objectKey"
                            BuryingPointUtils.spmSaveHelper(context = mContext, point, spmName, "截屏-$spmName", null, null,null,null,imgUrl)
                        }
                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // The event is still saved when the upload fails, only with an empty
                            // image URL.
                            BuryingPointUtils.spmSaveHelper(context = mContext, point, spmName, "截屏-$spmName", null, null,null,null,"")
                        }
                    })
            }
        }
    }
}
