/*
 * Gets the network floating view for the home activity, adds it, and then attaches it to that
 * activity.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.views.floatingview.network.NetFloatingView

internal class HomePageNetFloatingTask(private val activity: HomePageActivity) {
    suspend operator fun invoke() {
        NetFloatingView.get(activity).add()
        NetFloatingView.get(activity).attach(activity)
    }
}
