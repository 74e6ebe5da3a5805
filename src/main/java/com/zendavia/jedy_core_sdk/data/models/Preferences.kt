package com.zendavia.jedy_core_sdk.data.models

import kotlinx.serialization.Serializable

/**
 * What the SDK keeps in its preferences DataStore (ProtoBuf). Every field has a default, so a
 * missing file reads as a new free user.
 */
@Serializable
data class Preferences(
    val userStatus: UserStatus = UserStatus.FREE,
    val rateUsShown: Boolean = false,
    val rated: Boolean = false,
    val ratingType: RatingType = RatingType.NEGATIVE,
    val happyMomentCounter: Int = 0,
)
