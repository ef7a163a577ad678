/*
 * Reads the login flag and referral code from the app-private "session" preferences under the
 * companion's keys. Nothing here writes them; a missing flag reads false and a missing code reads
 * as an empty string.
 */
package com.syvalor.news.helper

import android.content.Context

class Session(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val isLoggedIn: Boolean
        get() = prefs.getBoolean(KEY_LOGGED_IN, false)

    val referralCode: String?
        get() = prefs.getString(KEY_REFERRAL_CODE, "")

    companion object {
        const val PREFS_NAME = "session"
        const val KEY_LOGGED_IN = "isLoggedIn"
        const val KEY_REFERRAL_CODE = "referralCode"
    }
}
