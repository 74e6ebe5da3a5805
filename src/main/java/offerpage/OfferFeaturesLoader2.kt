package offerpage

import adapter.FeatureListConsumer
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import util.FeatureListFactory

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
