/*
 * Strips markup in a fixed order: first script and style blocks with their contents, then any
 * remaining tag, then &nbsp;.
 */
package com.pritaren.app.utils

/**
 * HTML 文本处理
 */
object HtmlUtil {

    /**
     * The lazy [\s\S]*? spans newlines and stops at the first closing tag, so two script blocks
     * don't swallow the text between them.
     */
    private val SCRIPT_REGEX = Regex("<script[^>]*?>[\\s\\S]*?</script>", RegexOption.IGNORE_CASE)
    private val STYLE_REGEX = Regex("<style[^>]*?>[\\s\\S]*?</style>", RegexOption.IGNORE_CASE)
    private val HTML_REGEX = Regex("<[^>]+>")

    /**
     * 去掉 HTML 标签（含 script、style 的内容），保留文字
     */
    @JvmStatic
    fun delHTMLTag(htmlStr: String?): String {
        if (htmlStr.isNullOrEmpty()) return ""
        // Only &nbsp; is decoded, and other entities such as &amp; stay as written. For example,
        // "<p>a&nbsp;b</p><script>x()</script>" returns "a b".
        return htmlStr.replace(SCRIPT_REGEX, "")
            .replace(STYLE_REGEX, "")
            .replace(HTML_REGEX, "")
            .replace("&nbsp;", " ")
            .trim()
    }
}
