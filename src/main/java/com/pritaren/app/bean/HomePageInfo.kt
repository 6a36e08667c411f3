package com.pritaren.app.bean

/**首页的政策，information*/
data class HomePageInfo(
    var BATCHID: String,
    var FLAG: Boolean,
    var MESSAGE: String,
    var PAGE: PAGE,
    var rows: List<NewsRowInfo>
)
