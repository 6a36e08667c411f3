/*
 * Fetches a login QR code from the server, shows it, and lets the user save it to the gallery.
 * doInitRequest runs the request on the IO dispatcher, then applies the result on the main thread
 * and keeps the image string in base64 for the save button. qrNormal and qrFail toggle the refresh
 * overlay and start or cancel the shared expiry timer. onDestroy cancels the timer and every
 * request launched under requestJob.
 */
package com.pritaren.app.activity.setting

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.PermissionUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class QrCodeActivity : BaseFloatingActivity() {

    /**
     * Overwritten on every reply, including failed ones; the save button refuses to run while it
     * is null or empty.
     */
    var base64:String? = ""
    var loginKey:String? = ""

    /**
     * Expiry time in milliseconds: 300000 is five minutes.
     */
    val number :Long = 300000
    private val requestJob = SupervisorJob()
    /**
     * The duration and the tick interval are the same value, so only onFinish matters; when it
     * fires, the code counts as expired and the refresh overlay appears.
     */
    var timer: CountDownTimer = object : CountDownTimer(number, number) {
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            qrFail()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code)

        initView()
        doInitRequest()
    }

    /**
     * Cancelling here keeps the timer and any pending request from touching views after the
     * activity is gone.
     */
    override fun onDestroy() {
        timer.cancel()
        requestJob.cancel()
        super.onDestroy()
    }

    fun initView(){
        val backBtn = findViewById<ImageView>(R.id.back_btn)
        backBtn?.setOnClickListener {
            this.finish()
        }

        val qrFail = findViewById<LinearLayout>(R.id.qr_fail)
        // Tapping the expired or failed overlay fetches a fresh code.
        qrFail?.setOnClickListener {
           doInitRequest()
        }

        val loginBtn = findViewById<TextView>(R.id.login_button)
        loginBtn?.setOnClickListener {

            if (base64.isNullOrEmpty()) {
                Toast.makeText(this,"请重新刷新获取二维码",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            PermissionUtils.getPermissions(this, "存储权限",
                "「保存到相册」功能将会申请获取您设备外部存储权限，用于将图片保存到相册", object : PermissionUtils.OnGrantedPermissionCallback {
                override fun onGranted(all: Boolean) {
                    if (all){
                        val inputStream = FileUtils.base64ToInputStream(base64)
                        // A millisecond timestamp suffix keeps each saved file name distinct.
                        val imageName = "PritaRen" + System.currentTimeMillis() +".png"
                        val flag = FileUtils.saveFileToLocal(inputStream,null, Global.documentUrl, imageName,null)

                        if (flag!!) Toast.makeText(this@QrCodeActivity,"保存成功",Toast.LENGTH_SHORT).show()
                        else Toast.makeText(this@QrCodeActivity,"保存失败",Toast.LENGTH_SHORT).show()
                        FileUtils.updateImageGallery(this@QrCodeActivity,
                            File(Global.documentUrl, imageName))
                    }
                } },Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    fun doInitRequest(){
        getLoadingDialog()
        // The IO and Main scopes both include requestJob, so one cancel stops the network call and
        // its UI update; as a SupervisorJob, a failed child leaves the others running.
        CoroutineScope(Dispatchers.IO + requestJob).launch {

            val qrInfolist =Repository().authQR()
            CoroutineScope(Dispatchers.Main + requestJob).launch {
                closeLoadingView()

                base64 = qrInfolist.data?.qrImg
                loginKey = qrInfolist.data?.loginKey
                when(qrInfolist.code){
                    200->{
                        if (!base64.isNullOrEmpty()) {
                            // Strip a data URI prefix if present
                            val b64 = if (base64!!.contains("base64,")) base64!!.split(",")[1] else base64
                            val rawImg = Base64.decode(b64,Base64.DEFAULT)
                            val rawImgBitmap = BitmapFactory.decodeByteArray(rawImg,0,rawImg.size)
                            val qrImg = findViewById<ImageView>(R.id.qr_code_iv)
                            qrImg?.setImageBitmap(rawImgBitmap)
                            qrNormal()
                        } else {
                            qrFail()
                        }
                    }
                    else->{
                        // Any code other than 200 shows the server message and switches to the
                        // failed state.
                        Toast.makeText(this@QrCodeActivity,qrInfolist.msg.toString(),Toast.LENGTH_SHORT).show()
                        qrFail()
                    }
                }
            }
        }
    }

    /**
     * start restarts the full five-minute countdown each time a new code is shown.
     */
    fun qrNormal(){
        val qrFail = findViewById<LinearLayout>(R.id.qr_fail)
        qrFail?.visibility = View.GONE
        timer.start()
    }

    fun qrFail(){
        val qrFail = findViewById<LinearLayout>(R.id.qr_fail)
        qrFail?.visibility = View.VISIBLE
        timer.cancel()
    }
}
