/*
 * Lists the ad networks the SDK can select; ADMOB is the only one.
 */
package types

/** The ad networks the SDK settings can name (ConfigKey.AD_PROVIDER, upper-cased). */
enum class AdProviderTypes {
    ADMOB,
}
