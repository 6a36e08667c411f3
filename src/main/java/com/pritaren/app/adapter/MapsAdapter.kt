/*
 * Shows a list of MapInfo entries, each row showing the map name and reporting its package name
 * when tapped, with rows read by position from MyBaseAdapter's list.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.pritaren.app.R
import com.pritaren.app.bean.MapInfo

class MapsAdapter(var context: Context, var onItemClickListener: OnItemClickListener?): MyBaseAdapter<MapInfo>(R.layout.item_map_layout) {

    override fun handleBindData(holder: MyBaseAdapter.MyHolder, position: Int) {
        getList()!![position].apply {
            holder.itemView?.findViewById<TextView>(R.id.item_map_name)?.text = mapName

            // The divider is hidden only on the last row; with 3 items, position 2 hides it while
            // 0 and 1 show it.
            holder.itemView?.findViewById<View>(R.id.item_map_line)?.visibility =
                if (position == getList()!!.size - 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            holder.itemView?.setOnClickListener {
                // Reports the package name rather than the map name, and taps do nothing while no
                // listener is set.
                onItemClickListener?.onItemClickListener(packageName)
            }
        }
    }


    interface OnItemClickListener {
        fun onItemClickListener(packages: String?)
    }
}
