package com.pritaren.app.viewmodel

/**
 * 文章列表中的一条，与数据库中的 DatasDTO 相同
 */
typealias DataX = com.pritaren.app.bean.DatasDTO
