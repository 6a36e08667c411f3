/*
 * Pairs a product type id with a system id inside ProdectTypeInfo.
 */
package com.pritaren.app.bean

data class ProductTypeUrlVo(
        var productTypeId: Int,
        var systemId: Int
)
