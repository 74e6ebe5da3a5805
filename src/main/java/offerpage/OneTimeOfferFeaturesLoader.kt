/*
 * Binds a FeatureListAdapter to its one-time offer activity once, so the page can refill the list
 * by calling the loader like a function. Each call reads the string array afresh.
 */
package offerpage

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import adapter.FeatureListAdapter
import util.FeatureListFactory

internal class OneTimeOfferFeaturesLoader(
    private val adapter: FeatureListAdapter,
    private val activity: OfferOneTimePageActivity
) {
    /**
     * Builds the feature list and passes it to the adapter on every call.
     */
    suspend operator fun invoke() {
        val featureList = FeatureListFactory.createFeatureList(activity)
        adapter.submitList(featureList)
    }
}
