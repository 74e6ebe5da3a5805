/*
 * Turns a ClickableText into a span that, when tapped, starts a view intent for its url using the
 * tapped view's context. When no app can handle the url, the tap does nothing.
 */
package features

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.zendavia.jedy_core_sdk.data.models.ClickableText

/**
 * Opens the link of [clickableText] in a browser when its label is tapped.
 */
class ClickableTextSpan(private val clickableText: ClickableText) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickableText.url))
        try {
            widget.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no browser to open the link
        }
    }

}
