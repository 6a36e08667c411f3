package com.pritaren.app.adapter

/**
 * 简版客户行（imgv_star_s）的星标点击，即 StarSClickListener。
 */
typealias SimpleStarClickListener = StarSClickListener
