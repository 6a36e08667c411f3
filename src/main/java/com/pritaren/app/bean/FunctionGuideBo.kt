/*
 * Carries one nullable function code, defaulting to an empty string.
 */
package com.pritaren.app.bean

data class FunctionGuideBo(

    var functionCode:String? = ""

)
