/*
 * Shows the rate-us bottom sheet and wires its submit, dismiss and later buttons and its rating
 * bar to listener objects built with this fragment. The suspend methods record a positive or
 * negative rating through the shared DataSourceManager. The negative path also runs the dismiss
 * callback, then builds a feedback email that includes the chosen star rating and hands it to a
 * mail app. onDismiss and sendFeedbackEmail both invoke dismissCallback and then null it, so
 * whichever runs first triggers it and the other finds it empty.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.zendavia.jedy_core_sdk.data.models.RatingType
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment
import com.raltevo.englishtogujaratitranslation.R

import callbacks.ClickIdListener

import databinding.RateUsBottomSheetBinding

import datasource.DataSourceManager

import offerpage.RateUsBottomSheetDismissListener
import offerpage.RateUsBottomSheetRatingListener
import offerpage.RateUsBottomSheetSubmitListener

internal class RateUsBottomSheetDialogFragment : BaseBottomSheetDialogFragment<RateUsBottomSheetBinding>() {

    override fun getLayoutId() = R.layout.zendavia_dialog_fragment_rate_us

    override fun isCancelableOnTouchOutside() = true

    /**
     * Set by the caller before the sheet is shown. It runs at most once per assignment because
     * both paths clear it after invoking it.
     */
    @JvmField
    var dismissCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One singleton instance is handed to the listeners, and they pass it back into the
        // suspend methods below.
        val dataSourceManager = DataSourceManager.getInstance()

        binding.submitButton.setOnClickListener(RateUsBottomSheetSubmitListener(binding, this, dataSourceManager))
        binding.dismissButton.setOnClickListener(RateUsBottomSheetDismissListener(this))
        binding.laterButton.setOnClickListener(ClickIdListener(1, this))
        binding.ratingBar.onRatingBarChangeListener = RateUsBottomSheetRatingListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after invoking so that a second dismissal, or sendFeedbackEmail running first,
        // does not fire it twice.
        dismissCallback?.invoke()
        dismissCallback = null
    }

    suspend fun positiveRating(dataSourceManager: DataSourceManager) {
        dataSourceManager.rateUsRated(RatingType.POSITIVE)
    }

    suspend fun sendFeedbackEmail(binding: RateUsBottomSheetBinding, dataSourceManager: DataSourceManager) {
        // Taken before the first suspension: the sheet is dismissed and detached meanwhile.
        val context = requireContext()
        dataSourceManager.rateUsRated(RatingType.NEGATIVE)

        // Run here rather than waiting for onDismiss. Nulling it means the onDismiss that follows
        // does nothing.
        dismissCallback?.invoke()
        dismissCallback = null

        val email = dataSourceManager.getRateUsEmail()
        val addresses = arrayOf(email)

        val rating = binding.ratingBar.rating

        sdk.SdkState.skipNextResumeOffer(context)

        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()

        val defaultSubject = context.getString(R.string.jedy_apps_sdk_email_subject_text)
        val defaultBodyText = context.getString(R.string.jedy_apps_sdk_email_body_text_1)

        // The subject is a two-placeholder string filled with the default subject text and the
        // app's visible label.
        val subject = context.resources.getString(R.string.jedy_apps_sdk_ph_2_spaced, defaultSubject, appName)
        // The body puts the rating bar's float value (for example 4.0 for four stars) between two
        // fixed text resources.
        val message = context.resources.getString(
            R.string.jedy_apps_sdk_email_body_text,
            defaultBodyText,
            rating,
            context.getString(R.string.jedy_apps_sdk_email_body_text_2))

        val gmailPackageName = "com.google.android.gm"

        // ACTION_SENDTO with a bare mailto: URI matches only apps that handle email. The recipient
        // goes in EXTRA_EMAIL as a String array, which is why it is wrapped in arrayOf.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app can handle the intent, offer Gmail on the store instead
            try {
                // Opens the store listing for the mail package through the market: scheme. It
                // fails the same way if no store app is installed.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$gmailPackageName")))
            } catch (anfe2: ActivityNotFoundException) {
                // Do nothing, no store app exists to download it
            }
        }
    }

    companion object {
        /**
         * Class name plus ".TAG", for example
         * com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment.TAG, which gives a
         * distinct tag for fragment transactions.
         */
        val TAG = RateUsBottomSheetDialogFragment::class.java.name + ".TAG"
    }
}
