package com.pritaren.app.bean

/**
 * Each constant's functionCode repeats its own name and is paired with a display title.
 */
enum class FunctionGuideEnum(val functionCode: String, val functionName: String) {
    GZTHOME("GZTHOME", "工作台首页引导图"),
    GZTBITTHDAY("GZTBITTHDAY", "工作台生日提醒设置");
}
