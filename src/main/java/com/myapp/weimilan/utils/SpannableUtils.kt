/*
 * Adds a ClickableSpan to a range of a SpannableStringBuilder that runs a callback on click and
 * draws the range in a resource color without an underline. The span is inclusive at both ends, so
 * text inserted at start or end becomes part of the clickable range.
 */
package com.myapp.weimilan.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.myapp.weimilan.R

fun SpannableStringBuilder.addClickSpan(
    context: Context,
    start: Int,
    end: Int,
    onClick: () -> Unit,
    @ColorRes colorRes: Int = R.color.sub_function_text_color
) {
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Resolved from the captured context on every redraw, so the span holds that context
            // for as long as the text lives.
            ds.color = ContextCompat.getColor(context, colorRes)
            ds.isUnderlineText = false
        }
    }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}
