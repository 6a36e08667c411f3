/*
 * A bottom sheet for picking people, either as executor when type is 0 or as people to mention for
 * any other type. setData stores the full list in lists and displays it. The search field filters
 * lists by userName on the keyboard search action, and the clear icon restores the full list.
 * setLastChoice marks earlier picks as chosen and, for type 1, locks them. Confirm gathers chosen
 * items from the adapter's current list and hands them through onResult, which calls the listener,
 * resets choice on lists and closes.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.PickTurnPersonAdapter
import com.pritaren.app.bean.TaskPersonInfo
import com.pritaren.app.utils.EditTextUtils
import com.pritaren.app.utils.KeyBoardUtils

/**
 * Describe 选择执行人或@相关人员
 */
class PickPersonDialog(
    mContext: Context,
    type: Int? = -1,
    onResultListener: OnResultListener?
) : BaseBottomDialog(
    mContext,
    R.layout.dialog_pick_turn_person,
    false
) {

    var mContext: Context
    /**
     * Stays null if the layout has no recyclerView, and every adapter call below is then skipped.
     */
    var mAdapter: PickTurnPersonAdapter? = null
    var onResultListener: OnResultListener?
    var type: Int?
    var lists: MutableList<TaskPersonInfo>? =
        null

    init {
        this.mContext = mContext
        this.onResultListener = onResultListener
        this.type = type

        window?.setWindowAnimations(R.style.bottom_dialog)

        //title
        findViewById<TextView>(R.id.sort_title)?.run {
            // Any type other than 0, including the default -1, gives the mention title.
            text = if (type == 0) "执行人" else "@相关人员"
        }

        //list
        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(mContext)
            mAdapter = PickTurnPersonAdapter(
                mContext,
                object : PickTurnPersonAdapter.OnItemClickListener {
                    // Item clicks are ignored here; selection is read from each item's choice flag
                    // when confirm is tapped.
                    override fun onItemClick(info: TaskPersonInfo?) {

                    }
                })
            adapter = mAdapter
        }

        //搜索
        findViewById<ConstraintLayout>(R.id.search_layout)?.setOnClickListener {
            // The search area starts as plain text; tapping it swaps in the edit field, focuses it
            // and opens the keyboard.
            findViewById<EditText>(R.id.search_edit)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.search_text)?.visibility = View.GONE
            EditTextUtils.getFocus(findViewById(R.id.search_edit))
            KeyBoardUtils.openKeybord(findViewById(R.id.search_edit), this.mContext)
        }
        //搜索关键字
        findViewById<EditText>(R.id.search_edit)?.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The clear icon shows only while the field holds text.
                    this@PickPersonDialog.findViewById<ImageView>(R.id.search_delete)?.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the keyboard's search action is handled; returning false leaves other
                    // actions to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val keyword = v?.text?.toString()?.trim()
                        // The filter runs over lists, never over the current result, so each
                        // search starts from the full list. Matching is a case-sensitive substring
                        // test: "ab" keeps "cab" but not "AB". An empty keyword keeps every item,
                        // and a null lists shows the empty tip.
                        val temp: MutableList<TaskPersonInfo>? = lists?.let {
                            val list: MutableList<TaskPersonInfo> = ArrayList()
                            for (info in it) {
                                if (info.userName!!.contains(keyword!!)) {
                                    list.add(info)
                                }
                            }
                            list
                        }
                        setAdapterData(temp)
                        KeyBoardUtils.closeKeybord(this@PickPersonDialog.mContext)
                        return true
                    }
                    return false
                }
            })
        }
        //搜索清空
        findViewById<ImageView>(R.id.search_delete)?.setOnClickListener {
            findViewById<EditText>(R.id.search_edit)?.setText("")
            // Clearing the text also restores the full list, not just the field.
            setAdapterData(lists)
            KeyBoardUtils.closeKeybord(this.mContext)
        }

        //确认
        findViewById<TextView>(R.id.sort_confirm)?.setOnClickListener {
            // Choices come from whatever list the adapter currently holds, not from lists.
            val temp: MutableList<TaskPersonInfo>? = mAdapter?.getList()?.let {
                val list: MutableList<TaskPersonInfo> = ArrayList()
                for (info in it) {
                    if (info.choice) {
                        list.add(info)
                    }
                }
                list
            }
            // Executor mode requires at least one chosen item before it reports a result.
            if (this.type == 0) {
                if (temp.isNullOrEmpty()) {
                    Toast.makeText(this.mContext, "请选择执行人", Toast.LENGTH_SHORT).show()
                } else {
                    onResult(temp)
                }
            } else {
                // Items locked by setLastChoice (enable false) are left out, so earlier mentions
                // are not reported again. The emptiness check below uses temp, though: if the only
                // chosen items are locked ones, the listener receives an empty list.
                val enabledChoices: MutableList<TaskPersonInfo>? = mAdapter?.getList()?.let {
                    val list: MutableList<TaskPersonInfo> = ArrayList()
                    for (info in it) {
                        if (info.choice && info.enable) {
                            list.add(info)
                        }
                    }
                    list
                }
                if (temp.isNullOrEmpty()) {
                    Toast.makeText(this.mContext, "请选择要@相关人员", Toast.LENGTH_SHORT).show()
                } else {
                    onResult(enabledChoices)
                }
            }

        }

        //取消
        findViewById<TextView>(R.id.sort_cancel)?.setOnClickListener {
            dismiss()
            KeyBoardUtils.closeKeybord(this.mContext)
        }
    }

    /**
     * The listener runs before choice is reset. Any items it shares with lists will read choice
     * false once it returns.
     */
    fun onResult(result: MutableList<TaskPersonInfo>?) {
        onResultListener?.onResult(result)
        if (!lists.isNullOrEmpty()) {
            for (info in lists!!) {
                info.choice = false
            }
        }
        dismiss()
        KeyBoardUtils.closeKeybord(mContext)
    }

    /**
     * Must be called before setLastChoice, which only works on lists.
     */
    fun setData(list: MutableList<TaskPersonInfo>?) {
        lists = list
        setAdapterData(list)
    }

    fun setAdapterData(list: MutableList<TaskPersonInfo>?) {
        mAdapter?.setList(list)
        findViewById<TextView>(R.id.empty_tip).visibility =
            if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun getData(): MutableList<TaskPersonInfo>? {
        return mAdapter?.getList()
    }

    /**
     * Every item is first re-enabled; each earlier pick is then matched to the first item in lists
     * with the same userNo. For example, with lists u1, u2, u3, last u2 and type 1, u2 becomes
     * chosen and disabled while u1 and u3 stay enabled. Existing choice flags on other items are
     * not cleared.
     */
    fun setLastChoice(last: MutableList<TaskPersonInfo>?) {
        lists?.forEach {
            it.enable = true
        }
        last?.forEach {
            lists?.let { list ->
                for (info in list) {
                    it.enable = true
                    if (it.userNo == info.userNo) {
                        info.choice = true
                        if (type != null && type == 1) {
                            info.enable = false
                        }
                        break
                    }
                }
            }
        }
        // Items were changed in place, so the adapter is told to redraw them all.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows only for an Activity context that is not destroyed, and never twice; any other context
     * never shows the dialog.
     */
    fun doShow() {
        if (mContext is Activity) {
            if (!(mContext as Activity).isDestroyed && !isShowing) {
                show()
            }
        }
    }

    interface OnResultListener {
        fun onResult(result: MutableList<TaskPersonInfo>?)
    }

}
