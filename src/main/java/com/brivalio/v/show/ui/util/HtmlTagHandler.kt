/*
 * Lets Html parsing style a custom large tag. An opening tag pushes the current text length, and a
 * closing tag pops the latest start and spans the text between them as bold and 20 scaled pixels
 * per sp. Because the starts form a stack, nested tags pair inner first.
 */
package com.brivalio.v.show.ui.util

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import org.xml.sax.XMLReader

/** The tag Html leaves out of the offer texts: <large> shows its text at 20sp, bold (for prices). */
class HtmlTagHandler(private val context: Context) : Html.TagHandler {
    private val starts = ArrayList<Int>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals("large", true)) return
        if (opening) {
            starts.add(output.length)
        } else if (starts.isNotEmpty()) {
            val start = starts.removeAt(starts.size - 1)
            val size = (20 * context.resources.displayMetrics.scaledDensity).toInt()
            output.setSpan(AbsoluteSizeSpan(size), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            output.setSpan(StyleSpan(Typeface.BOLD), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
