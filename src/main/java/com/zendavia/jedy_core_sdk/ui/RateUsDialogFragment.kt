/*
 * Shows the rate-us filter dialog with the host app's icon and routes its confirm, sync and
 * dismiss buttons to listener objects built with this fragment and the shared DataSourceManager.
 * positiveClick and negativeClick record the rating, close the dialog and log an analytics event
 * tagged with mode RATE_US_FILTER, or report that analytics is not initialized. dismissCallback
 * runs from onDismiss. negativeClick invokes and clears it first, so on that path it fires once,
 * before the dialog closes.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import analytics.Analytics

import com.zendavia.jedy_core_sdk.data.models.RatingType
import com.zendavia.jedy_core_sdk.ui.base.BaseDialogFragment
import com.raltevo.englishtogujaratitranslation.R

import databinding.RateUsDialogBinding

import datasource.DataSourceManager

import offerpage.RateUsDialogConfirmListener
import offerpage.RateUsDialogDismissListener
import offerpage.RateUsDialogSyncClickListener

internal class RateUsDialogFragment : BaseDialogFragment<RateUsDialogBinding>() {

    override fun getLayoutId() = R.layout.zendavia_dialog_fragment_rate_us_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is in onCreate and not
        // in onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.Theme_ZendaViaSDK_RateUsDialog)
    }

    @JvmField
    var dismissCallback: (() -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dataSourceManager = DataSourceManager.getInstance()

        binding.confirmButton.setOnClickListener(RateUsDialogConfirmListener(this, dataSourceManager))
        binding.syncButton.setOnClickListener(RateUsDialogSyncClickListener(this, dataSourceManager))
        binding.dismissButton.setOnClickListener(RateUsDialogDismissListener(this))

        // Tied to the view lifecycle, so the work is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                // Looks up the icon by the app's own package name. On NameNotFoundException the
                // trace is printed and the layout's default image stays.
                val applicationIcon: Drawable =
                    requireContext().packageManager.getApplicationIcon(requireContext().packageName)

                binding.appIcon.setImageDrawable(applicationIcon)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Not cleared here, so the same callback fires again on any later dismissal.
        dismissCallback?.invoke()
    }

    suspend fun positiveClick(dataSourceManager: DataSourceManager) {
        dataSourceManager.rateUsRated(RatingType.POSITIVE)
        // dismiss leads to onDismiss, which runs dismissCallback on this positive path.
        dismiss()

        // When Analytics.instance is null, the elvis branch reports that instead of logging.
        Analytics.instance?.logEvent("rateus_positive_clicked", "mode", "RATE_US_FILTER")
            ?: Analytics.notInitialized()
    }

    suspend fun negativeClick(dataSourceManager: DataSourceManager) {
        dataSourceManager.rateUsRated(RatingType.NEGATIVE)

        // Nulled before dismiss so the onDismiss it triggers does not run the callback a second
        // time.
        dismissCallback?.invoke()
        dismissCallback = null

        dismiss()
        Analytics.instance?.logEvent("rateus_negative_clicked", "mode", "RATE_US_FILTER")
            ?: Analytics.notInitialized()
    }

    companion object {
        val TAG = RateUsDialogFragment::class.java.name + ".TAG"
    }
}
