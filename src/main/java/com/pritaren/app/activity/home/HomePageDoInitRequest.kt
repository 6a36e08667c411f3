/*
 * Runs the home page's startup requests in parallel in the given scope and hands their results to
 * the activity. The version check and new-product popup requests start only while their
 * application-wide flags are still null, but the popup response request always starts. The
 * new-product result is passed on first, then the popup result, and a main-thread coroutine
 * receives both deferreds.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.base.AppApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class HomePageDoInitRequest(private val activity: HomePageActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val companion = AppApplication.Companion
        val updataDeferred = if (companion.updataFlag == null) scope.async { activity.findLatestVersionForInit() } else null
        val newProductDeferred = if (companion.newproductFlag == null) scope.async { activity.getNewProductPopupForInit() } else null
        val valueDeferred = scope.async { activity.loadPopupResponse() }

        // If the new-product request was not started, this passes null.
        activity.setNewProductResponse(newProductDeferred?.await())
        // Saletype "4" routes the same response to recruit; otherwise it goes to pop.
        if (activity.saletype == "4") {
            activity.setRecruitResponse(valueDeferred.await())
        } else {
            activity.setPopResponse(
                valueDeferred.await()
            )
        }

        // This runs in its own scope, so cancelling the given scope does not cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            activity.handleInitPopups(updataDeferred, newProductDeferred)
        }
    }
}
