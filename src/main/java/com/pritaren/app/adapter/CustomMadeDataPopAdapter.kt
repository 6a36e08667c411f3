/*
 * Lists plain strings in a pop-up and highlights the row whose index equals oldIndex with a
 * background and a trailing drawable. Taps are reported through popItemClickListener, which is set
 * with setOnMorePopItemClickListener. Moving the highlight means changing oldIndex and rebinding
 * the rows involved.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.pritaren.app.R

/*
* 弹框-适配器
* */
class CustomMadeDataPopAdapter(var mContext: Context, var oldIndex: Int) :
    MyBaseAdapter<String>(R.layout.item_custom_made_data_layout) {

    var popItemClickListener: OnRowItemClickListener? = null
    var color: String = "#FF555555"
    override fun handleBindData(holder: MyHolder, position: Int) {
        val item: String? = list?.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_content)?.text = item

        // Both branches set the background and the drawable because holders are recycled. Without
        // the else branch, a reused row could keep the highlight.
        if (position == oldIndex) {
            holder.itemView.findViewById<TextView>(R.id.tv_content)?.setBackgroundColor(Color.parseColor("#F6F6F6"))
            holder.itemView.findViewById<TextView>(R.id.tv_content)?.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(mContext, R.mipmap.btn_customer_edit_sel), null)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_content)?.setBackgroundColor(Color.WHITE)
            holder.itemView.findViewById<TextView>(R.id.tv_content)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        holder.itemView.setOnClickListener {
            // Taps are ignored while no listener is set. The value passed is the position captured
            // at bind time.
            popItemClickListener?.onItemClick(position)
        }
    }

    interface OnRowItemClickListener {
        fun onItemClick(position: Int?)
    }

    fun setOnMorePopItemClickListener(popItemClickListener: OnRowItemClickListener) {
        this.popItemClickListener = popItemClickListener
    }
}
