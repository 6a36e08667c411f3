/*
 * Builds SpannableStringBuilders that style substrings of a text: colour, bold, absolute size in
 * dp or a click handler. It also builds agreement texts whose two bracketed titles open
 * AgreeWebViewActivity. Each builder starts from the text, with null treated as "", and finds its
 * target with indexOf. Only the first occurrence is styled, except in setMoreTextSpecialStyle,
 * which searches forward through the text. A target that is null, empty or absent leaves the text
 * unstyled. Clickable spans only respond when the TextView uses LinkMovementMethod, which
 * setAgreementText sets itself.
 */
package com.pritaren.app.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.pritaren.app.activity.common.AgreeWebViewActivity
import org.jetbrains.anko.startActivity

/**
 * 文字局部样式：把 text 中第一次出现的 special 设为指定颜色、加粗、字号或可点击
 */
object TextUtils {

    /**
     * A null or empty special returns -1, so callers treat it as not found. Without this check an
     * empty special would match at index 0 and create a zero-length span.
     */
    private fun indexOf(text: String, special: String?, from: Int = 0): Int {
        if (special.isNullOrEmpty()) return -1
        return text.indexOf(special, from)
    }

    /**
     * special 设为 color；传了 listener 时 special 可点击（TextView 需设 LinkMovementMethod）
     */
    @JvmStatic
    fun setTextSpecialStyle(
        text: String?,
        special: String?,
        color: String,
        listener: View.OnClickListener? = null
    ): SpannableStringBuilder {
        val content = text ?: ""
        val spannable = SpannableStringBuilder(content)
        val start = indexOf(content, special)
        if (start < 0) return spannable
        // The !! cannot fail here, because a null special makes indexOf return -1 and the method
        // has already returned.
        val end = start + special!!.length
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // a bad color fails the whole call.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (listener != null) {
            // The default ClickableSpan drawing recolours the text with the link colour and
            // underlines it. updateDrawState reapplies the chosen colour and removes the
            // underline, so the clickable part looks the same as the coloured part.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor(color)
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * special 加粗
     */
    @JvmStatic
    fun setTextBoldStyle(text: String?, special: String?): SpannableStringBuilder {
        // A null special becomes "", which indexOf rejects, so the text comes back unstyled.
        return setTextBoldStyle(text, listOf(special ?: ""))
    }

    /**
     * specials 中每一段加粗
     */
    @JvmStatic
    fun setTextBoldStyle(text: String?, specials: List<String>): SpannableStringBuilder {
        val content = text ?: ""
        val spannable = SpannableStringBuilder(content)
        // Each special is searched from the start of the text. Listing the same special twice
        // bolds its first occurrence twice rather than a later occurrence.
        for (special in specials) {
            val start = indexOf(content, special)
            if (start < 0) continue
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), start, start + special.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * special 设为 color 并加粗
     */
    @JvmStatic
    fun setTextColorAndBoldSpecialStyle(text: String?, special: String?, color: String): SpannableStringBuilder {
        val spannable = setTextSpecialStyle(text, special, color)
        // This search runs on the builder's text, which equals the original content because
        // setTextSpecialStyle only adds spans. The bold span therefore covers the same range as
        // the colour.
        val start = indexOf(spannable.toString(), special)
        if (start >= 0) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), start, start + special!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * specials 依次（从上一段之后查找）设为 color
     */
    @JvmStatic
    fun setMoreTextSpecialStyle(text: String?, specials: List<String>, color: String): SpannableStringBuilder {
        val content = text ?: ""
        val spannable = SpannableStringBuilder(content)
        var from = 0
        for (special in specials) {
            // For text "A1B1" and specials ["1","1"], the first "1" is found at 1 and from becomes
            // 2, so the second is found at 3 and both are coloured. If a special is not found
            // after from, the search restarts from the beginning, so an out-of-order special is
            // still coloured at its first occurrence.
            var start = indexOf(content, special, from)
            if (start < 0) start = indexOf(content, special)
            if (start < 0) continue
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(color)),
                start,
                start + special.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // from only moves forward for specials that were found, so a missing special does not
            // shift the later searches.
            from = start + special.length
        }
        return spannable
    }

    /**
     * special 的字号设为 size（dp）
     */
    @JvmStatic
    fun setTextSizeSpecialStyle(text: String?, special: String?, size: Int): SpannableStringBuilder {
        val content = text ?: ""
        val spannable = SpannableStringBuilder(content)
        val start = indexOf(content, special)
        if (start >= 0) {
            // AbsoluteSizeSpan with dip=true treats size as dp, so a value of 16 renders at the
            // same physical size on screens of different density.
            spannable.setSpan(
                AbsoluteSizeSpan(size, true), start, start + special!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * 首次启动的协议弹窗内容：《用户协议》《隐私政策》可点击，打开协议页
     */
    @JvmStatic
    fun setContent(context: Context, textView: TextView?) {
        val content = "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在您使用本应用前，" +
                "请您仔细阅读并充分理解《用户协议》和《隐私政策》的各项条款，" +
                "包括我们收集、使用、存储您的个人信息的规则以及您享有的权利。" +
                "如您同意，请点击“同意”开始使用我们的服务。"
        setAgreementText(context, textView, content)
    }

    /**
     * 注册页勾选框旁的协议文字：《用户协议》《隐私政策》可点击，打开协议页
     */
    @JvmStatic
    fun setContentYYB(context: Context, textView: TextView?) {
        setAgreementText(context, textView, "我已阅读并同意《用户协议》和《隐私政策》")
    }

    private fun setAgreementText(context: Context, textView: TextView?, content: String) {
        if (textView == null) return
        val spannable = SpannableStringBuilder(content)
        // The number is passed to the agreement page as "which" and also selects the URL: 0 uses
        // Global.agreementUrl and any other value uses Global.policyUrl.
        val links = listOf("《用户协议》" to 0, "《隐私政策》" to 1)
        for ((special, which) in links) {
            val start = content.indexOf(special)
            if (start < 0) continue
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Anko's startActivity puts each pair into the intent as an extra.
                    context.startActivity<AgreeWebViewActivity>(
                        "url" to if (which == 0) Global.agreementUrl else Global.policyUrl,
                        "which" to which
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#4682E2")
                    ds.isUnderlineText = false
                }
            }, start, start + special.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        // Without LinkMovementMethod, taps never reach the ClickableSpans. The transparent
        // highlight colour hides the background that would otherwise flash on the tapped text.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
