/*
 * Flips a to-do item's selection flag when its view is tapped, then asks the adapter to rebind
 * that row so it redraws with the new state.
 */
package com.pritaren.app.adapter

import android.view.View

import com.pritaren.app.bean.ToDoItemInfo

class ChoiceToggleClickListener(
    private val thisApply: ToDoItemInfo,
    private val adapter: ToDoListAdapter,
    private val holder: MyBaseAdapter.MyHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        thisApply.choice = !thisApply.choice
        adapter.notifyItemChanged(position)
    }
}
