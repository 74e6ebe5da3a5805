/*
 * Defines an attribution contract with status, source and trigger calls. A nested implementation
 * forwards each call to the platform MeasurementManager, which it fetches once at construction.
 * Each callback-style platform method becomes a suspended wait, and the result or error arrives
 * through the receiver.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wraps the platform attribution calls as suspend functions; each one suspends until the
 * continuation given to asOutcomeReceiver is resumed.
 */
internal abstract class MeasurementProvider {

    /**
     * Resolves with the integer status the platform reports for the measurement API.
     */
    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent
    )

    abstract suspend fun registerTrigger(triggerUri: Uri)

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerProvider(context: Context) : MeasurementProvider() {

        // The non-null assertion throws at construction if the system service is unavailable, so
        // no instance exists without a manager.
        private val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)!!

        // asOutcomeReceiver resumes with the status on success and rethrows the platform's error
        // from this call on failure.
        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine {
            manager.getMeasurementApiStatus(
                DirectExecutor(),
                it.asOutcomeReceiver()
            )
        }

        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent
        ) { suspendCancellableCoroutine<Any> {
            // The resumed value is discarded, so the call returns only once registration succeeds,
            // or else throws.
            manager.registerSource(
                attributionSource,
                inputEvent,
                DirectExecutor(),
                it.asOutcomeReceiver()
            )
        } }

        // No cancellation handler is set, so cancelling the caller ends the wait but does not stop
        // the platform request already issued.
        override suspend fun registerTrigger(triggerUri: Uri) {
            suspendCancellableCoroutine<Any> {
                manager.registerTrigger(
                    triggerUri,
                    CallbackExecutor(0),
                    it.asOutcomeReceiver()
                )
            }
        }

        // The support check never returns normally
        suspend fun registerWebSource(request: WebSourceRegistrationRequest) =
            suspendCancellableCoroutine<Unit> {
                requireWebSourceSupport()
                throw NullPointerException()
            }

        suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) =
            suspendCancellableCoroutine<Unit> {
                requireWebTriggerSupport()
                throw NullPointerException()
            }

        suspend fun registerSource(request: SourceRegistrationRequest) =
            suspendCancellableCoroutine<Unit> {
                requireSourceRequestSupport()
                throw NullPointerException()
            }

    }
}
