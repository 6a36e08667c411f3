/*
 * Binds each string in the list to one row of an update log: the text goes into the title view,
 * and the dot view gets a ShadowDrawable.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.views.ShadowDrawable

/**
 * Describe: 首页更新日志记录适配器
 */
class UpdateAdapter(var context: Context) : MyBaseAdapter<String>(R.layout.item_update_layout) {

    override fun handleBindData(holder: MyHolder, position: Int) {
        val mData = list?.get(position)
        val dot = holder.itemView?.findViewById<View>(R.id.item_update_dot)
        val bgColor = Color.parseColor("#FFA800")
        val shadowColor = Color.parseColor("#FFA800")

        // Both colors are the same value, and the two sizes are given in dp and converted to
        // pixels for the current screen.
        ShadowDrawable.setShadowDrawable(dot, bgColor, DensityUtils.dip2px(context,12f), shadowColor, DensityUtils.dip2px(context,7f), 0, 0)

        holder.itemView?.findViewById<TextView>(R.id.item_update_title)!!.text = mData


    }
}
