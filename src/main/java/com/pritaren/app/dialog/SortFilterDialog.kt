/*
 * Shows a bottom dialog with six sort options. Tapping one highlights it, clears the others and
 * maps its view tag to a sortType and sortWay pair; confirm hands the tag and the pair to the
 * callback. tempTag records the pending tag: it is empty until an option is tapped or setInfo is
 * called, and confirm refuses with a toast while it is empty. Cancel and a successful confirm
 * clear tempTag but keep sortType and sortWay, while doReset clears all three and every highlight.
 * setInfo restores an earlier tag, so the dialog reopens with that option selected.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R

class SortFilterDialog(
    var mContext: Context,
    var onSortFilterCallBack: OnSortFilterCallBack?
) : BaseBottomDialog(mContext, R.layout.workbench_sort_filter, false) {
    var sortType: Int? = null //排序类型
    var sortWay: Int? = null //排序方式
    var result = ""
    var tempTag = ""
    /**
     * The six option views in layout order; their tags drive handleDataWithTag and the matching in
     * setInfo.
     */
    var list: List<TextView>

    init {
        list = mutableListOf(
            findViewById(R.id.sort_1),
            findViewById(R.id.sort_2),
            findViewById(R.id.sort_3),
            findViewById(R.id.sort_4),
            findViewById(R.id.sort_5),
            findViewById(R.id.sort_6)
        )

        window?.setWindowAnimations(R.style.bottom_dialog)
        findViewById<TextView>(R.id.sort_cancel)?.setOnClickListener {
            tempTag = ""
            dismiss()
        }

        findViewById<TextView>(R.id.sort_confirm)?.setOnClickListener {
            if (tempTag.isEmpty()) {
                val toast = Toast.makeText(mContext, "请选择排序方式", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                // Dismisses before invoking the callback and clears tempTag only afterwards, so
                // the callback receives the tag chosen at the press.
                dismiss()
                onSortFilterCallBack?.sortFilterCallBack(tempTag, sortType, sortWay)
                tempTag = ""
            }
        }

        // Each click resets all six views to the unselected style before highlighting the clicked
        // one, so only one ever looks selected.
        list.forEach { item ->
            item.setOnClickListener {
                list.forEach {
                    viewNoSel(it)
                }
                viewSel(item)
                handleData(item.tag.toString())
                result = item.text.trim().toString()
            }
        }
    }

    fun doReset() {
        sortType = null
        sortWay = null
        tempTag = ""
        list.forEach { it ->
            viewNoSel(it)
        }
    }

    fun handleData(tag: String) {
        tempTag = tag
        handleDataWithTag(tag)
    }

    /**
     * Tags outside "0" to "5" change nothing. Tag "1" clears sortType but leaves sortWay, so
     * picking "3" and then "1" reports (null, 2).
     */
    fun handleDataWithTag(tag: String) {
        when (tag) {
            "0" -> { //超时天数综合排，降序
                sortType = 3
                sortWay = 2
            }

            "1" -> { //默认排序
                sortType = null
            }

            "2" -> { //超时天数，升序
                sortType = 2
                sortWay = 1
            }

            "3" -> { //超时天数，降序
                sortType = 2
                sortWay = 2
            }

            "4" -> { //日期，升序
                sortType = 1
                sortWay = 1
            }

            "5" -> { //日期，降序
                sortType = 1
                sortWay = 2
            }

        }
    }

    fun viewSel(textView: TextView) {
        textView.setBackgroundResource(R.drawable.shape_all_corner_f3_8_bg)
        textView.typeface = Typeface.DEFAULT_BOLD
    }

    fun viewNoSel(textView: TextView) {
        textView.setBackgroundResource(R.drawable.shape_all_ff_12_bg)
        textView.typeface = Typeface.DEFAULT
    }

    fun setInfo(tag : String){
        handleData(tag)
        list.forEach {
            // Compares the view tag with the string, so only a view whose tag equals it is
            // highlighted and the rest are reset.
            if ((it.tag) == tag){
                viewSel(it)
            }else{
                viewNoSel(it)
            }
        }
    }

    /**
     * Shows only when the context is an Activity that is not destroyed and the dialog is not
     * already visible; a non-Activity context casts to null and nothing is shown.
     */
    fun doShow(){
        val activity = mContext as? Activity
        if(activity?.isDestroyed == false){
            if(isShowing == false){
                show()
            }
        }
    }

    interface OnSortFilterCallBack {
        /**
         * Receives the chosen tag with the mapped sortType and sortWay, either of which may be
         * null.
         */
        fun sortFilterCallBack(tag: String, sortType: Int?, sortWay: Int?)
    }
}
