/*
 * Picks the next navigation step: it does nothing when skipped, otherwise asks the router whether
 * navigation is done and, depending on force, opens the main activity, completes navigation or
 * moves to the next step.
 */
package app.router

import androidx.appcompat.app.AppCompatActivity

class SetNavigationAction(
    private val activity: AppCompatActivity,
    private val router: Router,
    private val force: Boolean
) {

    suspend operator fun invoke(skip: Boolean) {
        if (skip) return

        val status = router.checkNavigationStatus()

        if (status) {
            if (force) {
                router.navigateToMainActivity(activity, mainActivityFinish = false)
            }
            router.completeNavigation()

        } else {
            if (force) {
                router.navigateToMainActivity(activity, mainActivityFinish = true)
            } else {
                router.navigateNext()
            }
        }
    }
}
