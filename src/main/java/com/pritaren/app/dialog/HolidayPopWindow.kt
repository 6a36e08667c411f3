/*
 * Builds a popup bubble beside a floating holiday view and fills its title, body, icon and rounded
 * background from a HelperIconInfo. The constructor inflates the layout and fixes the popup's
 * width. doShow then fills in the content and places the popup, but only for position 0 and only
 * while the shared AppApplication.holidayShowFlag is still null. A stored side preference decides
 * whether the bubble and its close icon sit on the right or the left of the anchor.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.HelperIconInfo
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.ShapeUtils
import com.pritaren.app.views.MediumBoldTextView
import com.pritaren.app.views.floatingview.holiday.HolidayEnFloatingView

class HolidayPopWindow(var context: Context) : PopupWindow() {

    /**
     * This is the inflated content root, kept so that doShow can find and update its children
     * after construction.
     */
    var view: View? = null

    init {
        view = LayoutInflater.from(context).inflate(R.layout.item_holiday_pop_layout, null)

        view?.findViewById<ImageView>(R.id.helper_close)?.setOnClickListener {
            doDismiss()
        }

        setContentView(view)
        setBackgroundDrawable(null)
        isOutsideTouchable = true

        view?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // The width is the screen width minus 90dp. For example, a 1080px screen at density 3
        // gives 1080 - 270 = 810px.
        setWidth(
            (DensityUtils.getDisplayWidth(context)) - DensityUtils.dip2px(
                context,
                90f
            )
        )
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)

        animationStyle = R.style.fadeInfadeOut

        setOnDismissListener {
        }
    }

    fun doShow(floatingView: HolidayEnFloatingView?, info: HelperIconInfo?, positon: Int?) {
        if (floatingView == null) {
            return
        }
        // The work is posted to the anchor's message queue, so it runs on the UI thread after the
        // events already queued there.
        floatingView.post {

            // holidayShowFlag is set to true after the first pass, so later calls skip everything
            // while it stays non-null. A non-zero or null position, or a null info, also skips it.
            if (AppApplication.holidayShowFlag == null && positon == 0 && info != null) {

                info?.let {
                    if (!it.show_text.isNullOrEmpty()) {
                        // show_text must split into exactly two parts on '#'. The first part
                        // becomes the title suffix and the second the body, so "A#B" gives suffix
                        // A and body B. Any other number of parts leaves both texts as inflated.
                        val tmp = it.show_text?.split("#")
                        if (tmp != null && tmp.size == 2) {
                            // Long employee names are cut to 10 characters
                            view?.findViewById<MediumBoldTextView>(R.id.holiday_title)?.text =
                                (MMKVUtils.decodeString(Global.empname)?.let {
                                    // A name longer than 10 characters keeps its first 10 plus
                                    // "...", so a 12-character name is shown as 13 characters.
                                    if (!it.isNullOrEmpty() && it.length > 10) {
                                        it.substring(0..9) + "..."
                                    } else {
                                        it
                                    }
                                }) + "伙伴 ${tmp[0]}"
                            // The colours are optional. When present, they must be strings that
                            // Color.parseColor accepts, such as #RRGGBB, or it throws
                            // IllegalArgumentException.
                            it.helper_dynamic_pop_title_color?.let {
                                view?.findViewById<MediumBoldTextView>(R.id.holiday_title)?.setTextColor(
                                    Color.parseColor(it)
                                )
                            }

                            view?.findViewById<TextView>(R.id.holiday_content)
                                ?.let { textView ->
                                    textView.text = tmp[1].replace("  ", "\n")
                                    it.helper_dynamic_pop_content_color?.let {
                                        textView.setTextColor(
                                            Color.parseColor(it)
                                        )
                                    }
                                }
                        }
                    }
                }

                // The icon and background are still applied when the text step was skipped.
                GlideUtils.load(
                    view?.findViewById<ImageView>(R.id.holiday_bg_icon),
                    info?.helper_dynamic_pop_icon
                )
                val girdDrawable = ShapeUtils.getShapeDrawable(
                    info?.helper_dynamic_pop_bg_color,
                    info?.helper_dynamic_pop_bg_color,
                    DensityUtils.dip2px(context, 0f),
                    DensityUtils.dip2px(context, 8f)
                )
                view?.findViewById<ConstraintLayout>(R.id.holiday_bg_container)
                    ?.setBackgroundDrawable(girdDrawable)


                floatingView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                val contentViewLayoutParams = view?.findViewById<ConstraintLayout>(R.id.holiday_bg_container)?.layoutParams

                // The cast gives null if the container's parent is not a RelativeLayout. In that
                // case the margin changes are skipped, but the close icon and placement still
                // apply.
                val lp = contentViewLayoutParams as? RelativeLayout.LayoutParams
                val iconLp = RelativeLayout.LayoutParams(
                    DensityUtils.dip2px(context, 36f),
                    DensityUtils.dip2px(context, 36f)
                )
                // Any stored value other than "N", including none at all, puts the bubble on the
                // right. The container gets an 18dp right margin, the close icon aligns right, and
                // the popup shifts 54dp right of the anchor's left edge.
                if(MMKVUtils.decodeString("HolidayIsLeft") != "N")  {
                    lp?.apply {
                        leftMargin = 0
                        rightMargin = DensityUtils.dip2px(context, 18f)
                        view?.findViewById<ConstraintLayout>(R.id.holiday_bg_container)?.setLayoutParams(lp)
                    }
                    iconLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    view?.findViewById<ImageView>(R.id.helper_close)?.setLayoutParams(iconLp)
                    // showAsDropDown places the popup below the anchor's bottom edge; the -168dp y
                    // offset lifts it above that point.
                    showAsDropDown(floatingView, DensityUtils.dip2px(context, 54f), -DensityUtils.dip2px(context, 168f))
                } else {
                    lp?.apply {
                        leftMargin = DensityUtils.dip2px(context, 18f)
                        rightMargin = 0
                        view?.findViewById<ConstraintLayout>(R.id.holiday_bg_container)?.setLayoutParams(lp)
                    }
                    iconLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    view?.findViewById<ImageView>(R.id.helper_close)?.setLayoutParams(iconLp)
                    // Shifting x by the popup's own width puts its right edge at the anchor's left
                    // edge. For example, an 810px popup starts 810px to the left.
                    showAsDropDown(floatingView, -width, -DensityUtils.dip2px(context, 168f))
                }


                AppApplication.holidayShowFlag = true
            }
        }
    }

    /**
     * The close icon's click listener also routes through this method.
     */
    fun doDismiss() {
        dismiss()
    }
}
