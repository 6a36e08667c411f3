/*
 * Binds each row exactly as its RecyclerAdapter base does, passing the list, layout id, binding id
 * and optional click listener straight through.
 */
package com.pritaren.app.adapter

import android.content.Context

import com.pritaren.app.utils.ViewHolder

class LoginJobNoManagerAdapter<T>(
    var mContext: Context,
    mList: MutableList<T>,
    var mLayoutId: Int,
    var mBrId: Int,
    var mOnClickListener: RecyclerAdapter.OnClickListener? = null
) : RecyclerAdapter<T>(
    mList,
    mLayoutId,
    mBrId,
    mOnClickListener
) {

    /**
     * Only delegates to the base binding.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

}
