/*
 * Drives MainActivity end to end under Robolectric, one test for each job a user sees: loading,
 * syncing with the server, picking and playing a quiz, the result, the supports panel and the back
 * press. Each test seeds the app through the TestSupport helpers. launch and screen set
 * QuizServer's response before the activity is built, while open stores quizzes in ObjectBox first
 * and then starts against a failing server, so only stored quizzes show. The main looper is
 * advanced by hand: waitUntil covers work finished on other threads, such as the network sync, and
 * settle covers animations and posted delays.
 */
package com.telratra.lincepardinus

import android.net.ConnectivityManager
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.telratra.lincepardinus.database.ObjectBoxAdapter
import com.telratra.lincepardinus.ui.MainActivity
import com.telratra.lincepardinus.viewmodel.QuizViewModel
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.item_answer_view.view.*
import kotlinx.android.synthetic.main.item_quiz_selector_view.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** One test a job of the app, through the app as it joins itself. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {

    @Test
    fun startShowsTheLoadingScreen() {
        // A failing response whose headers arrive two seconds late keeps the first request open,
        // so the loading screen is still up when setup returns and the assertions below run.
        QuizServer.serve(null)
        QuizServer.response.setHeadersDelay(2, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric builds the application class named in the manifest, and this checks that it
        // is AppController.
        assertTrue(RuntimeEnvironment.getApplication() is AppController)
        assertTrue(activity.rlLoading.shown)
        assertFalse(activity.layoutQuizSelector.shown)
        // A server that fails while the network is up is offered again, and again on each failure.
        QuizServer.serve(null)
        // Each round pumps 100 ms of looper time per check until the no-connection screen shows,
        // then taps try again. Running it twice shows that a failed retry also lands on that
        // screen, not only the first sync.
        repeat(2) {
            waitUntil { settle(100); activity.layoutNoConnection.shown }
            settle()
            assertFalse(activity.rlLoading.shown)
            activity.btnNoConnectionTryAgain.performClick()
        }
    }

    @Test
    fun syncMirrorsTheServerIntoTheStoreAndShowsTheQuizzes() {
        // Quiz 1 holds questions 1 and 2, and quiz 2 holds question 3. Each question from
        // question(id) gets answers id*10 to id*10+2 with the first one correct, so question 1 has
        // answers 10, 11 and 12.
        val activity = launch(response(quiz(1, 2, question(1), question(2)), quiz(2, 1, question(3))))
        // The list fills only after the network call returns on another thread, so the looper is
        // pumped until both selector rows exist.
        waitUntil { activity.llQuizList.childCount == 2 }
        settle()
        assertTrue(activity.layoutQuizSelector.shown)
        assertFalse(activity.rlLoading.shown)
        // The last recorded request is the app's getQuiz call. Its body is form-encoded, so
        // data[contentType] arrives as data%5BcontentType%5D.
        val request = QuizServer.last!!
        assertEquals("POST", request.method)
        assertEquals("request=getQuiz&data%5BcontentType%5D=quiz", request.body.readUtf8())
        assertEquals("33", request.getHeader("networkID"))
        assertEquals("YOUR_APPLICATION_ID", request.getHeader("applicationID"))

        // Rows come back in store order, so they are sorted by server id before comparing.
        val quizzes = ObjectBoxAdapter.quiz.getQuizzes().sortedBy { it.quizID }
        assertEquals(listOf("quiz 1", "quiz 2"), quizzes.map { it.description })
        val question = quizzes[0].questions.first { it.questionID == 1 }
        assertEquals(listOf(1, 2), quizzes[0].questions.map { it.questionID }.sorted())
        assertEquals("question 1", question.description)
        assertEquals(listOf(10, 11, 12), question.answers.map { it.answerID }.sorted())
        assertTrue(question.answers.first { it.answerID == 10 }.correctAnswer)
        // Relations are checked from both sides. The answer points back to question 1, and the
        // question points to its category, difficulty and quiz, matched by the slugs and ids that
        // response and quiz in TestSupport build.
        assertEquals(1, question.answers[0].question.target.questionID)
        assertEquals("general", question.category.target.slug)
        assertEquals("easy", question.difficulty.target.slug)
        assertEquals(1, question.quiz.target.quizID)
    }

    @Test
    fun storedQuizzesShowAtOnce() {
        // open fills the store and then meets a failing server, so these two titles can only come
        // from the store.
        val activity = open(quiz(1, 1, question(1)), quiz(2, 1, question(2)))
        assertEquals(listOf("quiz 1", "quiz 2"), activity.llQuizList.children.map { it.btnQuizSelector.text }.toList())
    }

    @Test
    fun noConnectionAndTryAgain() {
        // The active network is saved so it can be restored later. Setting it to null makes
        // Utils.checkNetwork return false, because activeNetworkInfo?.isConnected is then null.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = launch(null)
        // Taken from the activity's ViewModelProvider so that its isUpdating flag can be watched.
        val viewModel = ViewModelProvider(activity).get(QuizViewModel::class.java)
        settle()
        assertTrue(activity.layoutNoConnection.shown)

        // The test expects one request to reach the failing server even with no network. Waiting
        // for that request and for the update to end keeps the tap below from landing mid-update.
        waitUntil { QuizServer.requests == 1 && !viewModel.isUpdating }
        activity.btnNoConnectionTryAgain.performClick()
        settle()
        // With the network still down, the retry ends on the same screen.
        assertTrue(activity.layoutNoConnection.shown)

        // With the network back and two quizzes served, the next try succeeds and the selector
        // replaces the no-connection screen.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        QuizServer.serve(response(quiz(1, 1, question(1)), quiz(2, 1, question(2))))
        activity.btnNoConnectionTryAgain.performClick()
        waitUntil { activity.llQuizList.childCount == 2 }
        settle()
        assertFalse(activity.layoutNoConnection.shown)
        assertTrue(activity.layoutQuizSelector.shown)
    }

    @Test
    fun pickAQuizFromSeveral() {
        // Index 1 is quiz 2, which asks for 2 questions and holds 2, so the start screen reads 2
        // questions.
        val activity = open(quiz(1, 1, question(1)), quiz(2, 2, question(2), question(3)))
        assertFalse(activity.layoutStartQuizView.shown)
        activity.pick(1)
        assertFalse(activity.layoutQuizSelector.shown)
        assertTrue(activity.layoutStartQuizView.shown)
        assertEquals("2 questions", activity.txtStarQuizQuestionsNumber.text)

        // Back on the start screen returns to the selector and hides the start view.
        activity.btnBack.performClick()
        settle()
        assertTrue(activity.layoutQuizSelector.shown)
        assertFalse(activity.layoutStartQuizView.shown)
    }

    @Test
    fun aSingleQuizGoesStraightToItsStart() {
        // With a single stored quiz the selector is skipped. The start screen then has no back
        // button, since there is no list to go back to.
        val activity = open(quiz(1, 1, question(1)))
        assertFalse(activity.layoutQuizSelector.shown)
        assertTrue(activity.layoutStartQuizView.shown)
        assertFalse(activity.btnBack.shown)
        // The count uses a fixed plural, so one question still reads 1 questions.
        assertEquals("1 questions", activity.txtStarQuizQuestionsNumber.text)
    }

    @Test
    fun playShowsTheFirstQuestion() {
        val activity = open(quiz(1, 1, question(1)))
        activity.startQuiz()
        assertTrue(activity.layoutQuestionView.shown)
        assertFalse(activity.layoutStartQuizView.shown)
        assertEquals("1/1", activity.txtQuestionNumber.text)
        assertEquals("question 1", activity.txtQuestionDescription.text)
        // Answers 10, 11 and 12 keep id order because order defaults to the id. They are lettered
        // A, B and C by Utils.getLetter from indexes 0, 1 and 2.
        assertEquals(listOf("A", "B", "C"), activity.answers.map { it.txtAnswerLetter.text })
        assertEquals(listOf("answer 10", "answer 11", "answer 12"), activity.answers.map { it.txtAnswerDescription.text })
    }

    @Test
    fun anAnswerShowsEveryResultThenTheNextQuestion() {
        val activity = open(quiz(1, 2, question(1), question(2)))
        activity.startQuiz()
        // Destructuring takes the two wrong answers of question 1, which are 11 and 12. Tapping
        // one marks the pick red and the untouched wrong one gray.
        val (picked, other) = activity.answers.filter { !it.correctAnswer }
        picked.performClick()
        // After one second every answer shows its result mark in place of its letter, and the
        // counter still reads 1/2. Three more seconds move on to question 2.
        settle(1000)
        assertTrue(activity.answers.all { it.txtAnswerResult.shown && !it.txtAnswerLetter.shown })
        assertEquals(R.drawable.circle_red_color, shadowOf(picked.txtAnswerResult.background).createdFromResId)
        assertEquals(R.drawable.circle_gray_color, shadowOf(other.txtAnswerResult.background).createdFromResId)
        assertEquals("1/2", activity.txtQuestionNumber.text)
        settle(3000)
        assertEquals("2/2", activity.txtQuestionNumber.text)
        // The first answer was wrong and this one is right, so 1 of 2 are correct.
        activity.answer(true)
        assertEquals("1 of 2 correct", activity.txtNumberCorrectAnswers.text)
    }

    @Test
    fun finishShowsTheResultAndGoesHome() {
        // The controller is kept so the activity can be recreated on rotation. screen.get must
        // then be read again for the new instance.
        val screen = openScreen(quiz(1, 1, question(1)), quiz(2, 1, question(2)))
        var activity = screen.get()
        activity.pick(0)
        activity.startQuiz()
        // One wrong answer ends this one-question quiz with none correct.
        activity.answer(false)
        // Turning the phone keeps the result rather than starting the quiz again.
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange recreates the activity under the landscape qualifiers just set.
        screen.configurationChange()
        settle()
        activity = screen.get()
        assertFalse(activity.layoutQuestionView.shown)
        assertTrue(activity.layoutFinishQuiz.shown)
        // 0 of 1 correct gives the lowest result title, Apprentice.
        assertEquals("Apprentice", activity.txtResult.text)
        assertEquals("0 of 1 correct", activity.txtNumberCorrectAnswers.text)

        // Restart returns to the selector with both stored quizzes listed again.
        activity.btnRestartToHome.performClick()
        settle()
        assertFalse(activity.layoutFinishQuiz.shown)
        assertTrue(activity.layoutQuizSelector.shown)
        assertEquals(2, activity.llQuizList.childCount)

        // A quiz without questions ends at once, with none correct.
        val empty = open(quiz(1, 1, question(1)), quiz(2, 1))
        empty.pick(1)
        empty.startQuiz()
        assertFalse(empty.layoutQuestionView.shown)
        assertEquals("Apprentice", empty.txtResult.text)
        assertEquals("0 of 0 correct", empty.txtNumberCorrectAnswers.text)
    }

    @Test
    fun closeLeavesAQuizMidway() {
        val activity = open(quiz(1, 2, question(1), question(2)), quiz(2, 1, question(3)))
        activity.pick(0)
        activity.startQuiz()
        // Tapping close on question 1 of 2 returns to the selector.
        activity.btnCloseQuiz.performClick()
        settle()
        assertFalse(activity.layoutQuestionView.shown)
        assertTrue(activity.layoutQuizSelector.shown)
    }

    @Test
    fun supportsPanelSlidesInAndOut() {
        val activity = open(quiz(1, 1, question(1)))
        // The panel starts pushed down by a positive translationY. The first tap slides it to 0
        // and shows its background, and the second tap slides it back to the same offset and hides
        // the background.
        val hidden = activity.rlSupportsAllContent.translationY
        assertTrue(hidden > 0)
        activity.rlSupportsButton.performClick()
        settle()
        assertEquals(0f, activity.rlSupportsAllContent.translationY)
        assertTrue(activity.rlSupportsBackground.shown)
        activity.rlSupportsButton.performClick()
        settle()
        assertEquals(hidden, activity.rlSupportsAllContent.translationY)
        assertFalse(activity.rlSupportsBackground.shown)
    }

    @Test
    fun backOnceShowsTheSnackbarForTwoSeconds() {
        val activity = open(quiz(1, 1, question(1)))
        // A first back press shows the exit snackbar instead of finishing.
        activity.onBackPressed()
        settle(500)
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Press back again to exit", snackbar.text)
        // Past the two-second window a back press warns again instead of ending the process.
        settle(2000)
        activity.onBackPressed()
        settle(500)
        assertFalse(activity.isFinishing)
    }
}
