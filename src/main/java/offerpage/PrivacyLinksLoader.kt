/*
 * Fills the offer page's terms-and-privacy sentence and turns the privacy label inside it into a
 * clickable span. The span's URL comes from remote config. After building the text, it sets the
 * text view up so that spans respond to taps.
 */
package offerpage

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.zendavia.jedy_core_sdk.data.models.ClickableText
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import com.raltevo.englishtogujaratitranslation.R
import features.ClickableTextSpan
import sdk.JedyAppsSDK

object PrivacyLinksLoader {

    suspend fun setPrivacyPolicyAndTermsLinks(
        activity: OfferPageActivity
    ) {
        val textView = activity.termsPrivacyAgreeText

        // The privacy label must appear verbatim in this string, or no link is added.
        val rawText = activity.getString(
            R.string.jedy_apps_sdk_offer_page_terms_privacy_agree_text
        )

        val privacyLabel = activity.getString(
            R.string.jedy_apps_sdk_offer_page_privacy_text
        )

        textView.text = buildClickableText(
            rawText = rawText,

            clickableTexts = arrayOf(
                ClickableText(
                    label = privacyLabel,

                    url = JedyAppsSDK
                        .getInstance()
                        .remoteConfig
                        .getString(ConfigKey.PRIVACY_POLICY_URL)
                )
            ),

            textView = textView
        )

        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. Without this
        // line, the span would still be styled, but tapping it would do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()

        // Zero is a fully transparent colour, so no highlight box is drawn behind the link while
        // it is pressed.
        textView.highlightColor = 0
    }

    // Colours each label found in the text and makes it open its link
    private fun buildClickableText(
        rawText: String,
        clickableTexts: Array<ClickableText>,
        textView: TextView
    ): SpannableString {

        val spannableString = SpannableString(rawText)

        for (clickableText in clickableTexts) {

            // A new span object is made for each label, because one span instance can cover only
            // one range in a Spannable.
            val foregroundColor = ForegroundColorSpan(
                textView.currentTextColor
            )

            val clickableSpan = ClickableTextSpan(
                clickableText
            )

            val startIndex = rawText.indexOf(
                clickableText.label
            )

            // If a label is not found in the localized text, it is skipped rather than passing -1
            // to setSpan.
            if (startIndex == -1) {
                continue
            }

            val endIndex =
                startIndex + clickableText.label.length

            // The click span and the colour span share the same range, so the tappable area and
            // the coloured area match exactly.
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            spannableString.setSpan(
                foregroundColor,
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        return spannableString
    }
}
