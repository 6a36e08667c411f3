/*
 * Keeps mentions in editable text as MyTextSpan spans that hold the shown text and a user id. The
 * editable factory attaches a DirtySpanWatcher limited to MyTextSpan, plus a watcher that passes
 * each removed MyTextSpan's showText to the delete listener. Delete key-downs go to
 * KeyCodeDeleteHelper, and the event is consumed only when it returns true.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Color
import android.text.NoCopySpan
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.branezo.eastat.KeyCodeDeleteHelper
import com.branezo.eastat.NoCopySpanEditableFactory
import com.branezo.eastat.span.DataBindingSpan
import com.branezo.eastat.span.DirtySpan
import com.branezo.eastat.watcher.DirtySpanWatcher
import com.branezo.eastat.watcher.SpanWatcherAdapter

/**
 * 可以 @ 人的输入框。addAtSpan 插入"@姓名"，整体作为一个 MyTextSpan（带 userId）；
 * 退格时先整段选中、再退格整段删除；被删或被改坏的 @ 段通过 doSetOnSpanDeleteListener 回调它原来的文字。
 */
class MsgEditText : AppCompatEditText {

    private var onSpanDeleteListener: ((String?) -> Unit)? = null

    /** @ 段被移除时回调 */
    private val removedWatcher = object : SpanWatcherAdapter(), NoCopySpan {
        override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
            if (what is MyTextSpan) onSpanDeleteListener?.invoke(what.showText)
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // 两个监听随文本一起存在，setText 后依然有效
        setEditableFactory(NoCopySpanEditableFactory(DirtySpanWatcher { it is MyTextSpan }, removedWatcher))
        // Setting the current text again makes it pass through the new factory, so text present at
        // construction also gets the watchers.
        setText(text)
        setOnKeyListener { _, keyCode, event ->
            val editable = text
            keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && editable != null &&
                    KeyCodeDeleteHelper.onDelDown(editable)
        }
    }

    /**
     * 在光标处插入 @name。mask 为 null 时，用户刚输入的"@"就是这段的开头；否则先插入 mask（"@"）。
     */
    fun addAtSpan(mask: String?, name: String?, id: String?) {
        val editable = text ?: return
        // selectionStart is -1 when there is no selection; that becomes 0, so the mention goes to
        // the start.
        val cursor = selectionStart.coerceAtLeast(0)
        val start: Int
        // Example: text "hi @" with the cursor at 4, mask null and name "Ann" reuses the typed "@"
        // at 3, inserts "Ann" and spans 3 to 7.
        if (mask == null && cursor > 0 && editable[cursor - 1] == '@') {
            start = cursor - 1
            editable.insert(cursor, name ?: "")
        } else {
            start = cursor
            editable.insert(cursor, (mask ?: "@") + (name ?: ""))
        }
        val end = start + 1 + (name?.length ?: 0)
        // Exclusive at both ends, so text typed right before or after the mention is not drawn
        // into the span; showText is always "@" plus the name, whatever mask was inserted.
        editable.setSpan(MyTextSpan("@" + (name ?: ""), id), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection(end)
    }

    fun doSetOnSpanDeleteListener(listener: (String?) -> Unit) {
        onSpanDeleteListener = listener
    }

    /**
     * 一段"@姓名"。文字被改得和 showText 不同时算坏了，由 DirtySpanWatcher 移除。
     */
    class MyTextSpan(val showText: String, val userId: String?) :
        ForegroundColorSpan(Color.CYAN), DataBindingSpan, DirtySpan {

        override fun isDirty(text: Spannable): Boolean {
            val start = text.getSpanStart(this)
            val end = text.getSpanEnd(this)
            // A span no longer attached to the text has start and end of -1 and is never reported
            // dirty.
            return start >= 0 && end >= 0 && text.subSequence(start, end).toString() != showText
        }
    }
}
