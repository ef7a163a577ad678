/*
 * Holds process-wide ad and network settings in one mutable object and adds banners on request.
 * Fields are read when used, so loadBanner takes whatever admobBannerId holds at the moment it is
 * called, and bannerLoaded turns true from the banner's load callback.
 */
package com.syvalor.news.helper

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.syvalor.news.model.RemoteConfig

object AppConfig {
    // AdMob's published test units until the settings give real ones.
    var admobBannerId = "ca-app-pub-3940256099942544/6300978111"
    var admobInterstitialId = "ca-app-pub-3940256099942544/1033173712"
    var fbInterstitialId = ""
    var bannerLoaded = false
    var remoteConfig = RemoteConfig()

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Online means a default network exists; whether that network actually reaches the
        // internet is not checked.
        return manager.activeNetwork != null
    }

    fun loadBanner(activity: Activity, container: ViewGroup, adSize: AdSize) {
        val adView = AdView(activity)
        adView.adSize = adSize
        adView.setAdUnitId(admobBannerId)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                bannerLoaded = true
            }
        })
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
