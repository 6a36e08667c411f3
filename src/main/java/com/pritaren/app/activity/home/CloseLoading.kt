/*
 * Closes the home page's loading view by calling closeLoadingView.
 */
package com.pritaren.app.activity.home

/**
 *      关闭加载视图
 */
fun HomePageActivity.closeLoading() {
    closeLoadingView()
}
