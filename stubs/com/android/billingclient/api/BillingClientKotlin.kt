// Stand-in for Google Play Billing Library 5 (com.android.billingclient:billing), which is not served
// here. Plain own code written from the SDK's calls: it answers as a store where the user has bought
// nothing (see SkuCatalogue); only a test's own call may record a purchase.
// This file stands in for the billing-ktx suspend calls.
package com.android.billingclient.api

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)

data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?
)

/** The user's purchases of one type: only those a test recorded. */
suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult {
    if (!isReady) {
        return PurchasesResult(notConnected(), emptyList())
    }
    return PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), SkuCatalogue.purchases(skuType))
}

/** Details of the asked SKUs of the asked type that the catalogue holds. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    if (!isReady) {
        return SkuDetailsResult(notConnected(), null)
    }
    return SkuDetailsResult(
        BillingResult(BillingClient.BillingResponseCode.OK),
        SkuCatalogue.skuDetails(params.skuType, params.skusList)
    )
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    if (!isReady) {
        return notConnected()
    }
    SkuCatalogue.acknowledge(params.purchaseToken)
    return BillingResult(BillingClient.BillingResponseCode.OK)
}

private fun notConnected() =
    BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
