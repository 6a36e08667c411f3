/*
 * Shows a birthday greeting popup beside the app's floating helper view, and after it closes
 * decides whether that floating view should be removed. doShow asks a BaseFloatingActivity to show
 * its floating view, then defers placement through post, measures both views and anchors the popup
 * to its right or left according to the stored "IsLeft" value, dismissing whichever helper popup
 * PopWindowManager records as showing. The init block inflates the layout, copies the window size
 * from item_layout's params and wires the close and view buttons, both of which store the
 * "HelperBirthday" flag before dismissing. On dismiss, a background coroutine waits 300 ms, reads
 * a stored HelperShowInfo, and for type 1 or 2 detaches the floating view on the main thread when
 * PopWindowManager is not moving it and its showing helper reports not showing.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PopWindowManager
import com.pritaren.app.views.floatingview.FloatingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class HelperBirthdayPopWindow constructor(var context: Context): HelperPopWindow() {
    var view: View? = null

    override fun doShow(){
        // Only a BaseFloatingActivity gets asked to show the floating view; for other activities
        // the view from FloatingView.get may be null, and then the post block never runs.
        if (PopWindowManager.activity is BaseFloatingActivity){
            val activity = PopWindowManager.activity as BaseFloatingActivity
            activity.showFloatingView()
        }
        val floatingView = FloatingView.get(PopWindowManager.activity).view
        // The block runs later from the view's message queue, after the show request above, and
        // rechecks the Activity state at that point.
        floatingView?.post {
            if (context is Activity) {
                val activity = context as Activity
                // The isShowing check stops a second showAsDropDown when doShow is called again
                // before the popup closes.
                if (!activity.isDestroyed && !isShowing) {
                    // measure(0,0) uses UNSPECIFIED specs, so the measured sizes are natural
                    // sizes, available before any layout pass.
                    view?.measure(0,0)
                    floatingView.measure(0,0)
                    PopWindowManager.showingHelper?.dismiss()
                    // Any value other than "N", including none stored, places the popup right of
                    // the floating view: a 60x60 view gives offsets (60, -60), so the popup's top
                    // lines up with the view's top.
                    if (MMKVUtils.decodeString("IsLeft") != "N") {
                        showAsDropDown(
                            floatingView,
                            floatingView.measuredWidth,
                            -floatingView.measuredHeight
                        )

                    } else {
                        // On the left side the x offset is minus the popup's own width, so its
                        // right edge meets the floating view's left edge.
                        showAsDropDown(
                            floatingView,
                            -view!!.measuredWidth,
                            -floatingView.measuredHeight
                        )
                    }
                    PopWindowManager.showBirthday = true
                }
            }
        }
    }

    override fun doDismiss(){
        dismiss()
    }

    /**
     * Left empty, so doDismiss is the only path here that closes the window.
     */
    override fun forceDismiss() {}

    init {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.item_helper_pop_layout_4, null)
        contentView = view
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        // If item_layout is missing, lp stays null and the window keeps its default width and
        // height.
        var lp:ViewGroup.LayoutParams? = null
        view?.findViewById<View>(R.id.item_close)?.setOnClickListener {
            // The flag is written before doDismiss, so it is already stored when the dismiss
            // listener runs.
            MMKVUtils.encodeBoolean("HelperBirthday",true)
            doDismiss()
            BuryingPointUtils.uploadSpm(context, "100.2.9.11", "", "生日祝福关闭", "联系我们-生日祝福关闭")
        }
        view?.findViewById<View>(R.id.item_setting)?.setOnClickListener {
            MMKVUtils.encodeBoolean("HelperBirthday",true)
            doDismiss()
            BuryingPointUtils.uploadSpm(context, "100.2.9.10", "", "生日祝福查看", "联系我们-生日祝福查看")
            // The birthday page opens only after checkErpToken hands back a token in its callback;
            // the token is appended to the URL as given.
            ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
                override fun erpToken(erpToken: String?) {
                    context.startActivity<WebViewActivity>("url" to Global.getScheduleUrl() + "/workbench-h5/#/workBench/birthday?erpToken=" + erpToken)
                }
            })
        }
        val itemLayout = view?.findViewById<ConstraintLayout>(R.id.item_layout)
        if (itemLayout != null) {
            lp = itemLayout.layoutParams
        }
        if (lp != null) {
            width = lp.width
            height = lp.height
        }
        setOnDismissListener(object : OnDismissListener{
            override fun onDismiss() {
                // The same flag is set to true when the popup shows and again when it closes.
                PopWindowManager.showBirthday = true
                CoroutineScope(Dispatchers.IO).launch {
                    // Blocks the IO worker thread for 300 ms before the stored helper type is
                    // read.
                    Thread.sleep(300)
                    // 判断是否有比较高级的弹窗
                    var helperShow: HelperShowInfo? = null
                    val ChatMessageJson = MMKVUtils.decodeString("HelperTypeNew")
                    // Gson returns null for a null or empty string, and the null check below
                    // covers that case.
                    helperShow = GsonUtils().myGson().fromJson(
                        ChatMessageJson,
                        HelperShowInfo::class.java
                    )
                    // Only types 1 and 2 can lead to a detach; any other type, or no stored info,
                    // leaves the floating view attached.
                    if (helperShow!=null && (helperShow.type == 1 || helperShow.type == 2)){
                        if (!PopWindowManager.isMoving) {
                            // Popup state is read and the view is detached on the main thread, not
                            // on the IO thread.
                            CoroutineScope(Dispatchers.Main).launch {
                                val showing: Boolean? =
                                    PopWindowManager.showingHelper?.isShowing
                                if (!showing!!){
                                    FloatingView.get(PopWindowManager.activity).detach(PopWindowManager.activity)
                                }
                            }
                        }
                    }
                }
            }

        })
    }
}
