/*
 * Renders customer-count results. The callback merges the stored picture list with the show info
 * and flag list through HomeUtils.handleCustomerList, then hands the merged list to
 * HomeUtils.loadCustomerData with the context, containers and skeleton.
 */
package com.pritaren.app.utils

import android.content.Context
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.ethanhua.skeleton.ViewSkeletonScreen
import com.pritaren.app.bean.HomeCenterInfo
import com.pritaren.app.bean.SmallBigPicsInfo
import com.pritaren.app.bean.SmallBigShowInfo

class DoRequestCustomerNumCallBack(
    private val customerPics: List<SmallBigPicsInfo>?,
    private val context: Context,
    private val allContainer: ConstraintLayout?,
    private val center_container: FrameLayout?,
    private val skeleton: ViewSkeletonScreen?

) : HomeUtils.Companion.CustomerNumCallBack {
    /**
     * Both steps run on the caller's thread; fetchCustomerShowInfo invokes this on the main
     * dispatcher.
     */
    override fun callBack(info: SmallBigShowInfo?, flag: List<String>?) {
        val newList: List<HomeCenterInfo> =
            HomeUtils.handleCustomerList(customerPics, info, flag)
        HomeUtils.loadCustomerData(
            context,
            allContainer,
            center_container,
            newList,
            skeleton
        )
    }

}
