/*
 * Installs a back-press handler on the main activity. Depending on the exit mode read from the
 * router's data source, it shows the rate-us dialog, or for BANNER it either finishes the activity
 * or shows ExitDialogFragment based on the banner purchase state. It logs exit_dialog_displayed
 * whenever a dialog is shown.
 */
package app.router

import ads.AdManager
import analytics.Analytics
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.ExitMode
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment

/**
 * The activity must be an AppCompatActivity, because it is cast to LifecycleOwner and
 * AppCompatActivity and any other type throws ClassCastException.
 */
suspend fun Router.addBackPressedCallback(activity: Activity) {
    val exitMode = dataSource.getExitMode()

    val className = mainActivityClassName(activity)

    // Only the activity whose class name equals mainActivityClassName gets a callback, and none is
    // added when the mode is DISABLED; registering with the activity as owner ties the callback to
    // its lifecycle.
    if (className == activity.javaClass.name && exitMode != ExitMode.DISABLED) {
        // Enabled from creation, so back presses reach this handler instead of the default
        // behaviour.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                (activity as LifecycleOwner).lifecycleScope.launchWhenCreated {
                    when (exitMode) {
                        ExitMode.RATE_US -> {
                            showRateUsDialog(activity as AppCompatActivity, null) {
                                activity.finish()
                            }
                            val exitOption = exitMode.name
                            // The run branch executes whenever the safe-call chain yields null,
                            // for example when Analytics.instance is unset.
                            Analytics.instance?.logEvent(
                                "exit_dialog_displayed",
                                "type",
                                exitOption
                            ) ?: run {
                                Analytics.notInitialized()
                            }
                        }

                        ExitMode.BANNER -> {
                            val bannerFlow = AdManager.provider?.bannerFlow
                                ?: error("Manager was not initialized. Please call AdManager.init() method in your Application class")
                            // PurchaseSuccess leads to the exit dialog; any other state finishes
                            // the activity at once.
                            if (bannerFlow.value !is PurchaseState.PurchaseSuccess) {
                                activity.finish()
                            } else {
                                val fm = (activity as AppCompatActivity).supportFragmentManager
                                // Reuses a fragment already registered under the tag; the isAdded
                                // check keeps repeated presses from showing it twice.
                                val fragment =
                                    fm.findFragmentByTag(ExitDialogFragment.TAG) as? ExitDialogFragment
                                        ?: ExitDialogFragment()
                                if (!fragment.isAdded) {
                                    fragment.show(fm, ExitDialogFragment.TAG)
                                }


                                val exitOption = exitMode.name
                                Analytics.instance?.logEvent(
                                    "exit_dialog_displayed",
                                    "type",
                                    exitOption
                                ) ?: run {
                                    Analytics.notInitialized()
                                }
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
        (activity as AppCompatActivity).onBackPressedDispatcher.addCallback(activity, callback)
    }
}
