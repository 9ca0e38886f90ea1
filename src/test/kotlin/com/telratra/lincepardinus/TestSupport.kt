/*
 * Shared fixtures for the Robolectric tests. QuizServer runs a MockWebServer, puts its URL into
 * the services.url property, and lets each test choose the reply through serve. Small builders
 * make models with predictable ids and English and Spanish text, and response wraps them as a sync
 * payload. screen, launch, open and openScreen start MainActivity either against the server or
 * from quizzes already stored. waitUntil and settle move the main looper on, and the MainActivity
 * extensions tap through the screens and settle after each tap.
 */
package com.telratra.lincepardinus

import android.os.Looper
import android.view.View
import androidx.core.view.children
import com.google.gson.Gson
import com.telratra.lincepardinus.database.ObjectBoxAdapter
import com.telratra.lincepardinus.services.entities.AnswerModel
import com.telratra.lincepardinus.services.entities.CategoryModel
import com.telratra.lincepardinus.services.entities.DifficultyModel
import com.telratra.lincepardinus.services.entities.LangInfo
import com.telratra.lincepardinus.services.entities.QuestionModel
import com.telratra.lincepardinus.services.entities.QuizModel
import com.telratra.lincepardinus.services.entities.QuizResponseDataModel
import com.telratra.lincepardinus.services.entities.QuizResponseModel
import com.telratra.lincepardinus.ui.MainActivity
import com.telratra.lincepardinus.ui.views.AnswerView
import com.telratra.lincepardinus.ui.views.QuizSelectorView
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.item_quiz_selector_view.view.*
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The quiz server the app talks to in tests: one per JVM, since Services reads services.url once.
 * Each test sets the response it serves.
 */
object QuizServer {
    /**
     * Shared between the test thread and the server's dispatch thread. It starts as a 500 until
     * serve is called.
     */
    @Volatile var response: MockResponse = MockResponse().setResponseCode(500)
    @Volatile var requests = 0
    @Volatile var last: RecordedRequest? = null
    /**
     * Every request, whatever its path, is counted, kept as last and given the current response.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests++
                last = request
                return response
            }
        }
        start()
    }

    /**
     * Initializers run in order, so the server is already started when its URL is read here. Any
     * first use of QuizServer, such as serve before an activity is built, runs this setup.
     */
    init {
        System.setProperty("services.url", server.url("/").toString())
    }

    /**
     * Resets the request count for the new case. Null gives a 500, and any data gives a 200 whose
     * JSON body wraps it in QuizResponseModel.
     */
    fun serve(data: QuizResponseDataModel?) {
        requests = 0
        response = if (data == null) MockResponse().setResponseCode(500)
        else MockResponse().setBody(Gson().toJson(QuizResponseModel(data)))
    }
}

/**
 * The Spanish entry comes first and the English one second. For example, text("quiz 1") gives "es
 * quiz 1" and "quiz 1", and the tests expect the English one.
 */
fun text(en: String) = arrayOf(LangInfo("es", "es $en"), LangInfo("en", en))

/**
 * order defaults to the id, so unshuffled answers keep id order unless an order is given.
 */
fun answer(id: Int, correct: Boolean = false, order: Int = id) =
    AnswerModel(id, correct, order, text("answer $id"))

fun question(id: Int, vararg answers: AnswerModel, shuffle: Boolean = false) =
    QuestionModel(id, shuffle, 1, 1, text("question $id"), arrayOf(*answers))

/** A question whose first of three answers is the correct one. */
fun question(id: Int) = question(id, answer(id * 10, true), answer(id * 10 + 1), answer(id * 10 + 2))

/**
 * numberOfQuestions may differ from the number of questions passed, and RulesTest relies on this.
 */
fun quiz(id: Int, numberOfQuestions: Int, vararg questions: QuestionModel) =
    QuizModel(id, numberOfQuestions, false, null, text("quiz $id"), arrayOf(*questions))

/**
 * The defaults give one category and one difficulty, both with id 1, with the slugs general and
 * easy that the sync test checks.
 */
fun response(
    vararg quizzes: QuizModel,
    categories: Array<CategoryModel> = arrayOf(CategoryModel(1, "general", text("General"))),
    difficulties: Array<DifficultyModel> = arrayOf(DifficultyModel(1, "easy", text("Easy")))
) = QuizResponseDataModel(1, 200, categories, difficulties, arrayOf(*quizzes), "", 0)

/** Runs the main looper's due work until the condition holds, for at most ten seconds. */
fun waitUntil(condition: () -> Boolean) {
    // A wall-clock deadline is used because the condition often waits on a real background thread.
    // Each pass runs due looper work, then sleeps 10 ms so that thread can progress.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Lets every pending animation and delay run out. */
fun settle(millis: Long = 3000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * The response is set before the activity is built so that the first sync gets it. setup takes the
 * activity through create, start, resume and visible.
 */
fun screen(data: QuizResponseDataModel?): ActivityController<MainActivity> {
    QuizServer.serve(data)
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

fun launch(data: QuizResponseDataModel?): MainActivity = screen(data).get()

/**
 * Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
 */
val View.shown get() = visibility == View.VISIBLE

/** Stores the quizzes as a sync would, then opens the app against a server that fails. */
fun openScreen(vararg quizzes: QuizModel): ActivityController<MainActivity> {
    // Stores through the same addQuizzes the sync uses. It then opens against a 500 so only stored
    // quizzes show, and settle lets the opening work finish.
    ObjectBoxAdapter.quiz.addQuizzes(response(*quizzes))
    return screen(null).also { settle() }
}

fun open(vararg quizzes: QuizModel): MainActivity = openScreen(*quizzes).get()

/**
 * index is the position in the selector list, so 0 is the first quiz.
 */
fun MainActivity.pick(index: Int) {
    (llQuizList.getChildAt(index) as QuizSelectorView).btnQuizSelector.performClick()
    settle()
}

fun MainActivity.startQuiz() {
    rlStartQuiz.performClick()
    settle()
}

/**
 * Lists the answers in screen order, cast to AnswerView so that correctAnswer can be read.
 */
val MainActivity.answers get() = llAnswersList.children.map { it as AnswerView }.toList()

/** Taps a correct or a wrong answer and waits for the next question. */
fun MainActivity.answer(correct: Boolean) {
    // Taps the first matching answer. 4000 ms covers the delay before the next question, which
    // AppJobsTest shows falls between 1 and 4 seconds after a tap.
    answers.first { it.correctAnswer == correct }.performClick()
    settle(4000)
}
