/*
 * Builds the JSON text that LoginQuestionParamInfo uses as its default page value, with the scene
 * "qtwt" and a nested params object.
 */
@file:JvmName("LoginQuestionParamInfoKt")

package com.pritaren.app.bean

import org.json.JSONObject

fun getParamsInfo(): String {
    val jObj = JSONObject()
    jObj.put("scene", "qtwt")
    jObj.put("url", "")
    val params = JSONObject()
    params.put("pageName", "登录页面")
    params.put("sysName", "app")
    jObj.put("params", params)
    // Nested params end up under the "params" key.
    return jObj.toString()
}
