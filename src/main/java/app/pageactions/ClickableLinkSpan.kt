/*
 * Draws a text span as an underlined link in a fixed colour and runs the given callback when it is
 * tapped.
 */
package app.pageactions

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(private val onClick: () -> Unit) : ClickableSpan() {

    private val linkColor = "#21E5F2"
    private val underlined = true

    override fun updateDrawState(ds: TextPaint) {
        // Defaults are applied first so that the colour and underline set below override them.
        super.updateDrawState(ds)
        ds.color = Color.parseColor(linkColor)
        ds.isUnderlineText = underlined
    }

    override fun onClick(widget: View) {
        onClick.invoke()
    }
}
