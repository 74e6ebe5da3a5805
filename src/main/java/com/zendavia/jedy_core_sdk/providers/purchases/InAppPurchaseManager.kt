package com.zendavia.jedy_core_sdk.providers.purchases

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import billing.PurchaseStatus
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import config.Source
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Closeable

class InAppPurchaseManager(
    application: Application?,
    private val dataSource: Source
) : PurchasesUpdatedListener,
    BillingClientStateListener, Closeable, LifecycleEventObserver {

    companion object {

        @Volatile
        var instance: InAppPurchaseManager? = null
        private val oneTimeProductPattern = """onetime|one_time""".toRegex()

        fun getPurchaseStatusFlow(): StateFlow<PurchaseState> {
            return instance?.purchaseStatusFlow
                ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
        }

        fun getOneTimeStatusFlow(): StateFlow<PurchaseState> {
            return instance?.oneTimeStatusFlow
                ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
        }

        fun getSubscriptionStatusFlow(): StateFlow<PurchaseState> {
            return instance?.subscriptionStatusFlow
                ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
        }

        fun launchBillingFlow(activity: AppCompatActivity, skuDetails: SkuDetails) {
            val manager = instance
                ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
            val params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            manager.billingClient.launchBillingFlow(activity, params)
        }
    }

    private var purchaseStatusJob: Job? = null
    private var oneTimeStatusJob: Job? = null
    private var subscriptionStatusJob: Job? = null
    private var fullPriceSkuJob: Job? = null

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val purchaseStatusState = MutableStateFlow<PurchaseState>(PurchaseState.Loading)
    val purchaseStatusFlow: StateFlow<PurchaseState> = purchaseStatusState.asStateFlow()
    private val oneTimeStatusState = MutableStateFlow<PurchaseState>(PurchaseState.Loading)
    val oneTimeStatusFlow: StateFlow<PurchaseState> = oneTimeStatusState.asStateFlow()
    private val subscriptionStatusState = MutableStateFlow<PurchaseState>(PurchaseState.Loading)
    val subscriptionStatusFlow: StateFlow<PurchaseState> = subscriptionStatusState.asStateFlow()
    private val fullPriceSkuState = MutableStateFlow<PurchaseState>(PurchaseState.Loading)
    val fullPriceSkuFlow: StateFlow<PurchaseState> = fullPriceSkuState.asStateFlow()

    private val billingClient: BillingClient

    init {
        if (application == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        billingClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        scope.launch {
            val allPurchases = dataSource.queryAllPurchases()
            if (allPurchases.isNotEmpty()) {
                connectBillingClient(this@InAppPurchaseManager)
            } else {
                val skuDetails = dataSource.querySkuDetails()
                if (skuDetails.isNotEmpty()) {
                    connectBillingClient(this@InAppPurchaseManager)
                } else {
                    val failure = PurchaseState.Failure(
                        IllegalStateException("Sku is not available")
                    )
                    purchaseStatusState.value = failure
                    oneTimeStatusState.value = failure
                    subscriptionStatusState.value = failure
                }
            }
        }

        scope.launch {
            dataSource.queryAllPurchases()
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun connectBillingClient(inAppPurchaseManager: InAppPurchaseManager) {
        inAppPurchaseManager.billingClient.startConnection(inAppPurchaseManager)
    }

    private suspend fun queryAllPurchases(): List<Purchase> {
        val (subsResponse, subsReceipt) = billingClient.queryPurchasesAsync(ProductType.SUBS)
        val (inAppResponse, inAppReceipt) = billingClient.queryPurchasesAsync(ProductType.INAPP)

        if (subsResponse.responseCode != BillingClient.BillingResponseCode.OK
            || inAppResponse.responseCode != BillingClient.BillingResponseCode.OK) {
            throw IllegalStateException("Response is not OK")
        }

        return mutableListOf<Purchase>().apply {
            addAll(subsReceipt)
            addAll(inAppReceipt)
        }
    }

    private suspend fun querySkuDetails(inAppPurchaseManager: InAppPurchaseManager, skuDetailsTypes: String, skuId: String): SkuDetails {
        val skuList = listOf(skuId)
        val skuDetailsType = skuDetailsTypes

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(skuDetailsType)

        val (result, skusList) = inAppPurchaseManager.billingClient.querySkuDetails(params.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            throw IllegalStateException("Response is not OK")
        }

        return requireNotNull(skusList).first()
    }

    private suspend fun acknowledgePurchase(purchase: Purchase): PurchaseStatus {
        val token = purchase.purchaseToken
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(token)
        val result = billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
        return if (result.responseCode == BillingClient.BillingResponseCode.OK) PurchaseStatus.PURCHASED else PurchaseStatus.NOT_PURCHASED
    }

    fun getFullPriceSkuDetails() {
        fullPriceSkuJob?.cancel()
        val skuDetailsFlow = flow<SkuDetails> {
            val fullPriceSku = dataSource.fullPriceSku()
            if (fullPriceSku.isEmpty()) {
                throw IllegalStateException("SKU is not set, skipping...")
            }
            val returnValue = querySkuDetails(this@InAppPurchaseManager, ProductType.INAPP, fullPriceSku)
            emit(returnValue)
        }.map<SkuDetails, PurchaseState> {
            PurchaseState.PurchaseSuccess(it)
        }.onStart {
            emit(PurchaseState.Loading)
        }.catch {
            emit(PurchaseState.Failure(it))
        }.flowOn(Dispatchers.IO)
        fullPriceSkuJob = scope.launch {
            skuDetailsFlow.collect { fullPriceSkuState.value = it }
        }
    }

    fun getPurchaseStatus() {
        purchaseStatusJob?.cancel()
        val skuInfoLoadFlow = flow<PurchaseStatus> {
            val purchaseStatuses = queryAllPurchases().map {
                mapPurchaseState(it)
            }
            // A purchased item wins over a pending one
            val status = when {
                purchaseStatuses.any { it == PurchaseStatus.PURCHASED } -> PurchaseStatus.PURCHASED
                purchaseStatuses.any { it == PurchaseStatus.PENDING } -> PurchaseStatus.PENDING
                else -> PurchaseStatus.NOT_PURCHASED
            }
            emit(status)
        }.map<PurchaseStatus, PurchaseState> {
            PurchaseState.PurchaseSuccess(it)
        }.onStart {
            emit(PurchaseState.Loading)
        }.catch { exception ->
            emit(PurchaseState.Failure(exception))
        }.flowOn(Dispatchers.IO)
        purchaseStatusJob = scope.launch {
            skuInfoLoadFlow.collect { purchaseStatusState.value = it }
        }
    }

    fun observeSubscriptionStatus(isSubscription: Boolean) {
        val job = if (isSubscription) {
            subscriptionStatusJob
        } else {
            oneTimeStatusJob
        }
        job?.cancel()
        val statusFlow = flow<PurchaseStatus> {
            val purchaseStatuses = queryAllPurchases().filter { purchase ->
                purchase.products.any { oneTimeProductPattern.containsMatchIn(it) } != isSubscription
            }.map {
                mapPurchaseState(it)
            }
            val status = when {
                purchaseStatuses.any { it == PurchaseStatus.PURCHASED } -> PurchaseStatus.PURCHASED
                purchaseStatuses.any { it == PurchaseStatus.PENDING } -> PurchaseStatus.PENDING
                else -> PurchaseStatus.NOT_PURCHASED
            }
            emit(status)
        }.map<PurchaseStatus, PurchaseState> {
            PurchaseState.PurchaseSuccess(it)
        }.onStart {
            emit(PurchaseState.Loading)
        }.catch { exception ->
            emit(PurchaseState.Failure(exception))
        }.flowOn(Dispatchers.IO)
        if (isSubscription) {
            subscriptionStatusJob = scope.launch {
                statusFlow.collect { subscriptionStatusState.value = it }
            }
        } else {
            oneTimeStatusJob = scope.launch {
                statusFlow.collect { oneTimeStatusState.value = it }
            }
        }
    }

    override fun close() {
        purchaseStatusJob?.cancel()
        oneTimeStatusJob?.cancel()
        billingClient.endConnection()
    }

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (billingClient.isReady) {
                    if (purchaseStatusState.value is PurchaseState.Failure) {
                        getPurchaseStatus()
                    }
                    if (oneTimeStatusState.value is PurchaseState.Failure) {
                        observeSubscriptionStatus(isSubscription = false)
                    }
                    if (subscriptionStatusState.value is PurchaseState.Failure) {
                        observeSubscriptionStatus(isSubscription = true)
                    }
                    if (fullPriceSkuState.value is PurchaseState.Failure) {
                        getFullPriceSkuDetails()
                    }
                }
            }
            else -> return
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: (MutableList<Purchase>)?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.firstOrNull()?.let { purchase ->
                scope.launch {
                    if(purchaseStatusState.value !is PurchaseState.PurchaseSuccess) {
                        return@launch
                    }
                    val result = withContext(Dispatchers.IO) {
                        mapPurchaseState(purchase)
                    }
                    purchaseStatusState.value = PurchaseState.PurchaseSuccess(result)
                }
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        scope.launch {
            withContext(Dispatchers.Main) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    observeSubscriptionStatus(isSubscription = true)
                    observeSubscriptionStatus(isSubscription = false)
                    getPurchaseStatus()
                    getFullPriceSkuDetails()
                } else {
                    purchaseStatusState.value = PurchaseState.Failure(
                        IllegalStateException("Billing client problems")
                    )
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        scope.launch {
            delay(4000)
            connectBillingClient(this@InAppPurchaseManager)
        }
    }

    private suspend fun mapPurchaseState(purchase: Purchase): PurchaseStatus {
        return when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> if (purchase.isAcknowledged) {
                PurchaseStatus.PURCHASED
            } else {
                acknowledgePurchase(purchase)
            }
            Purchase.PurchaseState.PENDING -> PurchaseStatus.PENDING
            else -> PurchaseStatus.NOT_PURCHASED
        }
    }
}
