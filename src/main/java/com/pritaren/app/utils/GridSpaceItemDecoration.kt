/*
 * Gives each grid cell its offsets from its adapter position alone, assuming every item occupies
 * exactly one of the spanCount cells.
 */
package com.pritaren.app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的间距：列与列之间 columnSpacing，行与行之间 rowSpacing，四周不留边
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val columnSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not yet bound have no adapter position and get zero
        // offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // 每列分到的左右间距之和相等，列宽一致
        outRect.left = column * columnSpacing / spanCount
        // With spanCount 3 and columnSpacing 30, column 0 gets 0/20, column 1 gets 10/10 and
        // column 2 gets 20/0. Every gap between neighbours is therefore 30 and the outer edges are
        // 0.
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        // Only the first spanCount positions form the top row, which gets no top offset.
        if (position >= spanCount) {
            outRect.top = rowSpacing
        }
    }
}
