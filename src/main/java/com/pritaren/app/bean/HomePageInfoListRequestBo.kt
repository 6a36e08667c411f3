package com.pritaren.app.bean

/**请求体带入的参数*/
data class HomePageInfoListRequestBo(
    var accessToken: String? = "",
    var areaList: String? = "",
    var begin: String? = "",
    var count: String? = "",
    var firstTime: String? = "",
    var infoKey: String? = "",
    var lastTime: String? = "",
    var state: String? = "",
    var tagList: String? = "",
    var title: String? = ""
)
