/*
 * Draws the activity's whole window into an ARGB bitmap once the main looper settles, and lists
 * visible text depth first, parents before children.
 */
package com.syvalor.news.quotes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The README's start: Robolectric plays the device. It opens MainActivity, prints the text that the
 * screen shows and writes target/main_activity.png. Surefire runs it only when named:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted work, such as the banner's load answer, so its text appears in both the
        // printout and the picture.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        printShown(screen)
        // The decor size comes from setup()'s layout pass; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory; PNG ignores the quality value.
        FileOutputStream("target/main_activity.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/main_activity.png")
    }

    private fun printShown(view: View) {
        // A hidden or gone view hides its whole subtree, even children that are themselves
        // visible.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printShown(view.getChildAt(i))
    }
}
