/*
 * Binding adapters that map custom layout attributes onto View padding, margins, size, compound
 * drawables and text color. Each one reads the view's current layout params or padding, changes
 * one value and writes the result back, so the other values are kept unless noted. Float values,
 * such as dimension resources, are truncated to whole pixels, so 12.7f becomes 12. They keep no
 * state.
 */
package com.pritaren.app.utils.bindingadapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.pritaren.app.bean.ProdectTypeInfo
import com.pritaren.app.views.MyRightBottomBorderConstraintLayout

class ViewUtils {
    companion object {

        @BindingAdapter("myPaddingLeft")
        @JvmStatic
        fun setMyPaddingLeft(view: View, padding: Float) {
            view.setPadding(padding.toInt(), view.paddingTop, view.paddingRight, view.paddingBottom)
        }

        /**
         * Unlike setMyPaddingLeft, this sets left, top and right padding to zero and keeps only
         * the bottom value.
         */
        @BindingAdapter("myPaddingBottom")
        @JvmStatic
        fun setMyPaddingBottom(view: View, padding: Float) {
            view.setPadding(0, 0, 0, padding.toInt())
        }

        /**
         * The view's layout params must be MarginLayoutParams, or the cast throws
         * ClassCastException. Assigning them back makes the view request a new layout, so the
         * change takes effect.
         */
        @BindingAdapter("myMarginLeft")
        @JvmStatic
        fun setMyMarginLeft(view: View, margin: Float) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                margin.toInt(),
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            view.layoutParams = layoutParams
        }

        @BindingAdapter("myMarginTop")
        @JvmStatic
        fun setMyMarginTop(view: View, margin: Float) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                margin.toInt(),
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            view.layoutParams = layoutParams
        }

        @BindingAdapter("myMarginBottom")
        @JvmStatic
        fun setMyMarginBottom(view: View, margin: Float) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                margin.toInt()
            )
            view.layoutParams = layoutParams
        }

        @BindingAdapter("myWidth")
        @JvmStatic
        fun setMyWidth(view: View, width: Int) {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            view.layoutParams = layoutParams
        }
        /**
         * Overrides the android:layout_width attribute when it is bound to an Int. The value is
         * taken as raw pixels or a constant such as MATCH_PARENT (-1).
         */
        @BindingAdapter("android:layout_width")
        @JvmStatic
        fun setWidth(view: View, width: Int) {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            view.layoutParams = layoutParams
        }

        @BindingAdapter("myHeight")
        @JvmStatic
        fun setMyHeight(view: View, height: Int) {
            val layoutParams = view.layoutParams
            layoutParams.height = height
            view.layoutParams = layoutParams
        }

        @BindingAdapter("showBorder")
        @JvmStatic
        fun showBorder(borderView: MyRightBottomBorderConstraintLayout, show: Boolean) {
            borderView.setShowBorder(show)
        }

        /**
         * A null res or -1 removes the left drawable. Because
         * setCompoundDrawablesWithIntrinsicBounds sets all four sides, any top, right or bottom
         * drawable is also cleared.
         */
        @BindingAdapter("myDrawableLeft")
        @JvmStatic
        fun myDrawableLeft(textView: TextView, res: Int?) {
            val dr: Drawable? = if (res == null || res == -1) null else textView.resources?.getDrawable(
                res
            )
            textView.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null)
        }

        /**
         * An empty string falls back to opaque #ff333333. Any other value must be a format
         * Color.parseColor accepts, or it throws IllegalArgumentException.
         */
        @BindingAdapter("myColor")
        @JvmStatic
        fun myColor(textView: TextView, color: String) {
            if (color.isEmpty()) {
                textView.setTextColor(Color.parseColor("#ff333333"))
            } else {
                textView.setTextColor(Color.parseColor(color))
            }
        }

        /**
         * Always makes the text visible, whatever info holds.
         */
        @BindingAdapter("myVisibility")
        @JvmStatic
        fun myVisibility(textView: TextView, info: ProdectTypeInfo) {
            textView.visibility = View.VISIBLE

        }

        /**
         * Setting the top drawable this way also clears the left, right and bottom compound
         * drawables.
         */
        @BindingAdapter("myDrawableTop")
        @JvmStatic
        fun myDrawableTop(textView: TextView, res: Int) {
            val dr: Drawable? = textView.context?.getDrawable(res)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, dr, null, null)
        }


    }
}
