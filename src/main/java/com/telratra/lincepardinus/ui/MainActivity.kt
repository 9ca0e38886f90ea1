/*
 * Runs a quiz flow inside one activity. It waits for the view model's quiz list, then either shows
 * a selector or, when there is exactly one quiz, goes straight to the start screen. It then loads
 * the chosen quiz's questions, steps through them one at a time and ends on a result screen graded
 * by the share of correct answers. Screens are layouts that fade or slide in and out, and after
 * most transitions blockUI drops touches for one animation duration. The question index, correct
 * count and selected quiz are fields shared by click listeners and delayed handler callbacks.
 */
package com.telratra.lincepardinus.ui

import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.telratra.lincepardinus.R
import com.telratra.lincepardinus.database.entities.QuestionOBEntity
import com.telratra.lincepardinus.database.entities.QuizOBEntity
import com.telratra.lincepardinus.ui.views.AnswerView
import com.telratra.lincepardinus.ui.views.QuizSelectorView
import com.telratra.lincepardinus.utils.fadeIn
import com.telratra.lincepardinus.utils.fadeOut
import com.telratra.lincepardinus.utils.fadeOutAndShow
import com.telratra.lincepardinus.utils.rotate
import com.telratra.lincepardinus.utils.slideDown
import com.telratra.lincepardinus.utils.slideRight
import com.telratra.lincepardinus.utils.slideTo
import com.telratra.lincepardinus.utils.slideUp
import com.telratra.lincepardinus.utils.Utils
import com.telratra.lincepardinus.viewmodel.QuizViewModel
import kotlinx.android.synthetic.main.activity_main.*
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {
    /**
     * How long, in milliseconds, the marked answers stay visible before the current question
     * animates away.
     */
    private val waitTimeToSwitchQuestion = 2500L
    /**
     * Set in onCreate from the platform's medium animation time. It is both the touch-blocking
     * window in blockUI and the pause between the answers sliding down and the next question
     * appearing.
     */
    var animationDuration: Int = 0
    /**
     * Starts as dp and is converted to pixels in place in onCreate. For example, at density 2.0
     * the 300 becomes 600.
     */
    private var layoutSupportsHeight = 300f
    var currentQuizIndex: Int = 0
    /**
     * Read on every touch by dispatchTouchEvent; while false, the whole activity ignores touches.
     */
    var isTouchable = true
    private var correctQuestionsCount: Int = 0
    private var selectedQuiz: QuizOBEntity? = null
    private var quizList = arrayListOf<QuizOBEntity>()
    /**
     * Set by the first non-empty quiz list, so that later emissions of the list no longer reset
     * the screen.
     */
    private var started = false
    /**
     * Whether the supports panel is slid open; flipped on each press of its button.
     */
    private var layoutSupportsVisible = false
    /**
     * Set by the first back press and cleared again 2000 ms later.
     */
    private var doubleBackToExitPressedOnce = false
    private lateinit var quizViewModel: QuizViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<ImageView>(R.id.pleaseWait).rotate()

        layoutSupportsHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            layoutSupportsHeight,
            resources.displayMetrics
        )
        // Pushes the supports content down by its full height, so it stays hidden until slid to 0.
        layoutSupports.findViewById<RelativeLayout>(R.id.rlSupportsAllContent).translationY =
            layoutSupportsHeight
        animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime)

        // initialSetup shows the loading screen, the listeners are attached, and only then does
        // configViewModel start fetching quizzes. Listener calls to the lateinit view model rely
        // on that last step having run.
        initialSetup()
        configButtonActions()
        configViewModel()
    }

    private fun initialSetup() {
        rlLoading.visibility = View.VISIBLE
        layoutStartQuizView.visibility = View.GONE
    }

    private fun configButtonActions() {
        layoutStartQuizView.findViewById<RelativeLayout>(R.id.rlStartQuiz).setOnClickListener {
            layoutStartQuizView.fadeOut()
            layoutSupports.fadeOut()
            // selectQuiz sets selectedQuiz before the start screen is shown. The questions come
            // back through the randomQuestions observer, which calls startQuiz.
            prepareToStartQuiz(selectedQuiz!!)
            blockUI()
        }

        layoutFinishQuiz.findViewById<Button>(R.id.btnRestartToHome).setOnClickListener {
            layoutFinishQuiz.fadeOut()
            showQuizSelector()
            blockUI()
        }

        layoutQuestionView.findViewById<TextView>(R.id.btnCloseQuiz).setOnClickListener {
            layoutQuestionView.fadeOut()
            showQuizSelector()
            blockUI()
        }

        layoutStartQuizView.findViewById<TextView>(R.id.btnBack).setOnClickListener {
            layoutStartQuizView.fadeOutAndShow(layoutQuizSelector)
            blockUI()
        }

        layoutNoConnection.findViewById<Button>(R.id.btnNoConnectionTryAgain).setOnClickListener {
            // With a network, asks the view model to refresh and returns to the loading screen,
            // where the quizList observer picks up the result. Without one, the no-connection
            // screen replays its own fade.
            if (Utils.checkNetwork(this)) {
                quizViewModel.updateQuizBackground()
                layoutNoConnection.fadeOutAndShow(rlLoading)
            } else
                layoutNoConnection.fadeOutAndShow(layoutNoConnection)

            blockUI()
        }

        layoutSupports.findViewById<RelativeLayout>(R.id.rlSupportsButton).setOnClickListener {
            // When open, the content slides back down by layoutSupportsHeight and the background
            // fades out. When closed, the content slides to 0 and the background fades in.
            if (layoutSupportsVisible) {
                layoutSupports.findViewById<RelativeLayout>(R.id.rlSupportsAllContent)
                    .slideTo(layoutSupportsHeight)
                layoutSupports.findViewById<RelativeLayout>(R.id.rlSupportsBackground).fadeOut()
            } else {
                layoutSupports.findViewById<RelativeLayout>(R.id.rlSupportsAllContent).slideTo(0f)
                layoutSupports.findViewById<RelativeLayout>(R.id.rlSupportsBackground).fadeIn()
            }
            layoutSupportsVisible = !layoutSupportsVisible
            blockUI()
        }

        // Swallows clicks on the supports background
        layoutSupports.findViewById<RelativeLayout>(R.id.rlSupportsBackground).setOnClickListener {
        }
    }

    private fun configViewModel() {
        quizViewModel = ViewModelProvider(this).get(QuizViewModel::class.java)

        // Only acts while not started. The first non-empty list is kept and the selector is shown;
        // an empty list leads to the connection check instead.
        quizViewModel.quizList.observe(this, { quizzes ->
            if (!started) {
                if (quizzes.isNotEmpty()) {
                    started = true
                    quizList = quizzes
                    rlLoading.visibility = View.GONE
                    showQuizSelector()
                } else
                    checkInternetConnectionAndUpdate()
            }
        })

        // Each emission starts a new quiz with the questions it carries.
        quizViewModel.randomQuestions.observe(this, { randomQuestions ->
            startQuiz(randomQuestions)
        })

        // Starts loading; the quizList observer above receives the result.
        quizViewModel.getQuizzes()
    }

    private fun showQuizSelector() {
        // Fades in only what is not already visible, so returning from a finished or closed quiz
        // does not replay these fades.
        if (layoutSupports.visibility != View.VISIBLE)
            layoutSupports.fadeIn()

        if (imageViewStartQuizBackground.visibility != View.VISIBLE) {
            imageViewStartQuizBackground.fadeIn()
            blockUI()
        }

        // With a single quiz the selector is skipped. btnBack is left untouched, since only
        // prepareQuizSelection makes it visible.
        if (quizList.size == 1)
            selectQuiz(quizList.first(), false)
        else
            prepareQuizSelection()
    }

    private fun selectQuiz(quizOBEntity: QuizOBEntity, selectedFromSelector: Boolean) {
        selectedQuiz = quizOBEntity
        val nQuestions = quizOBEntity.numberOfQuestions
        // The count shown is capped at the questions the quiz actually has. For example,
        // numberOfQuestions 10 with 7 questions shows 7.
        val nQuestionsSelected = if (nQuestions > quizOBEntity.questions.size)
            quizOBEntity.questions.size
        else
            nQuestions

        layoutStartQuizView.findViewById<TextView>(R.id.txtStarQuizQuestionsNumber).text =
            String.format(getString(R.string.number_questions), nQuestionsSelected)

        // Coming from the selector, the selector fades out as the start screen appears; otherwise
        // the start screen simply fades in.
        if (selectedFromSelector)
            layoutQuizSelector.fadeOutAndShow(layoutStartQuizView)
        else
            layoutStartQuizView.fadeIn()

        blockUI()
    }

    private fun prepareQuizSelection() {
        layoutStartQuizView.findViewById<TextView>(R.id.btnBack).visibility = View.VISIBLE

        val llQuizList = layoutQuizSelector.findViewById<LinearLayout>(R.id.llQuizList)
        // Cleared before rebuilding, so returning to the selector does not add duplicate entries.
        llQuizList.removeAllViews()
        for (quiz in quizList) {
            val quizSelection = QuizSelectorView(this, quiz.description)
            quizSelection.findViewById<Button>(R.id.btnQuizSelector).setOnClickListener {
                layoutQuizSelector.fadeOut()
                blockUI()
                selectQuiz(quiz, true)
            }

            layoutQuizSelector.findViewById<LinearLayout>(R.id.llQuizList).addView(quizSelection)
        }
        layoutQuizSelector.fadeIn()
        blockUI()
    }

    private fun checkInternetConnectionAndUpdate() {
        // With the network up, an empty list while no fetch runs means the fetch failed.
        if (!Utils.checkNetwork(this) || !quizViewModel.isUpdating)
            rlLoading.fadeOutAndShow(layoutNoConnection)
    }

    private fun prepareToStartQuiz(quizObEntity: QuizOBEntity) {
        quizViewModel.getQuestions(quizObEntity)
    }

    private fun startQuiz(questionsList: ArrayList<QuestionOBEntity>) {
        // Both counters restart for every quiz, including a replay of the same one.
        currentQuizIndex = 0
        correctQuestionsCount = 0
        // Shown first, so that a quiz without questions, which showQuestion ends at once, leaves it
        // hidden.
        layoutQuestionView.fadeIn()
        showQuestion(0, questionsList)
        imageViewStartQuizBackground.fadeOut()
        blockUI()
    }

    fun showQuestion(index: Int, questionsList: ArrayList<QuestionOBEntity>) {
        // An index past the end finishes the quiz; with an empty list, index 0 finishes it at
        // once.
        if (index < questionsList.size) {
            layoutQuestionView.findViewById<TextView>(R.id.txtQuestionDescription).fadeIn()
            layoutQuestionView.findViewById<LinearLayout>(R.id.llAnswersList).removeAllViews()
            layoutQuestionView.findViewById<TextView>(R.id.txtQuestionNumber).text =
                "${index + 1}/${questionsList.size}"
            val question = questionsList[index]
            layoutQuestionView.findViewById<TextView>(R.id.txtQuestionDescription).text =
                question.description
            // shuffle reorders the question's own answer list in place; otherwise the list is
            // sorted by order. A list with one answer is left as it is.
            if (question.shuffle)
                question.answers.shuffle()
            else if (question.answers.size > 1)
                question.answers.sortBy { it.order }

            for (answerIndex in question.answers.indices) {
                // The letter comes from the position after shuffling or sorting, so letters follow
                // the order on screen.
                val answerLetter = Utils.getLetter(answerIndex)
                val answer = question.answers[answerIndex]
                val answerView = AnswerView(this, answerLetter, answer)
                // The tapped view is marked as selected and counted if correct. showAnswerResults
                // then clears isTouchable, so a second tap cannot count again.
                answerView.setOnClickListener {
                    answerView.selectedAnswer = true
                    if (answerView.correctAnswer)
                        correctQuestionsCount++
                    showAnswerResults(questionsList)
                }

                layoutQuestionView.findViewById<LinearLayout>(R.id.llAnswersList)
                    .addView(answerView)
            }
            layoutQuestionView.findViewById<ScrollView>(R.id.scrollAnswers).slideUp()
        } else {
            layoutQuestionView.visibility = View.GONE
            finishQuiz(correctQuestionsCount, questionsList.size)
        }
    }

    private fun showAnswerResults(questionList: ArrayList<QuestionOBEntity>) {
        isTouchable = false
        // Every answer view shows its result, not just the one that was tapped.
        val answerList = layoutQuestionView.findViewById<LinearLayout>(R.id.llAnswersList).children
        for (answerView in answerList) {
            if (answerView is AnswerView)
                answerView.showResult()
        }
        // Two-stage timing: after waitTimeToSwitchQuestion the question fades out and the answers
        // slide down. After a further animationDuration, the index advances, touches are restored
        // and the next question is shown.
        Handler().postDelayed({
            layoutQuestionView.findViewById<TextView>(R.id.txtQuestionDescription).fadeOut()
            layoutQuestionView.findViewById<ScrollView>(R.id.scrollAnswers).slideDown()

            Handler().postDelayed({
                currentQuizIndex++
                isTouchable = true
                showQuestion(currentQuizIndex, questionList)
            }, animationDuration.toLong())
        }, waitTimeToSwitchQuestion)
    }

    private fun finishQuiz(correctQuestions: Int, totalQuestions: Int) {
        // For example 3 of 5 gives 0.6, which is explorer; 2 of 5 gives 0.4, observer; 0 correct,
        // even of 0 questions, gives apprentice.
        val performance = correctQuestions.toDouble() / totalQuestions
        // Tested before performance, so with zero questions the NaN from dividing 0.0 by 0 is
        // never compared.
        if (correctQuestions <= 0)
            layoutFinishQuiz.findViewById<TextView>(R.id.txtResult).text =
                getString(R.string.apprentice)
        else if (performance < 0.6)
            layoutFinishQuiz.findViewById<TextView>(R.id.txtResult).text =
                getString(R.string.observer)
        else
            layoutFinishQuiz.findViewById<TextView>(R.id.txtResult).text =
                getString(R.string.explorer)

        layoutFinishQuiz.findViewById<TextView>(R.id.txtNumberCorrectAnswers).text =
            String.format(getString(R.string.x_correct_questions), correctQuestions, totalQuestions)

        layoutFinishQuiz.fadeIn()
        blockUI()
        layoutFinishQuiz.findViewById<ImageView>(R.id.imageViewExplorer).slideRight()
    }

    /**
     * Returning false without calling super drops the event, so no view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
        if (isTouchable)
            super.dispatchTouchEvent(ev)
        else
            false

    override fun onBackPressed() {
        // A second press within 2000 ms of the first finishes the activity and ends the process.
        if (doubleBackToExitPressedOnce) {
            finish()
            exitProcess(0)
        }

        doubleBackToExitPressedOnce = true
        Snackbar.make(findViewById<ConstraintLayout>(R.id.mainParentView), getString(R.string.click_back_again), Snackbar.LENGTH_LONG).show()
        // Clears the flag after 2000 ms, so a press after that only shows the snackbar again.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    /**
     * Clears isTouchable and posts its restore after animationDuration milliseconds. Each call
     * posts a separate restore.
     */
    fun blockUI() {
        isTouchable = false
        Handler().postDelayed({
            isTouchable = true
        }, animationDuration.toLong())
    }
}
