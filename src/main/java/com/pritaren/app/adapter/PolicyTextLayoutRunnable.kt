/*
 * Decides whether a policy row shows its two premium texts side by side or stacked. The run method
 * measures each string's pixel width with its own TextView's paint and compares both widths with
 * half the measured width of the Linear_2 container. The secondary constructor wraps plain strings
 * in Ref.ObjectRef holders, so both forms share one code path.
 */
package com.pritaren.app.adapter

import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import kotlin.jvm.internal.Ref

class PolicyTextLayoutRunnable(
    val holder: RecyclerView.ViewHolder,
    val nianJiaoText: Ref.ObjectRef<String?>,
    val leiJiText: Ref.ObjectRef<String?>
) : Runnable {

    constructor(holder: RecyclerView.ViewHolder, nianJiaoText: String?, leiJiText: String?) :
            this(holder, Ref.ObjectRef<String?>().apply { element = nianJiaoText }, Ref.ObjectRef<String?>().apply { element = leiJiText })

    override fun run() {
        // A null text is measured as "", so it has width 0 and never forces stacking on its own.
        val nianJiaoBaoFeiWidth: Int? =
            holder.itemView?.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)?.paint?.measureText(nianJiaoText.element ?: "")?.toInt()
        val leiJiTextWidth: Int? =
            holder.itemView?.findViewById<TextView>(R.id.tv_policy_leijiyijiaobaofei)?.paint?.measureText(leiJiText.element ?: "")?.toInt()
        holder.itemView?.findViewById<TextView>(R.id.tv_policy_nianjiaobaofei)?.measure(0, 0)

        val LinearWidth = holder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_2)?.measuredWidth
        val linear =
            holder.itemView!!.findViewById<LinearLayoutCompat>(R.id.Linear_2) as LinearLayoutCompat
        // The orientation is reset on every run. A recycled holder that was stacked for earlier
        // texts therefore goes back to horizontal when its new texts fit.
        linear.orientation = LinearLayoutCompat.HORIZONTAL
        // 任一文本宽度超过容器一半时改为纵向排列
        if (nianJiaoBaoFeiWidth != null && leiJiTextWidth !=null && LinearWidth != null) {
            // For example, with a container 600 px wide the limit is 300. A 320 px annual text
            // stacks the row even if the cumulative text is 100 px. If any of the three widths is
            // null, the row stays horizontal.
            if (nianJiaoBaoFeiWidth > (LinearWidth / 2) || leiJiTextWidth > (LinearWidth / 2)) {
                holder.itemView?.findViewById<LinearLayoutCompat>(R.id.Linear_2)
                    ?.setOrientation(LinearLayoutCompat.VERTICAL)
            }
        }
    }

}
