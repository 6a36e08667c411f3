/*
 * Holds image URLs, display text and the dynamic pop's colour and icon strings for a helper icon.
 */
package com.pritaren.app.bean

/**
 * Every field is mutable and nullable but defaults to an empty string, so a no-argument
 * constructor also works.
 */
data class HelperIconInfo(
    var bg_image_url: String? = "",
    var drag_image_url: String? = "",
    var left_image_url: String? = "",
    var right_image_url: String? = "",
    var show_text: String? = "",
    var helper_dynamic_pop_bg_color: String? = "",
    var helper_dynamic_pop_icon: String? = "",
    var helper_dynamic_pop_title_color: String? = "",
    var helper_dynamic_pop_content_color: String? = ""
)
