/*
 * Turns two API responses into arguments for HomeUtils.doRequest by taking each response's pics,
 * so callers can pass whole responses along with the containers and the skeleton screen.
 */
package com.pritaren.app.utils

import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.pritaren.app.bean.SmallBigInfo
import com.pritaren.app.network.entity.ApiResponse

fun requestCenter(
    context: Context,
    allContainer: ConstraintLayout?,
    centerContainer: FrameLayout?,
    choiceWhich: String,
    smallBigResponse: ApiResponse<SmallBigInfo>,
    customerResponse: ApiResponse<SmallBigInfo>,
    skeleton: ViewSkeletonScreen
) {
    // If either response has null data, its pics argument is passed as null; the call still runs.
    HomeUtils.doRequest(
        context, allContainer, centerContainer, choiceWhich,
        smallBigResponse.data?.pics, customerResponse.data?.pics,
        skeleton
    )
}
