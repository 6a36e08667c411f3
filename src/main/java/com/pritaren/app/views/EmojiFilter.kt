/*
 * An InputFilter whose filter returns null, which Android treats as keeping every typed change as
 * entered.
 */
package com.pritaren.app.views

import android.text.InputFilter
import android.text.Spanned

class EmojiFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return null
    }
}
