package com.pritaren.app.bean

/**
 * id	拓展活动ID	long	必传
title	拓展活动名称	string	必传
jumpBeforeEvent	拓展制单前事件	int	必传
urlType	拓展目标类型	int	必传
 */
data class LimitOrderInfo(
    var id: Long? = null,
    var title: String? = null,
    var jumpBeforeEvent: Int,
    var urlType: Int,


    )
