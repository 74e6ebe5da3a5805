/*
 * Runs ads on the Mobile Ads SDK. The constructor starts SDK initialization and replays its result
 * through initializationFlow, which every public suspending method awaits before it reads ad
 * state. checkFreeStatus and checkBannerStatus set the free and banner status flows from
 * appManager, and they run again whenever the process starts or a network becomes available.
 * StatusFlow and BannerStatusFlow turn these flows, and the interstitial state, into Unit-typed
 * flows for callers. loadInterstitial publishes Loading, then the ad or the failure, in
 * interstitialStatus, and createAdView builds a native template or a banner AdView inside the
 * caller's container.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import admob.AdMobBannerListener
import admob.InitializationListener
import admob.InterstitialCloseJob
import admob.InterstitialRequestJob
import admob.NativeAdLoadJob
import ads.BaseAdProvider
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.AdTypes
import com.zendavia.jedy_core_sdk.data.models.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.UserStatus
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.preferencesDataStore
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import databinding.JedyappsNativeMediumViewBinding
import databinding.JedyappsNativeSmallViewBinding
import kotlin.coroutines.suspendCoroutine
import config.CoreConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.NetworkAvailableCallback
import params.BaseAdParams
import sizes.AdSizes

class AdMobAdProvider(
    application: Application,
    sharedPreferenceHelper: CoreConfig,
) : BaseAdProvider(application, sharedPreferenceHelper), LifecycleEventObserver {
    /**
     * The SupervisorJob lets one failed child, such as a dismissal job, fail without cancelling
     * the other coroutines in this scope.
     */
    override val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // replays the result of the Mobile Ads SDK initialization
    private val initializationFlow = MutableSharedFlow<InitializationStatus>(replay = 1)

    /**
     * Free status: stays Idle until checkFreeStatus writes PurchaseSuccess for a free user or
     * Failure for a user with a purchased subscription.
     */
    private val appUpdateStatusFlow = MutableStateFlow<PurchaseState<Unit>>(PurchaseState.Idle)
    private val bannerStatus = MutableStateFlow<PurchaseState<Unit>>(PurchaseState.Idle)

    /**
     * SharingStarted.Eagerly starts collecting at construction, so awaitAdsDisabled can read
     * isFree.value without a collector of its own.
     */
    val isFree = StatusFlow(appUpdateStatusFlow)
        .stateIn(scope, SharingStarted.Eagerly, PurchaseState.Idle)

    /**
     * Becomes PurchaseSuccess only when checkBannerStatus finds the BANNER ad type; other types
     * leave it Idle.
     */
    override val bannerFlow = BannerStatusFlow(bannerStatus)
        .stateIn(scope, SharingStarted.Eagerly, PurchaseState.Idle)

    // The loaded interstitial: Loading while a request runs, then the ad or the failure.
    private val interstitialStatus = MutableStateFlow<PurchaseState<InterstitialAd>>(PurchaseState.Idle)

    /**
     * Callers get the same flow object under the read-only StateFlow type.
     */
    override val interstitialState: StateFlow<PurchaseState<InterstitialAd>> = interstitialStatus

    /**
     * A cold adapter that hides the InterstitialAd; each collector receives the current state
     * first, then later changes.
     */
    override val interstitialFlow: Flow<PurchaseState<Unit>> = StatusFlow(interstitialStatus)

    // One Unit per dismissed interstitial, emitted by InterstitialCloseJob.
    val interstitialClosedEvents = MutableSharedFlow<Unit>()

    override val dismissFlow: SharedFlow<Unit> = interstitialClosedEvents.asSharedFlow()

    // Written by NativeAdLoadJob and read by the native template views.
    val nativeAdState = MutableStateFlow<PurchaseState<NativeAd>>(PurchaseState.Idle)

    /**
     * The request job last launched by loadInterstitial; it is cancelled before a new one starts.
     */
    private var interstitialJob: Job? = null

    init {
        // The process lifecycle reports ON_START each time the app comes to the foreground, which
        // makes onStateChanged run the status checks again.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        scope.launch {
            // suspendCoroutine suspends until the continuation passed to InitializationListener is
            // resumed. Because the flow replays one value, waiters that arrive later return at
            // once.
            initializationFlow.emit(
                suspendCoroutine { continuation ->
                    MobileAds.initialize(this@AdMobAdProvider.application, InitializationListener(continuation))
                }
            )
        }

        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        // A request with several transport types matches a network that has any one of them, so
        // the callback fires for any usual connection.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().run {
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                // TRANSPORT_LOWPAN exists only from API 27 and TRANSPORT_WIFI_AWARE only from API
                // 26, hence the version checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    addTransportType(NetworkCapabilities.TRANSPORT_LOWPAN)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    addTransportType(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                }
                build()
            },
            NetworkAvailableCallback {
                val processScope = ProcessLifecycleOwner.get().lifecycleScope
                // launchWhenStarted holds the checks until the process is started, so a network
                // change in the background is handled on the next start.
                processScope.launchWhenStarted {
                    checkFreeStatus(processScope)
                    checkBannerStatus(processScope)
                }
            }
        )

        // Initialise, then load the first ads, once the provider is fully built (Dispatchers.Main
        // posts, so this never runs inside the constructor).
        val processOwner = ProcessLifecycleOwner.get()
        processOwner.lifecycleScope.launch(Dispatchers.Main) {
            AdMobAdProviderCollector(this@AdMobAdProvider, processOwner)()
        }
    }

    private var appUpdatesJob: Job? = null

    /**
     * The result is sticky: once PurchaseSuccess is set, later calls return early. A getFreeStatus
     * result of -1 leaves the state unchanged.
     */
    private suspend fun checkFreeStatus(coroutineScope: LifecycleCoroutineScope) {
        if (appUpdateStatusFlow.value is PurchaseState.Loading) return
        // if the free status was already found to be true then don't change it
        if (appUpdateStatusFlow.value is PurchaseState.PurchaseSuccess<*>) return
        val freeStatus = appManager.getFreeStatus()
        if (freeStatus != -1) {
            // if this user has a normal active sub then save as not free
            val normalStatus = InAppPurchaseManager.purchaseStatusFlow.value
            // Example: getFreeStatus returns 3, but purchaseStatusFlow holds
            // PurchaseSuccess(PURCHASED), so the state becomes Failure and no success is written.
            if (normalStatus is PurchaseState.PurchaseSuccess<*> &&
                normalStatus.data == PurchaseStatus.PURCHASED) {
                // Writing Failure only once matters because each new exception is a new unequal
                // value, and the StateFlow would emit again on every check.
                if (!(appUpdateStatusFlow.value is PurchaseState.Failure<*>)) {
                    // set the flow to failure to tell there is no free status
                    appUpdateStatusFlow.value = PurchaseState.Failure(
                        IllegalStateException("Not free status")
                    )
                }
                return
            }
            // The value is set from a launched job, so it shows up after this method returns.
            // Cancelling the earlier job leaves at most one pending write.
            appUpdatesJob?.cancel()
            appUpdatesJob = coroutineScope.launch(Dispatchers.IO) {
                appUpdateStatusFlow.value = PurchaseState.PurchaseSuccess(Unit)
            }
        }
    }

    /**
     * Follows the same pattern as checkFreeStatus: a success is never overwritten, and only
     * AdTypes.BANNER causes a write.
     */
    private suspend fun checkBannerStatus(coroutineScope: LifecycleCoroutineScope) {
        if (bannerStatus.value is PurchaseState.Loading) return
        // if banner status already set then don't do anything
        if (bannerStatus.value is PurchaseState.PurchaseSuccess<*>) return
        // if the admob banner ads are enabled then set the value to true
        val adType = appManager.getAdType()
        if (adType == AdTypes.BANNER) {
            bannerJob?.cancel()
            bannerJob = coroutineScope.launch(Dispatchers.Default) {
                bannerStatus.value = PurchaseState.PurchaseSuccess(Unit)
            }
        }
    }

    private var bannerJob: Job? = null

    /**
     * Suspends until the initialization result has been emitted once, then returns at once on
     * every later call. It suspends for as long as the SDK never reports back.
     */
    internal suspend fun waitForInitialization() {
        initializationFlow.asSharedFlow().first()
    }

    /**
     * Maps any PurchaseState to PurchaseState<Unit>, keeping the case and the throwable but
     * dropping the payload; for example, PurchaseSuccess(interstitialAd) becomes
     * PurchaseSuccess(Unit). It never completes, since its source is a StateFlow.
     */
    class StatusFlow(
        private val adsRequestStatus: StateFlow<PurchaseState<*>>
    ) : Flow<PurchaseState<Unit>> {

        class StatusCollector(
            private val collector: FlowCollector<PurchaseState<Unit>>
        ) : FlowCollector<PurchaseState<*>> {

            override suspend fun emit(value: PurchaseState<*>) {
                // The when has to cover every PurchaseState case to compile, so a new case needs a
                // branch here and in BannerStatusFlow.
                val newValue = when (value) {
                    is PurchaseState.Failure<*> ->
                        PurchaseState.Failure(value.throwable)
                    PurchaseState.Idle ->
                        PurchaseState.Idle
                    PurchaseState.Loading ->
                        PurchaseState.Loading
                    is PurchaseState.PurchaseSuccess<*> ->
                        PurchaseState.PurchaseSuccess(Unit)
                }
                collector.emit(newValue)
            }
        }

        override suspend fun collect(collector: FlowCollector<PurchaseState<Unit>>) {
            adsRequestStatus.collect(
                StatusCollector(collector)
            )
        }
    }

    /**
     * The input is already Unit-typed, so this rebuilds each state as a fresh instance of the same
     * case, with the same throwable for Failure.
     */
    class BannerStatusFlow(
        private val adsRequestStatus: StateFlow<PurchaseState<Unit>>
    ) : Flow<PurchaseState<Unit>> {

        class BannerStatusCollector(
            private val collector: FlowCollector<PurchaseState<Unit>>
        ) : FlowCollector<PurchaseState<Unit>> {

            override suspend fun emit(value: PurchaseState<Unit>) {
                val newValue = when (value) {
                    is PurchaseState.Failure<*> -> PurchaseState.Failure(value.throwable)
                    PurchaseState.Idle -> PurchaseState.Idle
                    PurchaseState.Loading -> PurchaseState.Loading
                    is PurchaseState.PurchaseSuccess<*> -> PurchaseState.PurchaseSuccess(Unit)
                }
                collector.emit(newValue)
            }
        }

        override suspend fun collect(collector: FlowCollector<PurchaseState<Unit>>) {
            adsRequestStatus.collect(
                BannerStatusCollector(collector)
            )
        }
    }

    /**
     * Picks the view from baseAdParams.size, adds it to the container and returns it. SMALL and
     * BIG inflate the native templates; every other size creates a banner AdView.
     */
    internal suspend fun createAdView(baseAdParams: BaseAdParams): View {
        val viewGroup = baseAdParams.container
        val context = viewGroup.context
        val layoutInflater = LayoutInflater.from(context)
        val adView = when (val adMobSize = baseAdParams.size) {
            is AdSizes.SMALL -> {
                // create the small native ad.
                JedyappsNativeSmallViewBinding.inflate(layoutInflater).root
            }
            is AdSizes.BIG -> {
                // create the big native ad.
                JedyappsNativeMediumViewBinding.inflate(layoutInflater).root
            }
            else -> {
                val bannerView = AdView(context)
                // A size with no branch here gives null, and the AdView is then added without a
                // size, unit id or listener.
                val adSize = when (adMobSize) {
                    is AdSizes.BANNER -> AdSize.BANNER
                    is AdSizes.LARGE_BANNER -> AdSize.LARGE_BANNER
                    is AdSizes.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
                    is AdSizes.FULL -> AdSize.FULL_BANNER
                    is AdSizes.LEADERBOARD -> AdSize.LEADERBOARD
                    is AdSizes.Auto -> {
                        val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
                                as WindowManager
                        val display: Display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // From API 30 the display comes from the context; requireNotNull
                            // throws IllegalArgumentException when the context has none.
                            requireNotNull(context.display)
                        } else {
                            windowManager.defaultDisplay
                        }
                        val outMetrics = DisplayMetrics()
                        display.getMetrics(outMetrics)
                        val density = outMetrics.density
                        var adWidthPixels = viewGroup.width.toFloat()
                        // fall back to the screen width while the container is not laid out
                        if (adWidthPixels == 0f) {
                            adWidthPixels = outMetrics.widthPixels.toFloat()
                        }
                        // The adaptive size takes a width in dp. Example: a 1080 px container at
                        // density 2.75 gives 392.7, which truncates to 392.
                        val adWidth = (adWidthPixels / density).toInt()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
                    }
                    is AdSizes.Custom -> AdSize(adMobSize.width, adMobSize.height)
                    else -> null
                }
                if (adSize != null) {
                    bannerView.setAdSize(adSize)
                    val configuredUnitId = baseAdParams.adUnitId
                    // A null or empty unit id in the params falls back to appManager's banner unit
                    // id.
                    bannerView.adUnitId = if (configuredUnitId.isNullOrEmpty()) {
                        appManager.getBannerAdUnitId()
                    } else configuredUnitId
                    bannerView.adListener = AdMobBannerListener(this)
                }
                bannerView
            }
        }
        viewGroup.addView(adView)
        return adView
    }

    /**
     * Waits for the Mobile Ads SDK, then runs the free and banner status checks in the owner's scope.
     */
    suspend fun initialize(owner: LifecycleOwner) {
        // The checks need the SDK result first; both write their status from jobs in the owner's
        // lifecycle scope.
        waitForInitialization()
        checkFreeStatus(owner.lifecycleScope)
        checkBannerStatus(owner.lifecycleScope)
    }

    /**
     * Loads the first interstitial and starts the native ad loading, both in the owner's scope.
     */
    suspend fun load(owner: LifecycleOwner) {
        // loadInterstitial returns once its request job is launched, so native loading starts
        // without waiting for the interstitial.
        loadInterstitial(owner.lifecycleScope)
        owner.lifecycleScope.launch(block = NativeAdLoadJob(this))
    }

    /**
     * Requests an interstitial unless one is loading; the result replaces interstitialState. The
     * ad's dismissal is passed on through interstitialClosedEvents.
     */
    suspend fun loadInterstitial(coroutineScope: LifecycleCoroutineScope) {
        waitForInitialization()
        // Skip while a request is in flight.
        if (interstitialStatus.value is PurchaseState.Loading) return
        interstitialStatus.value = PurchaseState.Loading
        val adUnitId = appManager.getPrimaryAdUnitId()
            .ifEmpty { appManager.getFallbackAdUnitId() }
        interstitialJob?.cancel()
        interstitialJob = coroutineScope.launch {
            interstitialStatus.value = try {
                val interstitialAd = InterstitialRequestJob(appContext, adUnitId).invoke(this)
                // The callback is attached before the ad is published, so every dismissal of this
                // ad is reported. It launches in the provider's scope because the request job has
                // already finished by then.
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        scope.launch(block = InterstitialCloseJob(this@AdMobAdProvider))
                    }
                }
                PurchaseState.PurchaseSuccess(interstitialAd)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                PurchaseState.Failure(e)
            }
        }
    }

    // The ad being shown stays with its caller; this loads the next one.
    override suspend fun loadNextInterstitial() {
        // Uses the process lifecycle scope, so the request is not tied to the screen that showed
        // the ad.
        loadInterstitial(ProcessLifecycleOwner.get().lifecycleScope)
    }

    override suspend fun awaitReady(): Boolean {
        waitForInitialization()
        // Reports only whether an ad has already loaded; it does not start a load.
        return interstitialStatus.value is PurchaseState.PurchaseSuccess<*>
    }

    // No ads for a premium user, nor while the free status holds.
    override suspend fun awaitAdsDisabled(): Boolean {
        waitForInitialization()
        if (isFree.value is PurchaseState.PurchaseSuccess<*>) return true
        // Reads the stored preferences once, taking their current value.
        return application.preferencesDataStore.data.first().userStatus == UserStatus.PREMIUM
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Reacts only to ON_START of the owner it is registered with, which is the process
        // lifecycle.
        if (event == Lifecycle.Event.ON_START) {
            source.lifecycleScope.launchWhenStarted {
                checkFreeStatus(source.lifecycleScope)
                checkBannerStatus(source.lifecycleScope)
            }
        }
    }

}
