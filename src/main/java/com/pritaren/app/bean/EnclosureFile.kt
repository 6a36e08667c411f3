package com.pritaren.app.bean

import java.io.Serializable

/**
 * @Description: 文件选择 bean
 */
data class EnclosureFile(
    var fileName: String,
    var filePath: String
) : Serializable
