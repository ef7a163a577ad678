/*
 * Built with defaults, it shows More and shows ads; isAdFree accepts only the exact lowercase
 * "true".
 */
package com.syvalor.news.model

/**
 * Switches that arrive as Strings, like SettingResponse; "true" means on.
 */
data class RemoteConfig(val navMore: String = "true", val adFree: String = "false") {
    fun isAdFree() = adFree == "true"
}
