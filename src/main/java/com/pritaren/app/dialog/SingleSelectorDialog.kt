/*
 * Shows a bottom dialog with one non-looping picker wheel over a list of strings, and on confirm
 * reports the picked string together with a caller-chosen type code. setData stores the listener
 * and type, sets the title for type 0 or 1, copies the list into datas and preselects its first
 * entry. loadComponent then pushes datas into the picker, selects index 0 and allows scrolling
 * only when there are at least two entries. choice is shared state: the picker's select listener,
 * setData and setCurrentItem all write it, and the confirm button reads it. setCurrentItem belongs
 * after setData, since its fallbacks select index 0 of the current datas.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.views.timeselector.SingleSelector
import com.pritaren.app.views.timeselector.view.PickerView

class SingleSelectorDialog(context: Context) :
    BaseBottomDialog(context, R.layout.dialog_single_selector, false) {

    /**
     * Current selection passed to onResult on confirm; null until setData gets a non-empty list or
     * the picker reports a selection.
     */
    var choice: String? = null
    var onResultListener: OnResultListener? = null
    /**
     * Backing list handed to the picker by loadComponent; it is cleared and refilled by each
     * setData call and exposed directly by getData.
     */
    private var datas: MutableList<String> = mutableListOf()
    var type: Int? = -1 //用于区分不同的功能，0为超时天数，1为任务状态

    init {
        window?.setWindowAnimations(R.style.bottom_dialog)
        findViewById<TextView>(R.id.sort_cancel)?.setOnClickListener {
            dismiss()
        }

        // Confirm reports choice and type before dismissing, so the listener sees the values as
        // they were at the press.
        findViewById<TextView>(R.id.sort_confirm)?.setOnClickListener {
            onResultListener?.onResult(choice, type)
            dismiss()
        }

        findViewById<PickerView>(R.id.single_picker).setTextColor(0x999999)
        findViewById<PickerView>(R.id.single_picker).setSelectTextColor(0x333333)
        // Sizes are given in dp and converted to pixels through SingleSelector.dip2px, with the
        // selected row drawn larger (17 against 15).
        findViewById<PickerView>(R.id.single_picker).setTextSize(SingleSelector.dip2px(context, 15f))
        findViewById<PickerView>(R.id.single_picker).setSelectTextSize(SingleSelector.dip2px(context, 17f))
        findViewById<PickerView>(R.id.single_picker)?.setIsLoop(false)
        // Each row the user scrolls to replaces choice, so confirm returns the last row the picker
        // reported as selected.
        findViewById<PickerView>(R.id.single_picker).setOnSelectListener {
            choice = it
        }
    }

    fun setData(
        list: List<String>?,
        onResultListener: OnResultListener,
        type: Int? = -1,
    ) {
        this.onResultListener = onResultListener
        this.type = type

        // Any other type, including the default -1 and null, leaves whatever title the layout or
        // an earlier call set.
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.sort_title)?.text = "超时天数"
            }
            1 -> {
                findViewById<TextView>(R.id.sort_title)?.text = "任务状态"
            }
        }

        datas.clear()
        // A null or empty list leaves datas empty and clears the choice.
        choice = null
        // Example: setData(listOf("1", "3", "7"), l, 0) sets the type 0 title, makes choice "1"
        // and loads three entries, so the picker can scroll.
        if (list != null && list.isNotEmpty()) {
            choice = list[0]
            datas.addAll(list)
        }
        loadComponent()
    }

    /**
     * Returns the live list, not a copy, so caller changes reach datas before the next
     * loadComponent.
     */
    fun getData(): MutableList<String> = datas

    /**
     * Re-sends datas to the picker and moves the selection to index 0; it does not touch choice,
     * so callers set choice themselves as setData does.
     */
    fun loadComponent() {
        findViewById<PickerView>(R.id.single_picker).setData(datas)
        findViewById<PickerView>(R.id.single_picker).setSelected(0)
        excuteScroll()
    }

    /**
     * 设置是否可滚动
     */
    fun excuteScroll() {
        // With zero or one entry scrolling is turned off; two or more turn it on.
        findViewById<PickerView>(R.id.single_picker).setCanScroll(datas.size > 1)
    }

    /**
     * Selects str in the picker when it has any non-whitespace character, otherwise falls back to
     * index 0 and the first entry of datas; the untrimmed str is what gets selected and stored.
     */
    fun setCurrentItem(str: String?) {
        try {
            if (str != null) {
                var tempStr: String? = str
                var first = 0
                var i: Int = tempStr!!.length - 1
                var isBack = false
                // Two-pointer trim: first advances past leading chars with code <= ' ', then i
                // moves back past trailing ones. Example: "  ab " gives first 2 and i 3, so
                // subSequence(2, 4) is "ab".
                while (first <= i) {
                    val c: Char =
                        tempStr.get(if (isBack) i else first)

                    val b = c <= ' '
                    if (!isBack) {
                        if (b) {
                            first++
                        } else isBack = true
                    } else {
                        if (b) {
                            i--
                        } else break
                    }
                }

                //执行去空格
                tempStr = "$tempStr".subSequence(first, i + 1).toString()

                // Input that is empty or all whitespace, such as "   ", ends with first past i, so
                // the trimmed text is "" and the fallback branch runs.
                if ("" != tempStr) {
                    //执行滚动
                    findViewById<PickerView>(R.id.single_picker).setSelected(str)
                    //选中项重新赋值
                    choice = str
                } else {//为空项
                    findViewById<PickerView>(R.id.single_picker).setSelected(0)
                    // With empty datas choice becomes null.
                    choice = datas.firstOrNull()
                }
            } else {//为空项
                findViewById<PickerView>(R.id.single_picker).setSelected(0)
                choice = datas.firstOrNull()
            }
            // Recomputes whether scrolling is allowed from the current datas size after either
            // branch.
            excuteScroll()
        } catch (e: Exception) {
        }
    }

    /**
     * Receives the chosen string, which is null when nothing was ever chosen, and the type given
     * to setData.
     */
    interface OnResultListener {
        fun onResult(result: String?, type: Int?)
    }
}
