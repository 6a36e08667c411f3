/*
 * Shows a two-step guide in a full-screen dialog built on BaseRightDialog. The first tap on the
 * root layout swaps the first guide image for the second set of views and marks that layout
 * selected. The second tap closes the dialog and records the guide as done, both on the server and
 * in local storage.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HideGuideDialog(var mContext: Context) :
    BaseRightDialog(mContext, R.layout.hide_guide_layout, false) {

    init {
        findViewById<ConstraintLayout>(R.id.all_view)?.setOnClickListener {
            onGuideClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, after the window exists, so whenever the dialog starts it hides
        // the status and navigation bars while keeping the layout stable.
        window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun onGuideClick(v: View) {
        // The clicked view's selected flag is the step counter. False means the first image is
        // still showing; true means the second step is on screen.
        if (v.isSelected) {
            dismiss()
            // The server update runs in a coroutine that is not tied to the dialog, so it keeps
            // going after dismiss, and its result is never checked.
            CoroutineScope(Dispatchers.IO).launch {
                Repository().functionGuideUpdate(FunctionGuideBo("CHG"))
            }
            // The key joins the fixed prefix with the value stored under Global.salecode, so a
            // separate done flag is kept for each stored value.
            MMKVUtils.encodeBoolean("CHG" + MMKVUtils.decodeString(Global.salecode), true)
        }else{
            findViewById<ImageView>(R.id.guide_image)?.visibility = View.GONE
            findViewById<ImageView>(R.id.guide_image_2)?.visibility = View.VISIBLE
            findViewById<View>(R.id.guide_image_l)?.visibility = View.VISIBLE
            v.isSelected = true
        }
    }

    fun doShow() {
        // The dialog shows only from a live Activity context that is not already showing it. Any
        // other context type is ignored without notice.
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed && !isShowing) {
                show()
            }
        }
    }
}
