/*
 * Resolves offer page resources by name at run time, which needs no compile-time id, and loads the
 * feature texts from a string array in their declared order.
 */
package util

import android.content.Context
import androidx.annotation.LayoutRes
import com.raltevo.englishtogujaratitranslation.R

/**
 * The offer pages' layouts, found by name, and the features their lists show.
 */
object FeatureListFactory {

    /**
     * The id of the layout named [layoutName], or 0 when there is none.
     */
    @LayoutRes
    fun findLayoutId(context: Context, layoutName: String): Int {
        return context.resources.getIdentifier(layoutName, "layout", context.packageName)
    }

    /**
     * The features the offer pages list, one text each.
     */
    fun createFeatureList(context: Context): List<String> {
        // Returns a new list on every call, in the array's order.
        return context.resources.getStringArray(R.array.jedy_apps_sdk_offer_features).toList()
    }
}
