package com.telratra.lincepardinus

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telratra.lincepardinus.ui.MainActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start on its host here, Robolectric: launches it as a phone would, waits for the sync
 * with the quiz server named by -Dservices.url, and prints what the screen shows. Not part of the
 * test run: mvn -B -q test -Dtest=AppStart -Dservices.url=http://127.0.0.1:8089/
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java)
            .create().start().resume().visible().get()
        try {
            waitUntil { !activity.rlLoading.shown }
        } catch (e: IllegalStateException) {
            println("No answer from the quiz server")
        }
        settle()
        val texts = ArrayList<Pair<IntArray, String>>()
        fun collect(view: View) {
            if (!view.shown) return
            if (view is TextView && view.text.isNotEmpty()) {
                texts.add(IntArray(2).also { view.getLocationOnScreen(it) } to view.text.toString())
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.mainParentView)
        texts.sortedWith(compareBy({ it.first[1] }, { it.first[0] })).forEach { println(it.second) }
    }
}
