package com.pritaren.app.adapter

/**
 * 简版客户行（imgv_more_s）的"更多"点击，即弹出 "12" 菜单的 MoreClickListener。
 */
typealias SimpleMoreClickListener = MoreClickListener
