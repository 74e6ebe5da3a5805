/*
 * Wraps the Play Billing client and publishes purchase status and SKU details for a main, a
 * one-time and a full-price product as state flows. Construction builds the client, then starts a
 * connection only if CoreConfig returns a main or one-time SKU, and registers for process
 * lifecycle events. Each get* method cancels its previous job and launches a new collector on one
 * shared supervisor scope. When the app returns to the foreground, any flow left in Failure is
 * requested again, but only while the client is ready. The companion reads a single volatile
 * instance and throws IllegalStateException while it is null.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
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
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import config.CoreConfig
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
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Closeable

/**
 * Acts as its own purchases listener and connection listener, so every billing callback in this
 * class arrives on this instance.
 */
class InAppPurchaseManager(
    application: Application?,
    internal val dataSource: CoreConfig
) : PurchasesUpdatedListener,
    BillingClientStateListener, Closeable, LifecycleEventObserver {

    companion object {

        /**
         * This class never assigns instance itself, so every companion accessor throws until it is
         * set.
         */
        @JvmField
        @Volatile
        var instance: InAppPurchaseManager? = null
        /**
         * Matching is case-sensitive, so "ONE_TIME" does not match.
         */
        internal val oneTimeProductPattern = """onetime|one_time""".toRegex()

        /**
         * Reads the instance on every call, so a flow obtained before instance is replaced keeps
         * pointing at the old manager.
         */
        val purchaseStatusFlow: StateFlow<PurchaseState<PurchaseStatus>>
            get() {
                return instance?.purchaseStatusFlow
                    ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
            }

        // the same flow as purchaseStatusFlow
        val purchaseStatus: StateFlow<PurchaseState<PurchaseStatus>>
            get() = purchaseStatusFlow

        val skuFlow: StateFlow<PurchaseState<SkuDetails>>
            get() {
                return instance?.skuFlow
                    ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
            }

        val oneTimeSkuFlow: StateFlow<PurchaseState<SkuDetails>>
            get() {
                return instance?.oneTimeSkuFlow
                    ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
            }

        /**
         * The result of launchBillingFlow is discarded. The outcome of the purchase is reported
         * later through onPurchasesUpdated.
         */
        fun launchBillingFlow(activity: AppCompatActivity, skuDetails: SkuDetails) {
            val manager = instance
                ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
            val params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            manager.billingClient.launchBillingFlow(activity, params)
        }
    }

    /**
     * One job per flow, so a repeated request cancels the collector already running before it
     * starts a new one.
     */
    private var purchaseStatusJob: Job? = null
    private var skuJob: Job? = null
    private var oneTimeSkuJob: Job? = null
    private var fullPriceSkuJob: Job? = null

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Each state has an internal mutable form and a public read-only view, and all of them start
     * at Loading.
     */
    internal val purchaseStatusState = MutableStateFlow<PurchaseState<PurchaseStatus>>(PurchaseState.Loading)
    val purchaseStatusFlow: StateFlow<PurchaseState<PurchaseStatus>> = purchaseStatusState.asStateFlow()
    internal val skuState = MutableStateFlow<PurchaseState<SkuDetails>>(PurchaseState.Loading)
    val skuFlow: StateFlow<PurchaseState<SkuDetails>> = skuState.asStateFlow()
    internal val oneTimeSkuState = MutableStateFlow<PurchaseState<SkuDetails>>(PurchaseState.Loading)
    val oneTimeSkuFlow: StateFlow<PurchaseState<SkuDetails>> = oneTimeSkuState.asStateFlow()
    internal val fullPriceSkuState = MutableStateFlow<PurchaseState<SkuDetails>>(PurchaseState.Loading)
    val fullPriceSkuFlow: StateFlow<PurchaseState<SkuDetails>> = fullPriceSkuState.asStateFlow()

    private val billingClient: BillingClient

    init {
        // The parameter is nullable, but null is rejected before any billing object is built.
        if (application == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // The billing library requires enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // Example: if getSku is empty and getOneTimeSku returns a value, the client connects. If
        // both are empty, three flows become Failure and fullPriceSkuState stays Loading. With no
        // connection, isReady is false, so onStateChanged never retries them.
        scope.launch {
            val allPurchases = dataSource.getSku()
            if (allPurchases.isNotEmpty()) {
                connectBillingClient(this@InAppPurchaseManager)
            } else {
                val skuDetails = dataSource.getOneTimeSku()
                if (skuDetails.isNotEmpty()) {
                    connectBillingClient(this@InAppPurchaseManager)
                } else {
                    val failure = PurchaseState.Failure<Nothing>(
                        IllegalStateException("Sku is not available")
                    )
                    purchaseStatusState.value = failure
                    skuState.value = failure
                    oneTimeSkuState.value = failure
                }
            }
        }

        scope.launch {
            dataSource.getSku()
        }

        // ProcessLifecycleOwner's registry must be used from the main thread, so this constructor
        // has to run there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * startConnection returns at once. Its outcome arrives in onBillingSetupFinished or
     * onBillingServiceDisconnected.
     */
    private fun connectBillingClient(inAppPurchaseManager: InAppPurchaseManager) {
        inAppPurchaseManager.billingClient.startConnection(inAppPurchaseManager)
    }

    /**
     * Subscriptions are queried first and in-app products second, one after the other. If either
     * response is not OK, this throws, and the caller's catch turns that into an error state.
     */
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

    /**
     * An empty list makes first() throw NoSuchElementException, and a null list makes
     * requireNotNull throw. Both errors reach the catch of the flow that called this.
     */
    internal suspend fun querySkuDetails(skuId: String, skuType: String): SkuDetails {
        val skuList = listOf(skuId)

        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(skuType)

        val (result, skusList) = billingClient.querySkuDetails(params.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            throw IllegalStateException("Response is not OK")
        }

        return requireNotNull(skusList).first()
    }

    /**
     * Only an OK response counts as purchased, so a failed acknowledgement reports NOT_PURCHASED
     * until the purchases are queried again.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): PurchaseStatus {
        val token = purchase.purchaseToken
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(token)
        val result = billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
        return if (result.responseCode == BillingClient.BillingResponseCode.OK) PurchaseStatus.PURCHASED else PurchaseStatus.NOT_PURCHASED
    }

    fun getFullPriceSkuDetails() {
        fullPriceSkuJob?.cancel()
        val skuDetailsFlow = FullPriceSkuDetailsFlow(flow<SkuDetails> {
            val fullPriceSku = dataSource.fullPriceSku()
            // An empty SKU throws before any query is made, so fullPriceSkuState receives the
            // error path instead of a billing call.
            if (fullPriceSku.isEmpty()) {
                throw IllegalStateException("SKU is not set, skipping...")
            }
            val returnValue = querySkuDetails(fullPriceSku, ProductType.INAPP)
            emit(returnValue)
        }).onStart {
            LoadingEmitter()
        }.catch {
            ErrorEmitter(it)
        }.flowOn(Dispatchers.IO)
        fullPriceSkuJob = scope.launch {
            collectFullPriceSkuDetails(skuDetailsFlow, this@InAppPurchaseManager)
        }
    }

    fun getPurchaseStatus() {
        purchaseStatusJob?.cancel()
        val skuInfoLoadFlow = PurchaseStatusFlow(flow<PurchaseStatus> {
            // Every purchase is mapped, including any acknowledgement it triggers, before the
            // statuses are combined. Example: [PENDING, PURCHASED] gives PURCHASED, [PENDING]
            // gives PENDING, and an empty list gives NOT_PURCHASED.
            val purchaseStatuses = queryAllPurchases().map {
                PurchaseStatusFetcher(this@InAppPurchaseManager, it)
            }
            // A purchased item wins over a pending one
            val status = when {
                purchaseStatuses.any { it == PurchaseStatus.PURCHASED } -> PurchaseStatus.PURCHASED
                purchaseStatuses.any { it == PurchaseStatus.PENDING } -> PurchaseStatus.PENDING
                else -> PurchaseStatus.NOT_PURCHASED
            }
            emit(status)
        }).onStart {
            emitLoading()
        }.catch { exception ->
            emitError(exception)
        }.flowOn(Dispatchers.IO)
        purchaseStatusJob = scope.launch {
            collectPurchaseStatus(skuInfoLoadFlow, this@InAppPurchaseManager)
        }
    }

    fun getSkuDetails(isOneTime: Boolean) {
        // The flag picks both the job to cancel here and the slot where the new job is stored
        // below, so the main and one-time loads never cancel each other.
        val job = if (isOneTime) {
            oneTimeSkuJob
        } else {
            skuJob
        }
        job?.cancel()
        // isOneTime = true loads the one-time offer SKU into oneTimeSkuState, false
        // loads the main SKU into skuState (SkuDetailsFlowBuilder)
        val statusFlow = SkuDetailsFlow(flow<SkuDetails> {
            SkuDetailsFlowBuilder(this@InAppPurchaseManager, isOneTime)
        }).onStart {
            emitLoading()
        }.catch { exception ->
            emitError(exception)
        }.flowOn(Dispatchers.IO)
        if (isOneTime) {
            oneTimeSkuJob = scope.launch {
                collectOneTimeSkuDetails(statusFlow, this@InAppPurchaseManager)
            }
        } else {
            skuJob = scope.launch {
                collectSkuDetails(statusFlow, this@InAppPurchaseManager)
            }
        }
    }

    /**
     * Cancels only the purchase status job and the main SKU job before ending the connection. The
     * billing library does not let an ended client connect again.
     */
    override fun close() {
        purchaseStatusJob?.cancel()
        skuJob?.cancel()
        billingClient.endConnection()
    }

    /**
     * Process ON_START means the app has come to the foreground. Only flows in Failure are
     * reloaded, so flows that are Loading or succeeded are left alone, and all other events are
     * ignored.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (billingClient.isReady) {
                    if (purchaseStatusState.value is PurchaseState.Failure) {
                        getPurchaseStatus()
                    }
                    if (skuState.value is PurchaseState.Failure) {
                        getSkuDetails(isOneTime = false)
                    }
                    if (oneTimeSkuState.value is PurchaseState.Failure) {
                        getSkuDetails(isOneTime = true)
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
        // Only the first purchase in an OK, non-null update is processed.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.firstOrNull()?.let { purchase ->
                scope.launch {
                    // The update is applied only while the current status is already
                    // PurchaseSuccess; any other state leaves the flow unchanged.
                    if(purchaseStatusState.value !is PurchaseState.PurchaseSuccess) {
                        return@launch
                    }
                    // Mapping can suspend on acknowledgement, so it runs on IO before the new
                    // state is written.
                    val result = withContext(Dispatchers.IO) {
                        PurchaseStatusFetcher(this@InAppPurchaseManager, purchase)
                    }
                    purchaseStatusState.value = PurchaseState.PurchaseSuccess(result)
                }
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        scope.launch {
            // Billing callbacks may arrive on any thread, so BillingSetupHandler is always run on
            // Main.
            withContext(Dispatchers.Main) {
                BillingSetupHandler(billingResult, this@InAppPurchaseManager)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        scope.launch {
            // Each disconnect schedules one reconnect attempt after 4000 ms. Another disconnect
            // schedules another attempt, so retries repeat for as long as disconnects keep coming.
            delay(4000)
            connectBillingClient(this@InAppPurchaseManager)
        }
    }

    /**
     * Only an unacknowledged PURCHASED purchase suspends, because it is acknowledged here and
     * reports the acknowledgement's result. Any state other than PURCHASED or PENDING maps to
     * NOT_PURCHASED.
     */
    internal suspend fun mapPurchaseState(purchase: Purchase): PurchaseStatus {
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
