// Stand-in for parts of androidx.privacysandbox.ads:ads-adservices (measurement) that the served version
// (1.0.0-beta05) lacks or keeps internal: the executors and the SourceRegistrationRequest type
// MeasurementProvider uses, and the checks for the registration calls that need a newer AdServices
// extension than this build targets.
package measurement

import android.net.Uri
import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
internal class DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}

/**
 * The executor handed to the platform callbacks. Kind 0 runs each task at once on the calling
 * thread (the only kind MeasurementProvider uses).
 */
internal class CallbackExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        when (kind) {
            0 -> command.run()
            else -> throw IllegalArgumentException("Unknown executor kind $kind")
        }
    }
}

/** An attribution source registration: the registration URIs. */
class SourceRegistrationRequest(val registrationUris: List<Uri>)

/** AdServices extension level the web and request-based source registration calls need. */
private const val REQUIRED_AD_SERVICES_EXTENSION = 5

/** This build carries no AdServices extension-5 code path, so the check always fails. */
private fun unsupported(call: String): Nothing =
    throw UnsupportedOperationException(
        "$call needs AdServices extension $REQUIRED_AD_SERVICES_EXTENSION, which this build does not support"
    )

internal fun requireWebSourceSupport() {
    unsupported("registerWebSource")
}

internal fun requireWebTriggerSupport() {
    unsupported("registerWebTrigger")
}

internal fun requireSourceRequestSupport() {
    unsupported("registerSource")
}
