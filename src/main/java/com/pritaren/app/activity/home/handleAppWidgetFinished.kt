/*
 * Ends app widget handling by closing the home page's loading view.
 */
package com.pritaren.app.activity.home

internal fun HomePageActivity.handleAppWidgetFinished() {
    closeLoadingView()
}
