package com.sellanix.traffictou.remote.data

/** What the splash screen gathered about this install. */
data class AppData(
    val referrer: String?,
    val deepLink: String?,
    val appsFlyerId: String?
)
