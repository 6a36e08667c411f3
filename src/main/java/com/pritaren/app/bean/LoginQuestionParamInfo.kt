/*
 * Question-scene parameters whose page default is rebuilt by getParamsInfo() on each construction.
 */
package com.pritaren.app.bean

data class LoginQuestionParamInfo(
    var device: String? = null,
    var sceneCode: String = "qtwt",
    var page: String = getParamsInfo()
)
