/*
 * Fills a frame with a block built from exactly seven HomeCenterInfo items. The first item gets a
 * large image and a count label, and the other six go into a three-column grid through
 * HomeCustomerAdapter. The work is posted to the top constraint layout so that its measured width
 * is known, and that width sizes the frame at a fixed 342:230 ratio. Clicks on the large image and
 * on grid cells both go to HomeUtils.doJump with the item's index in the full list, and the
 * skeleton is hidden once the view is attached.
 */
package com.pritaren.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.pritaren.app.R
import com.pritaren.app.adapter.HomeCustomerAdapter
import com.pritaren.app.bean.HomeCenterInfo

@SuppressLint("CutPasteId")
fun loadCustomerData(
    customerData: MutableList<HomeCenterInfo>,
    homeTopConstraint: ConstraintLayout?,
    mContext: Context,
    llCustomerChoice: FrameLayout?,
    loadSkeleton: ViewSkeletonScreen?
) {
    // Both are assigned inside the posted block and declared here so the grid's row height can
    // reuse the computed height.
    var width: Int
    var height: Int
    // Any other list size leaves the frame and the skeleton unchanged, since the code needs index
    // 0 and subList(1, 7).
    if (customerData.size == 7) {
        homeTopConstraint?.run {
            // Posting runs the block after the constraint layout has been laid out, so
            // measuredWidth is its real width and not zero.
            post {
                //客户选材
                val customerView = View.inflate(mContext, R.layout.item_center_customer_layout, null)
                width = measuredWidth - DensityUtils.dip2px(mContext, 32f)
                val layoutParams = llCustomerChoice?.layoutParams
                // Integer division keeps the 342:230 width-to-height ratio; a width of 936 gives
                // 230 * 936 / 342 = 629.
                height = 230 * width / 342
                layoutParams?.width = width
                layoutParams?.height = height
                // Setting the params back makes the frame take the new width and height.
                if (layoutParams != null) llCustomerChoice?.layoutParams = layoutParams
                customerView?.run {
                    // Clears earlier content so a repeat call replaces the block instead of
                    // stacking a second copy.
                    llCustomerChoice?.removeAllViews()
                    //资料数量
                    customerView.findViewById<TextView>(R.id.customer_left_num)?.run {
                        val num = customerData[0].number
                        // A null or non-positive number gets the second color, the "暂未合成" text and
                        // the normal typeface; a positive one gets a bold count with the number in
                        // #F1551B.
                        setTextColor(Color.parseColor(if (num != null && num > 0) "#333333" else "#999999"))
                        text = if (num != null && num > 0) TextUtils.setTextSpecialStyle(
                            "共 ${customerData[0].number} 枚",
                            customerData[0].number.toString(),
                            "#F1551B"
                        ) else "暂未合成"
                        typeface = if (num != null && num > 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    }
                    //主图
                    mContext.let {
                        GlideUtils.load(customerView.findViewById(R.id.customer_left_img), customerData[0]?.pic)
                    }
                    customerView.findViewById<ImageView>(R.id.customer_left_img)
                        ?.setOnClickListener {
                            // Index 0 stands for the large image, and grid cells pass their own
                            // list index.
                            HomeUtils.doJump(mContext, "mk008", 0, customerData[0]);
                        }
                    val customerGridView = customerView.findViewById<RecyclerView>(R.id.grid_customer)
                    if (customerGridView != null) {
                        customerGridView.layoutManager = GridLayoutManager(mContext, 3)
                        // Half the frame height goes to the adapter; a height of 629 gives 314.
                        val heightHalf = height / 2
                        val customerAdapter = HomeCustomerAdapter(
                            mContext,
                            customerData[0].number,
                            heightHalf,
                            object : HomeCustomerAdapter.OnClickListener {
                                override fun onClick(position: Int, info: HomeCenterInfo) {
                                    // Grid position 0 is list item 1, so adding one gives the
                                    // item's index in the full seven-item list.
                                    HomeUtils.doJump(mContext, "mk008", position + 1, info);
                                }
                            })
                        customerGridView.adapter = customerAdapter
                        // Items 1 through 6 fill two rows of the three-column grid.
                        customerAdapter.setList(customerData.subList(1, 7))
                    }
                    llCustomerChoice?.addView(customerView)
                    // The placeholder is hidden only after the real view has been added.
                    loadSkeleton?.hide();
                }
            }
        }
    }
}
