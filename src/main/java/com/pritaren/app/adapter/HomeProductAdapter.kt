/*
 * Adds no behaviour to RecyclerAdapter. It forwards the list, layout, binding id and listener, and
 * keeps the context and saletype as properties.
 */
package com.pritaren.app.adapter

import android.content.Context

class HomeProductAdapter<T>(
    var mContext: Context,
    var saletype: String?,
    var mList: List<T>?,
    var mLayoutId: Int,
    var mBrId: Int,
    var mOnClickListener: RecyclerAdapter.OnClickListener? = null) : RecyclerAdapter<T>(mList,mLayoutId,mBrId,mOnClickListener) {
}
