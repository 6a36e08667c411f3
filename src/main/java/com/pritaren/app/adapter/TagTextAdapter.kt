/*
 * Shows string items as text pieces, each followed by a divider line. The divider color depends on
 * type: 1 gives the darker #A8A8A8, and anything else, including null, gives #CACACA. The final
 * item drops both its divider and its right padding, so the row ends flush.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils

class TagTextAdapter(
    var context: Context,
    var type: Int? = 0
) :
    MyBaseAdapter<String>(R.layout.item_tag_text_layout) {
    /**
     * Parsed once per adapter and reused on every bind instead of once per row.
     */
    var color_a8 = Color.parseColor("#A8A8A8")
    var color_ca = Color.parseColor("#CACACA")
    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)
        holder.itemView.findViewById<TextView>(R.id.item_information)?.let {
            it.text = info
        }
        when (type) {
            1 -> {
                holder.itemView.findViewById<View>(R.id.item_line)?.let {
                    it.setBackgroundColor(color_a8)
                }
            }
            else -> {
                holder.itemView.findViewById<View>(R.id.item_line)?.let {
                    it.setBackgroundColor(color_ca)
                }
            }
        }

        holder.itemView.findViewById<View>(R.id.item_line)?.let {
            it.visibility = if (position == list!!.size - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        holder.itemView.findViewById<ConstraintLayout>(R.id.item_container).let {
            val paddingLeft = 0
            val paddingTop = 0
            // Non-last items get 6dp of right padding, converted to pixels by DensityUtils, to
            // separate them from what follows. Only the right side is ever nonzero.
            val paddingRight = if (position == list!!.size - 1) {
                0
            } else {
                DensityUtils.dip2px(context, 6F)
            }
            val paddingBottom = 0
            it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    interface OnItemClickListener {
        fun onItemClickListener(packages: String?)
    }
}
