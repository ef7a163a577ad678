/*
 * Immutable holder for nine remote settings, covering ad identifiers, links and a version, all
 * stored as strings.
 */
package com.syvalor.news.model

data class SettingResponse(val fbBanner: String,val fbInterstial: String,val banner: String,

                           val interstial: String,val joinTelegram: String,val native: String,

                           val privacy:String,val subscribe:String,val version:String)
