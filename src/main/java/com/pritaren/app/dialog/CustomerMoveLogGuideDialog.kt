/*
 * Shows a full-screen guide dialog that steps through three guide images, one per tap. The tap
 * after the third image reports completion in the background, stores "1" in MMKV under a key built
 * from the stored sales code, and closes the dialog. Callers should show it through doShow.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 客户移动日志功能引导弹窗
 */
class CustomerMoveLogGuideDialog(mContext: Context) : BaseCenterDialog(mContext, R.layout.pop_move_log_guide_layout, null,R.style.noAnimDialog) {

    var mContext: Context = mContext
    /**
     * Tracks the image on screen: 1 and 2 advance to the next image, any other value finishes the
     * guide.
     */
    var guideNum = 1 // 引导图序列

    init {
        guideNum = 1
        setDialogFullWH()
        findViewById<ImageView?>(R.id.enterprise_guide_img)?.setOnClickListener {
            it as ImageView
            if (guideNum == 1) {
                it.setImageResource(R.mipmap.move_log_guide_2)
                guideNum = 2
            } else if (guideNum == 2) {
                it.setImageResource(R.mipmap.move_log_guide_3)
                guideNum = 3
            }else {
                confirmGuide()
                MMKVUtils.encode("move_log_btn_guide_"+MMKVUtils.decodeString(Global.salecode, ""),"1")
                this.dismiss()
            }
        }
        // Back press cannot close it; only finishing the guide dismisses it.
        setCancelable(false)
    }

    fun doShow() {
        // Shows only over a live Activity and never twice, so a destroyed or non-Activity context
        // is skipped.
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }

    // 上报引导已完成
    fun confirmGuide() {
        // A new scope per call that is not awaited, so the dialog is dismissed before the report
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            Repository().functionGuideUpdate(FunctionGuideBo("customer_operate"))
        }
    }
}
