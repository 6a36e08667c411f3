/*
 * Adds this activity's NetFloatingView, then attaches it to the activity.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.views.floatingview.network.NetFloatingView

fun HomePageActivity.attachNetFloatingView() {
    NetFloatingView.get(this).add();
    NetFloatingView.get(this).attach(this)
}
