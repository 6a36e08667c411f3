/*
 * A mutable data class for one product type entry, with every field non-null and its URL ids held
 * in a ProductTypeUrlVo.
 */
package com.pritaren.app.bean

data class ProdectTypeInfo(
        var description: String,
        var id: Long,
        var jumpBeforeEvent: Int,
        var linkUrl: String,
        var name: String,
        var picUrl: String,
        var productTypeUrlVo: ProductTypeUrlVo,
        var smallPicUrl: String,
        var masterNameColor: String,
        var type: Int,
        var urlType: Int
)
