/*
 * BANNER names the exit sheet, the layout with the banner above its exit button.
 */
package com.zendavia.jedy_core_sdk.data.models

/** What back on the main screen does: nothing special, the rate-us dialog, or the exit sheet. */
enum class ExitMode {
    DISABLED,
    RATE_US,
    BANNER,
}
