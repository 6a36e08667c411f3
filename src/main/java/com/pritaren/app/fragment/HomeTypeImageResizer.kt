/*
 * Sets each view's height in imageList from homeTypeImage0's width at a 66:151 ratio. The width is
 * read when run, so it is zero before layout.
 */
package com.pritaren.app.fragment

import android.view.View
import com.pritaren.app.databinding.ItemHomeProductLayoutBinding
import kotlin.jvm.internal.Ref

class HomeTypeImageResizer(val binding:ItemHomeProductLayoutBinding, val imageList: Ref.ObjectRef<List<View>>): Runnable{
    override fun run() {
        val itemWidth = binding.homeTypeImage0.width
        // For example, a width of 302 gives 132.0, truncated to 132 below.
        val itemHeight = itemWidth*66/151.0
        for (view in imageList.element) {
            val layoutParams = view.layoutParams
            layoutParams.height = itemHeight.toInt()
            view.layoutParams = layoutParams
        }
    }

}
