/*
 * Fills the offer page's price texts from the view model's SKU details flow. For a one-time
 * product it shows a() together with the description, with the description black and bold. For a
 * subscription it builds a period label and then a sentence with or without a trial length. The
 * auto-renew note and the button label depend only on the SKU type. Every PurchaseSuccess emission
 * rebinds all three views, and an exception thrown in the SUBS branch leaves collect and ends this
 * function.
 */
package offerpage

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.android.billingclient.api.BillingClient
import com.zendavia.jedy_core_sdk.data.models.PurchaseState.PurchaseSuccess
import com.zendavia.jedy_core_sdk.data.models.SubscriptionPeriod
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import com.raltevo.englishtogujaratitranslation.R
import org.threeten.bp.Period

/**
 * Sets the description text, the auto-renew note and the purchase button's label from the SKU
 * details
 */
suspend fun OfferPageActivity.observeSkuDetails() {
    // collect returns only when the flow completes, so the calling coroutine stays here for as
    // long as the flow is active.
    this.viewModel.skuDetails.collect {
        when (it) {
            is PurchaseSuccess -> {
                // a() and b are used as they stand: a() goes into every formatted text, and b
                // supplies the subscriptionPeriod and freeTrialPeriod values.
                val skuDetails = it.data
                // INAPP and all other types count as non-subscription for the visibility and label
                // below.
                val isSubscription = skuDetails.type == BillingClient.SkuType.SUBS

                // Types other than INAPP and SUBS set the text to null.
                purchaseDescriptionText.text =
                    when (skuDetails.type) {
                        // Only the description part is black and bold. The rest keeps the view's
                        // default style.
                        BillingClient.SkuType.INAPP -> {
                            val text = getString(R.string.jedy_apps_sdk_offer_one_time_page_desc_text)
                            // The format receives a() first and text second, and text must appear
                            // in the result for the spans below to have a valid start.
                            val inAppText = getString(R.string.jedy_apps_sdk_ph_2_spaced_slash, skuDetails.a(), text)
                            // For example, if inAppText were "P Desc" with text "Desc",
                            // indexOfText would be 2 and both spans would cover indexes 2 up to 6,
                            // leaving "P " unstyled.
                            val boldSpannableString = SpannableString(inAppText)
                            // The spans start at the first occurrence of text in inAppText.
                            val indexOfText = inAppText.indexOf(text)
                            // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either end outside
                            // the span.
                            boldSpannableString.setSpan(
                                ForegroundColorSpan(Color.BLACK),
                                indexOfText,
                                indexOfText + text.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // A second span on the same range adds bold; colour and weight are
                            // separate span types, so both apply together.
                            boldSpannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                indexOfText,
                                indexOfText + text.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The styled string becomes the value of the when, and so the
                            // description text.
                            boldSpannableString
                        }
                        // The label is chosen by exact match of the subscriptionPeriod string
                        // against each SubscriptionPeriod's period property.
                        BillingClient.SkuType.SUBS -> {
                            // first throws NoSuchElementException when no SubscriptionPeriod
                            // matches the subscriptionPeriod field, which stops this bind.
                            val periodString =
                                when (SubscriptionPeriod.values().first { subscriptionPeriod ->
                                    subscriptionPeriod.period == skuDetails.b.optString("subscriptionPeriod")
                                }) {
                                    SubscriptionPeriod.WEEK -> getString(R.string.jedy_apps_sdk_offer_page_week_text)
                                    // Periods of several units pair a literal count with the
                                    // plural unit text; for example, FOUR_WEEKS formats "4" and
                                    // the weeks text into the two-argument resource.
                                    SubscriptionPeriod.FOUR_WEEKS ->
                                        getString(R.string.jedy_apps_sdk_ph_2_spaced, "4", getString(R.string.jedy_apps_sdk_offer_page_weeks_text))
                                    SubscriptionPeriod.MONTH -> getString(R.string.jedy_apps_sdk_offer_page_month_text)
                                    SubscriptionPeriod.THREE_MONTHS ->
                                        getString(R.string.jedy_apps_sdk_ph_2_spaced, "3", getString(R.string.jedy_apps_sdk_offer_page_months_text))
                                    // THREE_MONTHS and SIX_MONTHS share the months text and differ
                                    // only in the count.
                                    SubscriptionPeriod.SIX_MONTHS ->
                                        getString(R.string.jedy_apps_sdk_ph_2_spaced, "6", getString(R.string.jedy_apps_sdk_offer_page_months_text))
                                    // Every SubscriptionPeriod has a branch, so this when needs no
                                    // else.
                                    SubscriptionPeriod.YEAR -> getString(R.string.jedy_apps_sdk_offer_page_year_text)
                                }
                            // An empty freeTrialPeriod selects the no-trial text. Any other value
                            // must parse below, or the bind throws.
                            if (skuDetails.b.optString("freeTrialPeriod").isEmpty()) {
                                // With no trial, the text takes only a() and the period label.
                                getString(
                                    R.string.jedy_apps_sdk_offer_page_subscription_info_no_trial_text,
                                    skuDetails.a(),
                                    periodString
                                )
                            } else {
                                // Parses the trial period into years, months and days; weeks count as 7 days
                                val trialPeriod = skuDetails.b.optString("freeTrialPeriod")
                                // Text that is not an ISO-8601 period throws DateTimeParseException.
                                val period = Period.parse(trialPeriod)
                                // Only period.days reaches the text: for "P3D" that is 3, and for
                                // "P2W1D" it is 15.
                                getString(
                                    R.string.jedy_apps_sdk_offer_page_subscription_info_text,
                                    period.days.toString(),
                                    getString(R.string.jedy_apps_sdk_offer_page_subscription_info_text_1),
                                    skuDetails.a(),
                                    periodString,
                                    getString(R.string.jedy_apps_sdk_offer_page_subscription_info_text_2)
                                )
                            }
                        }
                        else -> null
                    }

                // The auto-renew note is shown only for SUBS.
                subscriptionAutoRenewText.visibility =
                    when (isSubscription) {
                        // isSubscription is true only for SUBS, so INAPP and any other type hide
                        // the note entirely.
                        true -> View.VISIBLE
                        false -> View.GONE
                    }

                // The label depends only on the SKU type, not on whether freeTrialPeriod is set.
                purchaseButton.text =
                    when (isSubscription) {
                        // The label is set on every emission, so a switch between SKU types swaps
                        // it.
                        true -> getString(R.string.jedy_apps_sdk_offer_page_free_trial_btn_text)
                        false -> getString(R.string.jedy_apps_sdk_offer_one_time_page_purchase_btn_text)
                    }
            }
            else -> {
                // do nothing
            }
        }
    }
}
