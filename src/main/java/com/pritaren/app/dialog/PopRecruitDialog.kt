/*
 * Shows a recruitment popup made of a Glide-loaded image, HTML content in a bridge web view, and
 * zero, one or two buttons chosen by buttonType. Callers pass data through setInfo, which sizes
 * the container and calls doInit, and then call doShow. Sizing of the container to the image, the
 * HTML content and the button setup all happen only once the image bitmap is ready. Every click
 * goes through doClickRequest: the request runs on IO, then on Main the dialog dismisses and, by
 * response type, fires the callback, reloads itself with a new popup, or opens WebViewActivity.
 * doShow may restyle the status bar, and the dismiss listener restores it.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.android.material.imageview.ShapeableImageView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.ButtonTextInfo
import com.pritaren.app.bean.RecruitPopInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.DismissCallBack
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MyWebSettings
import com.pritaren.app.utils.WebViewUtils
import com.pritaren.app.utils.ext.gone
import com.pritaren.app.utils.ext.visible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

/**
 * mContext is checked at runtime. Without an Activity there is no image load, status-bar change or
 * show, and without a BaseActivity there is no loading indicator.
 */
class PopRecruitDialog(var mContext: Context) :
    BaseCenterDialog(
        mContext, R.layout.pop_recruit_guide_layout, true,
        R.style.PictureDialog
    ) {
    /**
     * This drives the layout, image URL, content, buttons and click-request fields. setInfo
     * replaces it, including when a follow-up popup reuses this same dialog.
     */
    var recruitPopInfo: RecruitPopInfo? = null
    /**
     * This callback is invoked only when a successful click response has type 1.
     */
    var dismissCallBack: DismissCallBack? = null

    /**
     * The listener runs on every dismiss, including the dismiss that precedes reshowing a
     * follow-up popup. It sets a dark font and a transparent status bar, undoing the buttonType 0
     * styling applied in doShow.
     */
    init {
        setOnDismissListener {
            if (mContext is Activity) {
                ImmersionBar.with(mContext as Activity)
                    .statusBarDarkFont(true)
                    .transparentStatusBar()
                    .init()
            }
        }
    }

    fun initCallBack(dismissCallBack: DismissCallBack) {
        this.dismissCallBack = dismissCallBack
    }

    /**
     * This must run before doShow, because doInit and the image listener read recruitPopInfo. With
     * buttonType 0, the dialog goes full screen over black at alpha 76/255 and the container
     * matches the parent. Any other value, or null info, gives a 295dp container.
     */
    fun setInfo(recruitPopInfo: RecruitPopInfo?) {
        this.recruitPopInfo = recruitPopInfo
        if (recruitPopInfo?.buttonType == 0) {
            getWindow()?.setBackgroundDrawable(ColorDrawable(Color.argb(76, 0, 0, 0)))
            setDialogFullWH()
            val layoutParams = findViewById<ConstraintLayout>(R.id.recruit_container).layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<ConstraintLayout>(R.id.recruit_container).layoutParams = layoutParams
        } else {
            val layoutParams = findViewById<ConstraintLayout>(R.id.recruit_container).layoutParams
            layoutParams.width = DensityUtils.dip2px(mContext, 295f)
            findViewById<ConstraintLayout>(R.id.recruit_container).layoutParams = layoutParams
        }
        // doInit runs on every setInfo, so click listeners are reassigned and a new Glide request
        // is issued into the same image view.
        doInit()
    }

    fun doInit() {
        MyWebSettings.initSetting(mContext, findViewById<BridgeWebView>(R.id.dialog_recruit_content), null)
        findViewById<BridgeWebView>(R.id.dialog_recruit_content).setBackgroundColor(Color.parseColor("#00ffffff"))
        // If the context is not a live Activity, nothing is loaded. Container height, content and
        // buttons are then never set, since all of that happens in onResourceReady.
        if (mContext is Activity && !(mContext as Activity).isDestroyed
        ) {
            Glide.with(mContext)
                .asBitmap()
                .load(recruitPopInfo?.url)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            DensityUtils.dip2px(mContext, 10f)
                        )
                    )
                )
                .listener(object : RequestListener<Bitmap?> {
                    // Returning false leaves failure handling to Glide. On failure, content and
                    // buttons stay as the layout defines them.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val width = resource?.width
                        val height = resource?.height
                        if (width != null && height != null) {
                            // Scale the container height to keep the image's aspect ratio
                            val layoutParams = findViewById<ConstraintLayout>(R.id.recruit_container).layoutParams
                            // MATCH_PARENT is -1, which is not above 0, so buttonType 0 falls back
                            // to the screen width. For example, 295dp at density 3 gives 885px,
                            // and a 600x800 image then gives a targetHeight of 800*885/600 = 1180.
                            // Integer division truncates the result.
                            val targetWidth = if (layoutParams.width > 0) layoutParams.width else mContext.resources.displayMetrics.widthPixels
                            val targetHeight = height * targetWidth / width
                            layoutParams.height = targetHeight
                            findViewById<ConstraintLayout>(R.id.recruit_container).layoutParams = layoutParams
                            // When close is 1, the close icon is shown and 80dp is added to the
                            // dialog height to make room for it.
                            if (recruitPopInfo?.close == 1) {
                                findViewById<ImageView>(R.id.pop_cancel)?.visibility =
                                    View.VISIBLE;
                                setDialogWH(
                                    targetWidth,
                                    targetHeight + DensityUtils.dip2px(
                                        mContext,
                                        80f
                                    )
                                )
                            } else {
                                setDialogWH(targetWidth, targetHeight)
                                findViewById<ImageView>(R.id.pop_cancel)?.visibility = View.GONE;
                            }

                        }
                        // The content is wrapped by WebViewUtils.getHtmlData and loaded with no
                        // base URL.
                        recruitPopInfo?.let {
                            it.content?.let { content ->
                                findViewById<BridgeWebView>(R.id.dialog_recruit_content)?.loadDataWithBaseURL(
                                    null,
                                    WebViewUtils.getHtmlData(content),
                                    "text/html", "utf-8", null
                                )
                            }
                        }
                        // Type 0 hides the button row. Type 1 shows only the commit button, styled
                        // from center. Type 2 shows both buttons, styled from left and right.
                        // Other values leave the row as the layout sets it.
                        when (recruitPopInfo?.buttonType) {
                            0 -> {
                                findViewById<LinearLayout>(R.id.dialog_recruit_buttons)?.gone()
                            }
                            1 -> {
                                findViewById<LinearLayout>(R.id.dialog_recruit_buttons)?.visible()
                                findViewById<TextView>(R.id.dialog_recruit_cancel)?.gone()
                                findViewById<TextView>(R.id.dialog_recruit_commit)?.let {
                                    setButton(
                                        it,
                                        recruitPopInfo?.center
                                    )
                                }
                            }
                            2 -> {
                                findViewById<LinearLayout>(R.id.dialog_recruit_buttons)?.visible()
                                findViewById<TextView>(R.id.dialog_recruit_cancel)?.visible()
                                findViewById<TextView>(R.id.dialog_recruit_cancel)?.let {
                                    setButton(it, recruitPopInfo?.left)
                                }
                                findViewById<TextView>(R.id.dialog_recruit_commit)?.let {
                                    setButton(it, recruitPopInfo?.right)
                                }
                            }
                        }
                        // Returning false lets Glide still place the bitmap into the image view.
                        return false
                    }
                })
                .into(findViewById<ShapeableImageView>(R.id.dialog_recruit_image));
        }
        // The image and both buttons share one listener class, and the code each one sends comes
        // from its view tag.
        findViewById<ImageView>(R.id.dialog_recruit_image)?.setOnClickListener(MyOnClickListener())
        findViewById<TextView>(R.id.dialog_recruit_cancel)?.setOnClickListener(MyOnClickListener())
        findViewById<TextView>(R.id.dialog_recruit_commit)?.setOnClickListener(MyOnClickListener())
        findViewById<ImageView>(R.id.pop_cancel)?.setOnClickListener {
            dismiss()
        }
    }

    inner class MyOnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Tags "1" and "2" send that code only when buttonType is 2. Every other case,
            // including a null tag, sends null. For example, with buttonType 1, a view tagged "1"
            // sends null.
            var code:Int? = null
            code = when (v?.tag){
                "0" -> null
                "1" -> {if (recruitPopInfo?.buttonType == 2) 1 else null}
                "2" -> {if (recruitPopInfo?.buttonType == 2) 2 else null}
                else -> null
            }
            doClickRequest(code)
            // A tracking point carrying popId is uploaded on every click, whatever the request
            // returns.
            BuryingPointUtils.uploadSpm(mContext, "100.13.3", "", "招募弹窗",
                "APP-招募弹窗",
                "招募", recruitPopInfo?.popId)
        }
    }

    /**
     * Type 1 gives a grey style, type 2 light blue with blue text, and type 3 solid blue with
     * white text. Any other type sets only the text, so the previous styling stays.
     */
    fun setButton(textView: TextView?, buttonInfo: ButtonTextInfo?) {
        textView?.text = buttonInfo?.text
        when (buttonInfo?.type) {
            1 -> {
                textView?.setBackgroundResource(R.drawable.shape_all_corner_f3_8_bg)
                textView?.setTextColor(Color.parseColor("#666666"))
            }
            2 -> {
                textView?.setBackgroundResource(R.drawable.shape_all_corner_e6f0ff_8_bg)
                textView?.setTextColor(Color.parseColor("#4682E2"))
            }
            3 -> {
                textView?.setBackgroundResource(R.drawable.shape_all_corner_4682e2_8_bg)
                textView?.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }

    /**
     * getLoadingDialog is called on a BaseActivity before the request, and closeLoadingView is
     * called after the response. The network call runs on IO and its result is handled on Main.
     */
    fun doClickRequest(buttonCode: Int?) {
        if (mContext is BaseActivity) {
            (mContext as BaseActivity).getLoadingDialog()
        }
        CoroutineScope(Dispatchers.IO).launch {
            val response =
                Repository().clickRecruitPopup(buttonCode, recruitPopInfo?.code, recruitPopInfo?.popId)
            CoroutineScope(Dispatchers.Main).launch {
                // Only code 200 dismisses the dialog and acts on the type. Any other code keeps
                // the dialog open and only closes the loader.
                if (response.code == 200) {
                    dismiss()
                    when (response.data?.type) {
                        1 -> {
                            dismissCallBack?.callBack()
                        }
                        // This fetches the next popup, and if its state is 1, reuses this dialog
                        // through setInfo and doShow. The isShowing check in doShow passes because
                        // dismiss has already run.
                        2 -> {
                            CoroutineScope(Dispatchers.IO).launch {
                                val res = Repository().getRecruitPopup()
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (res.data?.state == 1) {
                                        setInfo(res.data)
                                        doShow()
                                    }
                                }
                            }
                        }
                        // The response URL is opened after getUrl has appended the candidate key.
                        3 -> {
                            mContext.startActivity<WebViewActivity>(
                                "url" to getUrl(response.data?.url)
                            )
                        }
                        // Params are serialised to JSON and passed as sessionParam. When params is
                        // null, an empty string is passed instead.
                        4 -> {
                            val param = if (response.data?.params != null) {
                                GsonUtils().myGson().toJson(response.data?.params)
                            } else {
                                ""
                            }
                            mContext.startActivity<WebViewActivity>(
                                "url" to getUrl(response.data?.url),
                                "sessionParam" to param
                            )
                        }
                    }
                }
                // This runs for every response that arrives, after any navigation has started.
                if (mContext is BaseActivity) {
                    (mContext as BaseActivity).closeLoadingView()
                }
            }
        }
    }

    /**
     * The key read from MMKV is appended only if the URL is non-empty, does not already contain
     * "candidatekey", and the key is non-empty. The separator is "&" if the URL has "?" and "?"
     * otherwise. For example, "/page?a=1" with key K becomes "/page?a=1&candidatekey=K". In every
     * other case the URL is returned unchanged.
     */
    fun getUrl(url:String?):String?{
        if(!url.isNullOrEmpty() && !url.contains("candidatekey")){
            val key = MMKVUtils.decodeString(Global.candidatekey,"")
            if(!key.isNullOrEmpty()){
                return url + (if(url.contains("?")) "&" else "?") + "candidatekey=" + key;
            }
        }
        return url
    }

    /**
     * The dialog is shown only from a live Activity and only when not already showing, so repeated
     * calls do nothing. For buttonType 0, the status bar is shown with a grey colour and dark
     * font, and the dismiss listener later reverts it.
     */
    fun doShow() {
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            if (recruitPopInfo?.buttonType == 0) {
                ImmersionBar.with(mContext as Activity)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .statusBarColor("#bcbcbc")
                    .init();
            }
            show();
        }
    }
}
