package offerpage

import adapters.FeatureListConsumer
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import features.FeatureListFactory

object OfferFeaturesLoader2 {

    suspend fun load(
        adapter: FeatureListConsumer,
        activity: OfferPageActivity
    ) {
        // The adapter receives the list only after it is fully built.
        val featureList = FeatureListFactory.createFeatureList(activity)

        adapter.submitList(featureList)
    }
}
