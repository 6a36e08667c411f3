/*
 * Shows tag menu entries as grid cells and opens EditActivity for the tapped entry, passing the
 * entry and firstType as extras. firstType starts at 1 and is read when the click fires, so
 * calling doSetFirstType also affects rows that are already bound.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.EditActivity
import com.pritaren.app.bean.TagMenuInfo
import com.pritaren.app.utils.DensityUtils
import org.jetbrains.anko.startActivity

class EditSubTypeAdapter(var mContext: Context): MyBaseAdapter<TagMenuInfo>(R.layout.item_edit_sub_type_layout) {
    var firstType: Long=1
    override fun handleBindData(
        holder: MyHolder,
        position: Int
    ) {
        val data = getList()!![position]
        holder.itemView.findViewById<TextView>(R.id.item_tv)?.text = data.name
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_container)?.let {
            // The cast needs the adapter to be attached to a RecyclerView that uses a
            // GridLayoutManager.
            var layoutParam = it.layoutParams as GridLayoutManager.LayoutParams
            // Even positions (0, 2, 4) get an 8dp right margin and odd positions get none, which
            // leaves a gap between the cells of a two-column grid.
            if(position%2==0){
                layoutParam.rightMargin=DensityUtils.dip2px(mContext,8f)
            }else{
                layoutParam.rightMargin=0
            }
            it.layoutParams = layoutParam
        }
        holder.itemView.setOnClickListener {
            mContext.startActivity<EditActivity>(
                "firstType" to firstType,
                "info" to data
            )
        }
    }

    fun doSetFirstType(firstType: Long) {
        this.firstType = firstType
    }
}
