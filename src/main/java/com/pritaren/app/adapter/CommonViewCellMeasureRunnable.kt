/*
 * Chooses how a customer row lays out its two money amounts. It measures each string with its
 * TextView's paint and resets the Linear_money container to horizontal, so a reused row starts
 * side by side. It then stacks the amounts vertically if either is too wide.
 */
package com.pritaren.app.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import kotlin.jvm.internal.Ref

class CommonViewCellMeasureRunnable(
    val nianJiaoStr: Ref.ObjectRef<*>,
    val leiJiStr: Ref.ObjectRef<*>,
    val adapter: CustomerListAdapter,
    val holder: RecyclerView.ViewHolder,
    val position: Int
) : Runnable {
    override fun run() {
        //数据显示不全需要换行
        var nianJiaoMoneyWidth = holder.itemView?.findViewById<TextView>(R.id.item_payable_money)?.paint?.measureText(nianJiaoStr.element as String)?.toInt()
        var leiJiMoneyWidth = holder.itemView?.findViewById<TextView>(R.id.item_all_money)?.paint?.measureText(leiJiStr.element as String)?.toInt()
        holder.itemView?.findViewById<TextView>(R.id.item_all_money)?.measure(0,0)
        var moneyWidth = holder.itemView?.findViewById<ViewGroup>(R.id.Linear_money)?.measuredWidth
        //设置数据显示位置
        holder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_money)?.orientation =
            LinearLayoutCompat.HORIZONTAL
        if(nianJiaoMoneyWidth != null && leiJiMoneyWidth != null && moneyWidth != null) {
            // If either amount is wider than half the container, the amounts are stacked; with a
            // 600px container, a 320px amount exceeds 300 and turns the row vertical, while 280px
            // and 250px stay horizontal.
            if (nianJiaoMoneyWidth!! > moneyWidth / 2 ||leiJiMoneyWidth!! > moneyWidth / 2) {
                //把排列方式由水平调为垂直
                holder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_money)?.orientation =
                    LinearLayoutCompat.VERTICAL
            }
        }
    }
}
