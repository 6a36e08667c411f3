/*
 * Builds a frame from exactly seven HomeCenterInfo items in the same way as loadCustomerData. The
 * first item fills a large image and a multiplier label, and the other six go into a three-column
 * grid through HomeSmallBigAdapter. The work is posted to the top constraint layout so its
 * measured width can size the frame at a 342:230 ratio. Image and cell clicks go to
 * HomeUtils.doJump with "bmt017" and the item's index in the full list, and then the skeleton is
 * hidden.
 */
package com.pritaren.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.pritaren.app.R
import com.pritaren.app.adapter.HomeSmallBigAdapter
import com.pritaren.app.bean.HomeCenterInfo
import com.pritaren.app.views.MediumBoldTextView

@SuppressLint("CutPasteId")
fun loadSmallBigData(
    data: MutableList<HomeCenterInfo>,
    homeTopConstraint: ConstraintLayout?,
    mContext: Context,
    llSmallBigImpact: FrameLayout?,
    loadSkeleton: ViewSkeletonScreen?
) {
    var width: Int
    var height: Int
    // With any other size nothing is drawn and the skeleton stays visible, because index 0 and
    // subList(1, 7) both need seven entries.
    if (data.size == 7) {
        homeTopConstraint?.run {
            // Deferred until after layout so that measuredWidth holds the real width.
            post {
                //大小冲
                val smallBigView = View.inflate(mContext, R.layout.item_center_samll_layout, null)
                width = measuredWidth - DensityUtils.dip2px(mContext, 32f)
                val layoutParams = llSmallBigImpact?.layoutParams
                // Integer division on the measured width; a width of 342 gives a height of 230.
                height = 230 * width / 342
                layoutParams?.width = width
                layoutParams?.height = height
                if (layoutParams != null) llSmallBigImpact?.layoutParams = layoutParams
                smallBigView?.run {
                    // Removes the previous block so that repeat calls replace it instead of adding
                    // another.
                    llSmallBigImpact?.removeAllViews()
                    //资料数量
                    smallBigView.findViewById<MediumBoldTextView>(R.id.small_left_num)?.run {
                        val unit = data[0].number
                        // A null or non-positive number leaves the label empty, and a number of 5
                        // shows "x5".
                        text = if (unit != null && unit > 0) "x${data[0].number}" else ""
                    }
                    //主图
                    mContext.let {
                        GlideUtils.load(smallBigView.findViewById(R.id.small_left_img), data[0]?.pic)
                    }
                    smallBigView.findViewById<ImageView>(R.id.small_left_img)
                        ?.setOnClickListener {
                            // Index 0 marks the large image.
                            HomeUtils.doJump(mContext, "bmt017", 0, data[0]);
                        }
                    val smallGridView =
                        smallBigView.findViewById<RecyclerView>(R.id.grid_small_big)
                    if (smallGridView != null) {
                        smallGridView.layoutManager = GridLayoutManager(mContext, 3)
                        // Passed to the adapter; a height of 230 gives 115.
                        val heightHalf = height / 2
                        val smallBigAdapter =
                            HomeSmallBigAdapter(
                                mContext,
                                heightHalf,
                                object : HomeSmallBigAdapter.OnClickListener {
                                    // The position counts within the six-item grid, so adding one
                                    // gives the index in the full list.
                                    override fun onClick(position: Int, info: HomeCenterInfo) {
                                        //bmt017
                                        HomeUtils.doJump(mContext, "bmt017", position + 1, info);
                                    }
                                })
                        smallGridView.adapter = smallBigAdapter
                        // Six items, indices 1 to 6, make two rows of three.
                        smallBigAdapter.setList(data.subList(1, 7))
                    }
                    llSmallBigImpact?.addView(smallBigView)
                    // Hidden only after the real view is in place.
                    loadSkeleton?.hide();
                }
            }
        }
    }
}
