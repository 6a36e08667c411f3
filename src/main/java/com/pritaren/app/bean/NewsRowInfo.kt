/*
 * Holds one news row as a mutable data class with string fields plus integer SHARE, THUMBSUP and
 * VIEW counts.
 */
package com.pritaren.app.bean

data class NewsRowInfo(
        var IMAGEURL:String,
        var INFOKEY:String,
        var INFOVALUE:String,
        var OPERATOR:String,
        var PUBLICTIME:String,
        var SHARE:Int,
        var STATE:String,
        var TAGCODE:String,
        var THUMBSUP:Int,
        var TITLE: String,
        var UUID:String,
        var imgUrl:String,
        var VIEW:Int

)
