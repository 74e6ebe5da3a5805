/*
 * Tests that MeasurementProvider.MeasurementManagerProvider turns the platform
 * MeasurementManager's callbacks into suspend results. host builds a MeasurementManager subclass
 * that answers on the executor it is given and records each register call in calls. It also wraps
 * the app context so that getSystemService hands that manager out. The test runs the status call
 * and both register calls against a succeeding manager. It then checks that a failing manager's
 * error is thrown from the suspend call.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import android.view.MotionEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

/** The provider's suspend calls resume with what the platform MeasurementManager answers. */
@RunWith(RobolectricTestRunner::class)
class MeasurementProviderTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Register calls in the order they reach a manager, shared by every manager host builds within
     * one test.
     */
    private val calls = mutableListOf<String>()

    /** The app context serving a MeasurementManager that answers at once, with success or the given error. */
    private fun host(error: Exception?): Context {
        val manager = object : MeasurementManager(app) {
            override fun getMeasurementApiStatus(executor: Executor, callback: OutcomeReceiver<Int, Exception>) =
                executor.execute { callback.onResult(MEASUREMENT_API_STATE_ENABLED) }

            override fun registerSource(uri: Uri, event: InputEvent?, executor: Executor?, callback: OutcomeReceiver<Any, Exception>?) {
                calls += "source $uri"
                // Answers through the executor it is passed, so the provider must supply one;
                // onError hands over the exception given to host.
                executor!!.execute { if (error == null) callback!!.onResult(Any()) else callback!!.onError(error) }
            }

            override fun registerTrigger(uri: Uri, executor: Executor?, callback: OutcomeReceiver<Any, Exception>?) {
                calls += "trigger $uri"
                executor!!.execute { if (error == null) callback!!.onResult(Any()) else callback!!.onError(error) }
            }
        }
        return object : ContextWrapper(app) {
            /**
             * Only the measurement service name is redirected; every other lookup goes to the app
             * context.
             */
            override fun getSystemService(name: String): Any? =
                if (name == MeasurementManager.MEASUREMENT_SERVICE) manager else super.getSystemService(name)
        }
    }

    @Test
    fun callsResumeWithTheManagersAnswersOrThrowItsError() = runBlocking {
        val provider = MeasurementProvider.MeasurementManagerProvider(host(null))
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_ENABLED, provider.getApiStatus())
        provider.registerSource(Uri.parse("https://a.example/s"), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        provider.registerTrigger(Uri.parse("https://a.example/t"))
        // Only the two register calls are recorded; the status query adds nothing.
        assertEquals(listOf("source https://a.example/s", "trigger https://a.example/t"), calls)
        val refused = MeasurementProvider.MeasurementManagerProvider(host(IllegalStateException("refused")))
        // runCatching keeps the thrown exception so its type and message can be checked.
        val error = runCatching { refused.registerTrigger(Uri.parse("https://a.example/t")) }.exceptionOrNull()
        assertEquals("refused", (error as IllegalStateException).message)
    }
}
