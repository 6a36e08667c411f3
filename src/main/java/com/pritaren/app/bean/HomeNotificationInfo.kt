package com.pritaren.app.bean

/**首页可滚动的政策，information*/
data class HomeNotificationInfo(
    var busiId: String,
    var effectTime: String,
    var noticeCom: String,
    var noticeId: String,
    var noticeLink: String,
    var noticeName: String,
    var noticeType: String
)
