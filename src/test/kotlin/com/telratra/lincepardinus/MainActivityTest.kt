package com.telratra.lincepardinus

import android.widget.LinearLayout
import com.telratra.lincepardinus.database.ObjectBoxAdapter
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTheLoadingScreen() {
        val activity = launch(null)
        assertTrue(RuntimeEnvironment.getApplication() is AppController)
        assertTrue(activity.rlLoading.shown)
        assertTrue(!activity.layoutQuizSelector.shown)
    }

    @Test
    fun syncFillsTheSelector() {
        val activity = launch(response(quiz(1, 2, question(1), question(2)), quiz(2, 1, question(3))))
        waitUntil { activity.llQuizList.childCount == 2 }
        settle()
        assertTrue(activity.layoutQuizSelector.shown)
        assertEquals(2, ObjectBoxAdapter.quiz.getQuizzes().size)
    }
}
