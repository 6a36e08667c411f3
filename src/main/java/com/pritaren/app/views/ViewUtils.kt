package com.pritaren.app.views

import android.view.View
import android.widget.HorizontalScrollView

object ViewUtils {
    /**
     * 把横向滚动条里的 view 滚到可见区域中间（到头时停在边上）。
     */
    fun scrollToView(view: View?, scrollView: HorizontalScrollView?) {
        if (view == null || scrollView == null) return
        // Posted so it runs after pending layout, when left and width are set. For example, left
        // 500 and width 100 in a 360 px scroller scroll to 370.
        scrollView.post {
            val x = view.left + view.width / 2 - scrollView.width / 2
            scrollView.smoothScrollTo(if (x > 0) x else 0, 0)
        }
    }
}
