package com.pritaren.app.bean

/**
 * 跳转地址信息
 *
 */
data class AppPageJumpInfo(var searchValue:String? = null,
                           var createBy:String? = null,
                           var createTime:String? = null,
                           var updateBy:String? = null,
                           var updateTime:String? = null,
                           var id:String? = null,
                           var pageName:String? = null,
                           var androidUrl:String? = null,
                           var iosUrl:String? = null,
                           var harmonyUrl:String? = null,
                           var paramsList: List<AppPageParam>? = null)
