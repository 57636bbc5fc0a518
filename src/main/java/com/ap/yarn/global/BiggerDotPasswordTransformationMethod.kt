/*
 * Masks password fields by wrapping the text in a sequence that reports the real length but
 * returns the same dot at every index. The field keeps its real content while only dots are drawn.
 */
package com.ap.yarn.global

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Hides a password like PasswordTransformationMethod, but with a bigger dot (U+25CF) in place of
 * the platform's bullet, and without showing the last typed character.
 */
class BiggerDotPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }

    /**
     * Reads the length from source on every call, so text typed later is masked too.
     */
    private class PasswordCharSequence(private val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char = DOT

        /**
         * Slicing wraps the sliced source, so a sub-range is masked too and has the same length as
         * the range.
         */
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            PasswordCharSequence(source.subSequence(startIndex, endIndex))

        /**
         * Converting the masked sequence to a String also gives only dots. For example, a source
         * of length 3 gives three dots, never the source characters.
         */
        override fun toString(): String = DOT.toString().repeat(length)
    }

    companion object {
        private const val DOT = '\u25CF'
    }
}
