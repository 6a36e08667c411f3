/*
 * Shows a bottom-sheet single-choice picker filled from DictInfo names and reports the chosen name
 * through OnResultListener. setData rebuilds the list and calls loadComponent, which pushes the
 * list into the picker, selects the current choice, and enables scrolling only when there is more
 * than one item. The picker's select listener and setCurrentItem both keep choice in step with
 * what is shown, so confirm can report it directly. Cancel reports nothing, and every dismissal
 * fires the dismiss callback.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.DictInfo
import com.pritaren.app.views.timeselector.SingleSelector
import com.pritaren.app.views.timeselector.view.PickerView

class EducationSelectorDialog(context: Context) :
    BaseBottomDialog(context, R.layout.dialog_education_selector, false) {
    var mDismissCallBack: DismissCallBack? = null
    /**
     * Kept across setData calls, so an earlier selection survives a reload; it stays null until
     * something selects a value or setData seeds it.
     */
    var choice: String? = null
    var onResultListener: OnResultListener? = null
    private val datas: MutableList<String> = ArrayList()

    init {
        val window = getWindow()
        window?.setWindowAnimations(R.style.bottom_dialog)
        findViewById<TextView>(R.id.sort_cancel)?.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        findViewById<TextView>(R.id.sort_confirm)?.setOnClickListener(View.OnClickListener {
            onResultListener?.onResult(choice)
            dismiss()
        })
        findViewById<PickerView>(R.id.education_picker).setTextColor(0x999999)
        findViewById<PickerView>(R.id.education_picker).setSelectTextColor(0x333333)
        findViewById<PickerView>(R.id.education_picker).setTextSize(
            SingleSelector.dip2px(
                context,
                15f
            )
        )
        findViewById<PickerView>(R.id.education_picker).setSelectTextSize(
            SingleSelector.dip2px(
                context,
                17f
            )
        )
        findViewById<PickerView>(R.id.education_picker)?.setIsLoop(false)
        findViewById<PickerView>(R.id.education_picker).setOnSelectListener(object :
            PickerView.onSelectListener {
            override fun onSelect(text: String?) {
                choice = text
            }
        })
    }

    fun setListener(
        onResultListener: OnResultListener,
        dismissCallBack: DismissCallBack
    ) {
        this.onResultListener = onResultListener
        mDismissCallBack = dismissCallBack
    }

    fun setData(list: List<DictInfo>?) {
        datas.clear()
        if (!list.isNullOrEmpty()) {
            // Entries with a null dictName are skipped, so positions in datas need not match
            // positions in the input list.
            for (info in list) {
                val educationName: String? = info.dictName
                if (educationName != null) {
                    datas.add(educationName)
                }
            }
            // Seeds choice with the first name so that confirming without scrolling still returns
            // a value.
            if (choice.isNullOrEmpty() && datas.isNotEmpty()) {
                choice = datas[0]
            }
        }
        loadComponent()
    }

    fun getData(): List<String> {
        return datas
    }

    fun loadComponent() {
        findViewById<PickerView>(R.id.education_picker).setData(datas)
        if (!choice.isNullOrEmpty()) {
            // If choice is not in the new list, indexOf gives -1, and that value is passed to the
            // picker unchanged.
            findViewById<PickerView>(R.id.education_picker).setSelected(datas.indexOf(choice))
        } else {
            findViewById<PickerView>(R.id.education_picker).setSelected(0)
        }
        excuteScroll()
    }

    fun excuteScroll() {
        findViewById<PickerView>(R.id.education_picker).setCanScroll(datas.size > 1)
    }

    fun setCurrentItem(str: String?) {
        // When datas is empty, datas[0] throws; the catch swallows the exception, which leaves
        // choice unchanged and skips excuteScroll.
        try {
            if (str != null) {
                // Only the whitespace-trimmed text decides which branch runs; the untrimmed str is
                // what gets selected and stored.
                val strResult = str.trim { it <= ' ' }
                if ("" != strResult) {
                    findViewById<PickerView>(R.id.education_picker).setSelected(str)
                    choice = str
                } else {
                    findViewById<PickerView>(R.id.education_picker).setSelected(0)
                    choice = datas[0]
                }
            } else {
                findViewById<PickerView>(R.id.education_picker).setSelected(0)
                choice = datas[0]
            }
            excuteScroll()
        } catch (ignore: Exception) {
        }
    }

    override fun dismiss() {

        super.dismiss()
        mDismissCallBack?.callBack()
    }

    interface OnResultListener {
        fun onResult(result: String?)
    }

    interface DismissCallBack {
        fun callBack()
    }
}
