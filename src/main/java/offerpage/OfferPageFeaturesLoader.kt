/*
 * Fills the offer page's feature list: the texts come from FeatureListFactory's string array and
 * reach the adapter in a single submitList call.
 */
package offerpage

import adapter.FeatureListAdapter
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import util.FeatureListFactory

object OfferPageFeaturesLoader {

    suspend fun load(
        adapter: FeatureListAdapter,
        activity: OfferPageActivity
    ) {
        // The adapter receives the list only after it is fully built.
        val featureList = FeatureListFactory.createFeatureList(activity)

        adapter.submitList(featureList)
    }
}
