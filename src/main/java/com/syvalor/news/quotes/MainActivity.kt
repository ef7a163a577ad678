/*
 * Shows the greeting categories from a string array resource in a two-column grid, loads a bottom
 * banner when the network is available, and opens or closes a navigation panel through menuclick
 * and close. The panel holds share and rate buttons and a "more" entry whose visibility comes from
 * remote config. The "more" entry leads to LoginActivity, either at once or after an interstitial
 * ad. When ads are on, the AdMob interstitial is requested first, and the Facebook interstitial is
 * loaded only from AdMob's load-failure callback. Both ad objects are created in onCreate, so the
 * click handlers and onDestroy depend on onCreate having run.
 */
package com.syvalor.news.quotes

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.uttar.news.R

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.kaopiz.kprogresshud.KProgressHUD
import com.syvalor.news.activity.LoginActivity
import com.syvalor.news.helper.AppConfig
import com.syvalor.news.helper.Session
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var categories: ArrayList<String>
    private lateinit var session: Session

    // Created in onCreate and released in onDestroy; its listener is set again on every AdMob load
    // failure.
    lateinit var FBmInterstitialAd: InterstitialAd
    // Fully qualified because the imported Facebook InterstitialAd already holds the short name.
    lateinit var AdmobInterstitialAd: com.google.android.gms.ads.InterstitialAd

    // Converts the banner container's pixel width to dp for an adaptive banner; for example, a
    // 1080 px fallback at density 2.625 gives 411.43, truncated to 411 dp.
    private fun createAdSize(): AdSize {
        val display=windowManager.defaultDisplay;
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density=outMetrics.density
        var adWidthPixels= lly_adbtm.width.toFloat()

        // A view that has not been laid out yet reports width 0, which is the case when this runs
        // from onCreate, so the screen width is used instead.
        if (adWidthPixels==0.0f)
            adWidthPixels=outMetrics.widthPixels.toFloat()


        val adWidth = (adWidthPixels/density).toInt()

        return  AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    // Reverses menuclick by hiding the overlay and the panel and attaching the shrink_exit
    // animation.
    fun close(view: View) {

        val animation = AnimationUtils.loadAnimation(this, R.anim.shrink_exit)
        // Overrides whatever duration the animation resource declares, giving 1000 ms.
        animation.duration = 1000
        lly_opacity.visibility = View.GONE
        lly_opacity.alpha = 1f
        nav_view.visibility = View.GONE
        nav_view.animation = animation
        nav_view.animate()
        animation.start()
    }

    // Shows the panel over a half-transparent overlay; the View parameter matches the signature
    // that layout onClick attributes require.
    fun menuclick(view: View) {

        val animation = AnimationUtils.loadAnimation(this, R.anim.shrink_enter)
        animation.duration = 1000
        lly_opacity.visibility = View.VISIBLE
        lly_opacity.alpha = 0.5f
        nav_view.visibility = View.VISIBLE
        nav_view.animation = animation

        nav_view.animate()
        animation.start()
    }



    // Does not call super, so Back never closes the activity directly; the activity closes only
    // through the exit button.
    override fun onBackPressed() {

        val dialogBuilder: AlertDialog.Builder
        val dialog: AlertDialog
        val dialogView: View = layoutInflater.inflate(R.layout.exit_dialog, null)
        val btn_exit: Button = dialogView.findViewById(R.id.btn_exit)
        val btn_stay: Button = dialogView.findViewById(R.id.btn_stay)
        dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogView)
        // Back presses and outside taps leave the dialog open, so the user has to pick one of the
        // two buttons.
        dialogBuilder.setCancelable(false)
        dialog = dialogBuilder.create()

        // Clears the default dialog frame so that only the inflated layout's own background shows.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.show()
        btn_stay.setOnClickListener(DismissListener(dialog))
        btn_exit.setOnClickListener {

            dialog.dismiss()
            // Finishes this activity together with the activities below it in the task that share
            // its affinity.
            finishAffinity()

        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        session = Session(this)
        recyclerView = findViewById(R.id.listView_greetingcategory)
        val gridLayoutManager = GridLayoutManager(this,2)
        recyclerView.layoutManager = gridLayoutManager
        // Copies the resource array into a mutable list, so grid order follows resource order.
        categories = arrayListOf(*resources.getStringArray(R.array.greeting_categories))
        recyclerView.adapter = GreetingAdapter(this@MainActivity, categories)
        // Asks the Facebook SDK to serve test ads to the device whose id is in the test_device
        // string.
        AdSettings.addTestDevice(resources.getString(R.string.test_device))
        // No ad is requested here; loading waits until the "more" entry is clicked.
        AdmobInterstitialAd= com.google.android.gms.ads.InterstitialAd(this)
        AdmobInterstitialAd.setAdUnitId(AppConfig.admobInterstitialId)


        AdSettings.addTestDevice(resources.getString(R.string.test_device))

        FBmInterstitialAd = InterstitialAd(this, AppConfig.fbInterstitialId)

        // When offline no banner request is made. createAdSize runs here, before layout, so it
        // falls back to the screen width.
        if (AppConfig.isNetworkAvailable(this@MainActivity)) {
            AppConfig.bannerLoaded =false
            AppConfig.loadBanner(this, lly_adbtm,createAdSize())
        }

        // A case-sensitive string comparison, so any value other than exactly "true" hides the
        // entry.
        if(AppConfig.remoteConfig.navMore.equals("true"))
        {
            nav_more.visibility=View.VISIBLE
        }
        else {
            nav_more.visibility=View.GONE
        }
// Button Initialzations
        val shareBtn = findViewById<ImageView>(R.id.nav_share)
        val rateBtn = findViewById<ImageView>(R.id.nav_rate)

        shareBtn.setOnClickListener {
            // The referral sentence appears only for a logged-in session; otherwise ref is empty
            // and the shared text starts with a space.
            val ref = if (session.isLoggedIn) "Here is my referal code : ${session.referralCode}." else ""
            val share = Intent(Intent.ACTION_SEND)
            share.putExtra(Intent.EXTRA_TEXT, "$ref I Just Love this App:${getString(R.string.app_name)} Try it Now : https://play.google.com/store/apps/details?id=$packageName")
            share.type = "text/plain"
            startActivity(share)
        }
        rateBtn.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        }
        // LoginActivity is opened from the ad callbacks below, after an ad closes or the fallback
        // fails. The ad-free branch requests no ad and opens it at once.
        nav_more.setOnClickListener {


            // A non-cancellable spinner blocks input until an ad loads, the ad-free branch runs,
            // or the Facebook fallback reports an error.
            var hud=KProgressHUD.create(this)
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            hud.setCancellable(false);
            hud.setBackgroundColor(resources.getColor(R.color.background))
            hud.setAnimationSpeed(2)
            hud.setDimAmount(0.5f)
            hud.show()
            if(AppConfig.remoteConfig.isAdFree())
            {
                if (hud.isShowing) {
                    hud.dismiss()
                }
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                // Finishing here means Back from LoginActivity does not come back to this screen.
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            else {
                // show admob full screen ad first, if failed then try fb full screen ad
                AdmobInterstitialAd.loadAd(AdRequest.Builder().build())


                // The listener is replaced on every click, so callbacks go to the spinner created
                // by the latest click.
                AdmobInterstitialAd.setAdListener(object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                        finish()
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (hud.isShowing) hud.dismiss()
                        // After the ad is shown, LoginActivity opens from onAdClosed once the user
                        // closes it.
                        if (AdmobInterstitialAd.isLoaded) AdmobInterstitialAd.show()

                    }

                    // The spinner is still visible at this point and stays up until the Facebook
                    // callbacks dismiss it.
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)

                        FBmInterstitialAd.setAdListener(object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                                // Interstitial displayed callback
                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                                finish()
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                            }

                            // Dismisses the spinner and moves on, so a failure from both ad
                            // networks still reaches LoginActivity.
                            override fun onError(ad: Ad, adError: AdError) {
                                // Ad error callback
                                if (hud.isShowing) {
                                    hud.dismiss()
                                }
                                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                                finish()
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Interstitial ad is loaded and ready to be displayed
                                // Show the ad
                                if (hud.isShowing) {
                                    hud.dismiss()
                                }
                                if (FBmInterstitialAd.isAdLoaded) {
                                    FBmInterstitialAd.show()
                                }
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Ad clicked callback
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                // Ad impression logged callback
                            }
                        })
                        // The load is started after the listener is attached, so its callbacks
                        // reach this listener.
                        FBmInterstitialAd.loadAd()

                    }

                })}



        }

    }

    override fun onDestroy() {
        // Relies on the lateinit field having been set in onCreate.
        FBmInterstitialAd.destroy()
        super.onDestroy()
    }
    // A nested class rather than an inner one, so it holds only the dialog and no reference to the
    // activity.
    private class DismissListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }

    }


}
