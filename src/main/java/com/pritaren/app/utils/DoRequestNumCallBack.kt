/*
 * Renders small/big results. The callback merges the stored picture list with the show info and
 * flag info through HomeUtils.handleSmallBigList, then passes the merged list to
 * HomeUtils.loadSmallBigData with the context, containers and skeleton.
 */
package com.pritaren.app.utils

import android.content.Context
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.ethanhua.skeleton.ViewSkeletonScreen
import com.pritaren.app.bean.SmallBigFlagInfo
import com.pritaren.app.bean.HomeCenterInfo
import com.pritaren.app.bean.SmallBigPicsInfo
import com.pritaren.app.bean.SmallBigShowInfo

class DoRequestNumCallBack(
    private val smallPics: List<SmallBigPicsInfo>?,
    private val context: Context,
    private val allContainer: ConstraintLayout?,
    private val center_container: FrameLayout?,
    private val skeleton: ViewSkeletonScreen?
) : HomeUtils.Companion.NumCallBack {
    /**
     * info and newInfo are forwarded as received, nulls included, so any null handling happens
     * inside handleSmallBigList.
     */
    override fun callBack(info: SmallBigShowInfo?, newInfo: SmallBigFlagInfo?) {
        val newList: List<HomeCenterInfo> = HomeUtils.handleSmallBigList(smallPics, info, newInfo)

        HomeUtils.loadSmallBigData(
            context,
            allContainer,
            center_container,
            newList,
            skeleton
        )
    }
}
