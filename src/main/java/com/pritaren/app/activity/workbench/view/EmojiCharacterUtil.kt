package com.pritaren.app.activity.workbench.view

/**
 * The character check of the task title and description fields: a char outside the ranges that
 * text uses (a half of a surrogate pair, as emoji are, or a non-character) counts as an emoji.
 */
class EmojiCharacterUtil {
    fun isEmojiCharacter(codePoint: Char): Boolean {
        val c = codePoint.code
        return !(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD ||
                (c in 0x20..0xD7FF) || (c in 0xE000..0xFFFD))
    }
}

internal fun util(): EmojiCharacterUtil? = EmojiCharacterUtil()
