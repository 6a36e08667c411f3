/*
 * Brings the item at a position into view in a possibly null RecyclerView that uses a linear
 * layout manager. It picks the method by where the position falls against the visible range: it
 * jumps when the item is outside that range and scrolls by pixels when the item is on screen.
 */
package com.pritaren.app.utils.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView?.scrollToIndex(position: Int){
    val llm = (this?.layoutManager as? LinearLayoutManager) ?: return
    val findFirstVisibleItemPosition = llm.findFirstVisibleItemPosition()
    val findLastVisibleItemPosition = llm.findLastVisibleItemPosition()
    when {
        position <= findFirstVisibleItemPosition -> {
            // 如果跳转位置在 firstItem 之前(滑出屏幕的上面了) 则直接 scrollToPosition()
            this?.scrollToPosition(position)
        }
        position <= findLastVisibleItemPosition -> {
            // 跳转位置在 firstItem 之后
            val moveChildView = llm.getChildAt(position - findFirstVisibleItemPosition)
            val moveChildTop = moveChildView?.top
            // Scrolling by the child's top offset moves that visible item up to the list's top
            // edge.
            this?.scrollBy(0, moveChildTop!!)
        }
        else -> {
            // 如果 position 在最后一个可见 item 之后 则直接跳转
            this?.scrollToPosition(position)
        }
    }
}
