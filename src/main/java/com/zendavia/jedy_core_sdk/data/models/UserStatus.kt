/*
 * Kept as Preferences.userStatus, which starts at FREE.
 */
package com.zendavia.jedy_core_sdk.data.models

/** The user's status kept in the SDK preferences; PREMIUM once a purchase is found. */
enum class UserStatus {
    FREE,
    PREMIUM,
}
