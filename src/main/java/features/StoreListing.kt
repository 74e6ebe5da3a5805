/*
 * Sends the user to this package's store page for rating. It first tries the store app's own link
 * scheme, and only when no app handles that does it try the web page, whose own failure is
 * ignored.
 */
package features

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's store listing so the user can rate it: the store app when present, the web
 * listing otherwise.
 */
object StoreListing {

    @JvmStatic
    fun openForRating(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            } catch (anfe2: ActivityNotFoundException) {
                // Do nothing, neither a store app nor a browser exists
            }
        }
    }
}
