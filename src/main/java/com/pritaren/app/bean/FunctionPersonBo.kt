package com.pritaren.app.bean

/**
 * One entry in a save request; orderby defaults to -1.
 */
data class FunctionPersonBo(var functionCode:String? = "",
                            var saleCode: String? = "",
                            var orderby:Int? = -1)
