package com.facebook.internal

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.router.Router
import app.router.ShowHappyMoment
import com.zendavia.jedy_core_sdk.data.models.HappyMoment
import java.lang.ref.WeakReference

/**
 * Not Facebook code: the SDK's static holder (its name and package come from the shrinker).
 * It keeps the current activity and fragment, skips the next resume offer, and shows happy
 * moments.
 */
object d_2 {

    /** Reset by App.onCreate; nothing reads it. */
    @JvmField
    var c: Boolean = false

    /** The current activity (set on create and start). */
    @JvmField
    var d: WeakReference<Activity>? = null

    /** The current fragment (set on resume, cleared on pause). */
    @JvmField
    var e: WeakReference<Fragment>? = null

    /** The user is leaving the app on purpose (store, mail, ad): the next resume shows no offer. */
    @JvmStatic
    fun i(context: Context) {
        Router.getInstance(context).skipNextResumeOffer = true
    }

    /** Shows the happy moment (capped by the settings), then calls onDone. */
    @JvmStatic
    fun k(activity: AppCompatActivity, moment: HappyMoment?, onDone: () -> Unit) {
        ShowHappyMoment(Router.getInstance(activity), moment, activity, onDone, activity.lifecycleScope).start()
    }
}
