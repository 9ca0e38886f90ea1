/*
 * Checks the rules that the user-facing jobs rest on: how addQuizzes mirrors a server response
 * into the ObjectBox store, how the question count and answer order are chosen, the result
 * thresholds, and language choice in Utils.getLangInfoContent. Store checks compare rows as
 * (server id, box id) pairs. A row kept across a sync keeps its box id, and a row that is gone
 * disappears. The screen rules go through the same TestSupport helpers as AppJobsTest and read the
 * text MainActivity shows.
 */
package com.telratra.lincepardinus

import com.google.gson.Gson
import com.telratra.lincepardinus.database.ObjectBoxAdapter
import com.telratra.lincepardinus.database.entities.AnswerOBEntity
import com.telratra.lincepardinus.database.entities.CategoryOBEntity
import com.telratra.lincepardinus.database.entities.DifficultyOBEntity
import com.telratra.lincepardinus.database.entities.QuestionOBEntity
import com.telratra.lincepardinus.database.entities.QuizOBEntity
import com.telratra.lincepardinus.services.entities.CategoryModel
import com.telratra.lincepardinus.services.entities.DifficultyModel
import com.telratra.lincepardinus.services.entities.LangInfo
import com.telratra.lincepardinus.services.entities.QuizResponseDataModel
import com.telratra.lincepardinus.utils.Utils
import com.telratra.lincepardinus.viewmodel.QuizViewModel
import io.objectbox.BoxStore
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.item_answer_view.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /** Every row of the store, as (server id, box id) pairs per entity. */
    private fun BoxStore.rows() = listOf(
        boxFor(QuizOBEntity::class.java).all.map { it.quizID to it.id },
        boxFor(QuestionOBEntity::class.java).all.map { it.questionID to it.id },
        boxFor(AnswerOBEntity::class.java).all.map { it.answerID to it.id },
        boxFor(CategoryOBEntity::class.java).all.map { it.categoryID to it.id },
        boxFor(DifficultyOBEntity::class.java).all.map { it.difficultyID to it.id }
    ).map { it.sortedBy { row -> row.first } }

    @Test
    fun syncUpdatesInPlaceDeletesWhatIsGoneAndKeepsTheStoreOnFailure() {
        val adapter = ObjectBoxAdapter.quiz
        val categories = arrayOf(CategoryModel(1, "general", text("General")), CategoryModel(2, "art", text("Art")))
        val difficulties = arrayOf(DifficultyModel(1, "easy", text("Easy")), DifficultyModel(2, "hard", text("Hard")))
        // The first sync stores quizzes 1 and 2, questions 1 to 3, answers 10 to 12, 20 to 22 and
        // 30 to 32, and two categories and two difficulties.
        adapter.addQuizzes(response(quiz(1, 2, question(1), question(2)), quiz(2, 1, question(3)),
            categories = categories, difficulties = difficulties))
        // The store is reached through a stored entity's __boxStore, so it is the one the adapter
        // writes to.
        val store = adapter.getQuizzes()[0].__boxStore!!
        val first = store.rows()

        // The second sync keeps only quiz 1 with question 1 and answers 10 and 11, category 1
        // under a new slug, and difficulty 1.
        adapter.addQuizzes(response(quiz(1, 3, question(1, answer(10, true), answer(11))),
            categories = arrayOf(CategoryModel(1, "science", text("Science"))),
            difficulties = arrayOf(difficulties[0])))
        val second = store.rows()
        // The server ids left in each box, in rows() order: quiz 1, question 1, answers 10 and 11,
        // category 1, difficulty 1.
        val kept = listOf(listOf(1), listOf(1), listOf(10, 11), listOf(1), listOf(1))
        assertEquals(kept, second.map { rows -> rows.map { it.first } })
        // Every remaining pair must already be in the first snapshot. This means kept rows were
        // updated under the same box id and were not deleted and put again.
        second.forEachIndexed { i, rows -> assertTrue(first[i].containsAll(rows)) }
        val quiz = adapter.getQuizzes().single()
        // numberOfQuestions changes from 2 to 3 and the category slug from general to science, so
        // fields are overwritten on the kept rows.
        assertEquals(3, quiz.numberOfQuestions)
        assertEquals("science", quiz.questions.single().category.target.slug)

        // Null or empty lists leave their boxes alone.
        adapter.addQuizzes(Gson().fromJson("{\"status\":1}", QuizResponseDataModel::class.java))
        adapter.addQuizzes(QuizResponseDataModel(1, 200, emptyArray(), emptyArray(), emptyArray(), "", 0))
        assertEquals(second, store.rows())

        // A failed response keeps the store, and a later call fetches again.
        QuizServer.serve(null)
        // Creating the view model is enough to send one request. That request fails,
        // updateCompleted stays false and the store is untouched.
        val viewModel = QuizViewModel()
        waitUntil { QuizServer.requests == 1 && !viewModel.isUpdating }
        assertFalse(viewModel.updateCompleted)
        assertEquals(second, store.rows())
        QuizServer.serve(response(quiz(4, 1, question(4))))
        // Calling updateQuizBackground fetches again, and the quiz list ends up holding only quiz
        // 4.
        viewModel.updateQuizBackground()
        waitUntil { viewModel.quizList.value?.map { it.quizID } == listOf(4) }
    }

    @Test
    fun questionCountIsCappedAtTheQuestionsAQuizHolds() {
        // Quiz 1 asks for 5 questions but holds 2, so 2 are shown and played. Quiz 2 asks for 1 of
        // its 2, so only 1 is played.
        val activity = open(quiz(1, 5, question(1), question(2)), quiz(2, 1, question(3), question(4)))
        activity.pick(0)
        assertEquals("2 questions", activity.txtStarQuizQuestionsNumber.text)
        activity.startQuiz()
        assertEquals("1/2", activity.txtQuestionNumber.text)

        // Close returns to the selector so that the second quiz can be picked.
        activity.btnCloseQuiz.performClick()
        settle()
        activity.pick(1)
        assertEquals("1 questions", activity.txtStarQuizQuestionsNumber.text)
        activity.startQuiz()
        assertEquals("1/1", activity.txtQuestionNumber.text)
    }

    @Test
    fun answersAreSortedByOrderWhenNotShuffled() {
        // Order values 3, 1 and 2 on answers 1, 2 and 3 put them on screen as 2, 3, 1, since
        // question() leaves shuffle false.
        val activity = open(quiz(1, 1, question(1, answer(1, true, 3), answer(2, order = 1), answer(3, order = 2))))
        activity.startQuiz()
        assertEquals(listOf("answer 2", "answer 3", "answer 1"), activity.answers.map { it.txtAnswerDescription.text })
    }

    @Test
    fun resultThresholds() {
        val activity = open(quiz(1, 2, question(1), question(2)),
            quiz(2, 5, question(3), question(4), question(5), question(6), question(7)),
            quiz(3, 1, question(8)))
        // Picks a quiz, answers in the given pattern, reads the result title, then goes home so
        // the next round starts from the selector.
        fun play(index: Int, vararg correct: Boolean): CharSequence {
            activity.pick(index)
            activity.startQuiz()
            correct.forEach { activity.answer(it) }
            val result = activity.txtResult.text
            activity.btnRestartToHome.performClick()
            settle()
            return result
        }
        // 1 of 2 correct gives Observer, 3 of 5 gives Explorer and 0 of 1 gives Apprentice. Only
        // these three points are checked.
        assertEquals("Observer", play(0, true, false))
        assertEquals("Explorer", play(1, true, true, true, false, false))
        assertEquals("Apprentice", play(2, false))
    }

    @Test
    fun langInfoContentPrefersTheDeviceLanguageThenTheFirstEntry() {
        val texts = arrayOf(LangInfo("en", "English"), LangInfo("es", "Español"))
        val locale = Locale.getDefault()
        // The default locale is swapped here and restored in finally. With es the Spanish entry
        // wins. French matches nothing, so the first entry, English, is used. An empty array gives
        // an empty string.
        try {
            Locale.setDefault(Locale("es", "ES"))
            assertEquals("Español", Utils.getLangInfoContent(texts))
            Locale.setDefault(Locale.FRENCH)
            assertEquals("English", Utils.getLangInfoContent(texts))
            assertEquals("", Utils.getLangInfoContent(emptyArray()))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
