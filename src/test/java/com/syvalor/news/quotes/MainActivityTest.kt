/*
 * Drives MainActivity under Robolectric and checks the category grid, a full-width banner, the
 * side menu, the share and rate intents, the More item's ad-then-login path and the exit dialog.
 * AppConfig is process-wide, so each test first restores known ad ids and a default RemoteConfig.
 * The ad SDK classes answer loads and dismissals through posted main-looper messages, so tests
 * call idle() before checking what those answers change. Started intents are read from the
 * activity's shadow, not launched.
 */
package com.syvalor.news.quotes

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.uttar.news.R
import com.google.android.gms.ads.AdView
import com.syvalor.news.activity.LoginActivity
import com.syvalor.news.helper.AppConfig
import com.syvalor.news.helper.Session
import com.syvalor.news.model.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use sees the application Robolectric builds for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetConfig() {
        AppConfig.admobBannerId = "banner-unit"
        AppConfig.admobInterstitialId = "interstitial-unit"
        AppConfig.fbInterstitialId = ""
        AppConfig.bannerLoaded = false
        AppConfig.remoteConfig = RemoteConfig()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so views are laid out
     * before any check.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.view(id: Int): View = findViewById(id)

    /**
     * Each call takes the oldest started intent not yet read; if the click started nothing it is
     * null and the caller's next use of it fails.
     */
    private fun MainActivity.clickAndGetStarted(id: Int): Intent {
        view(id).performClick()
        return shadowOf(this).nextStartedActivity
    }

    private fun MainActivity.assertLoginStarted() {
        assertEquals(LoginActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        assertTrue(isFinishing)
    }

    @Test
    fun startShowsCategoriesTwoARowUnderTheToolbar() {
        val activity = start()
        val grid = activity.view(R.id.listView_greetingcategory) as RecyclerView
        val categories = activity.resources.getStringArray(R.array.greeting_categories)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(categories.size, grid.adapter!!.itemCount)
        assertEquals(categories[0], (grid.getChildAt(0) as TextView).text)
        assertNotNull(activity.supportActionBar)
    }

    @Test
    fun bannerFillsTheScreenWidthAndIsMarkedLoaded() {
        val activity = start()
        val banner = (activity.view(R.id.lly_adbtm) as LinearLayout).getChildAt(0) as AdView
        val metrics = activity.resources.displayMetrics
        // AdSize width is in dp: screen pixels over density, truncated; for example, 720 px at
        // density 2.0 gives 360.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), banner.adSize.width)
        // The load is answered in a posted message, so bannerLoaded is still false until the
        // looper idles.
        idle()
        assertTrue(AppConfig.bannerLoaded)
    }

    @Test
    fun offlineRequestsNoBanner() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Set before setup() because the banner decision is made while the activity is built; an
        // offline start leaves the ad container empty.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val activity = controller.setup().get()
        assertEquals(0, (activity.view(R.id.lly_adbtm) as LinearLayout).childCount)
    }

    @Test
    fun sideMenuOpensOverDimmedOverlayAndCloses() {
        val activity = start()
        activity.view(R.id.btn_menu).performClick()
        assertEquals(View.VISIBLE, activity.view(R.id.nav_view).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.lly_opacity).visibility)
        // The overlay is half transparent while the menu is open; a tap on it closes the menu and
        // puts alpha back to 1.
        assertEquals(0.5f, activity.view(R.id.lly_opacity).alpha)
        activity.view(R.id.lly_opacity).performClick()
        assertEquals(View.GONE, activity.view(R.id.nav_view).visibility)
        assertEquals(View.GONE, activity.view(R.id.lly_opacity).visibility)
        assertEquals(1f, activity.view(R.id.lly_opacity).alpha)
    }

    @Test
    fun shareCarriesReferralCodeWhenLoggedIn() {
        // commit() writes at once, so the session is stored before the activity reads it.
        app.getSharedPreferences(Session.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(Session.KEY_LOGGED_IN, true).putString(Session.KEY_REFERRAL_CODE, "ABC123").commit()
        val share = start().clickAndGetStarted(R.id.nav_share)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Here is my referal code : ABC123."))
        assertTrue(text, text.contains(app.getString(R.string.app_name)))
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=app.uttar.news"))
    }

    @Test
    fun shareHasNoReferralWhenLoggedOut() {
        val text = start().clickAndGetStarted(R.id.nav_share).getStringExtra(Intent.EXTRA_TEXT)!!
        // With no login flag, Session reads false and the text opens with this line, leading space
        // included.
        assertTrue(text, text.startsWith(" I Just Love this App:"))
    }

    @Test
    fun rateOpensTheStorePage() {
        val rate = start().clickAndGetStarted(R.id.nav_rate)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=app.uttar.news", rate.dataString)
    }

    @Test
    fun moreIsShownOnlyForExactlyTrue() {
        assertEquals(View.VISIBLE, start().view(R.id.nav_more).visibility)
        // A capitalised "True" counts as off; a fresh activity is started because the setting is
        // read when the activity is built.
        AppConfig.remoteConfig = RemoteConfig(navMore = "True")
        assertEquals(View.GONE, start().view(R.id.nav_more).visibility)
    }

    @Test
    fun moreShowsTheAdmobInterstitialThenOpensLogin() {
        val activity = start()
        activity.view(R.id.nav_more).performClick()
        // A dialog shows while the interstitial loads; idling lets the load answer, the toast ad
        // show, its close callback run and login open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowToast.showedToast("Ad"))
        activity.assertLoginStarted()
    }

    @Test
    fun moreWhenAdFreeSkipsTheAdAndOpensLogin() {
        // With ad-free on, no ad toast may appear, yet login must still open.
        AppConfig.remoteConfig = RemoteConfig(adFree = "true")
        val activity = start()
        activity.view(R.id.nav_more).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(ShadowToast.showedToast("Ad"))
        activity.assertLoginStarted()
    }

    @Test
    fun moreFallsBackToAudienceNetworkAndOpensLoginEvenWhenBothFail() {
        // An empty AdMob id makes the Google load fail, so the Audience Network placement is
        // loaded and shown instead.
        AppConfig.admobInterstitialId = ""
        AppConfig.fbInterstitialId = "placement"
        val fallback = start()
        fallback.view(R.id.nav_more).performClick()
        idle()
        assertTrue(ShadowToast.showedToast("Ad"))
        fallback.assertLoginStarted()

        // Both ids are empty, so both loads fail; login must still open with no dialog left up.
        AppConfig.fbInterstitialId = ""
        val bothFail = start()
        bothFail.view(R.id.nav_more).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        bothFail.assertLoginStarted()
    }

    @Test
    fun backAsksBeforeExitAndStayKeepsTheScreen() {
        val activity = start()
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The stay and exit buttons belong to the dialog's own layout, so they are looked up on
        // the dialog.
        dialog.findViewById<View>(R.id.btn_stay).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(activity.isFinishing)
    }
}
