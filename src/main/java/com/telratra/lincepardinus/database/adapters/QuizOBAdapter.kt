/*
 * Copies a quiz service response into ObjectBox. Categories, difficulties, quizzes, questions and
 * answers are each inserted or updated by their service ID. Stored rows whose IDs were missing
 * from the response are then removed. addQuizzes is the entry point: it syncs categories and
 * difficulties first, so that addQuestion can link each question to them through getCategory and
 * getDifficulty. Questions and answers are put one by one as they are built, while quizzes are put
 * in one batch afterwards and then get their question relations applied. Lookups and writes catch
 * exceptions and then log, or return null, an empty list or a new entity, so a failure leaves
 * partial data instead of stopping the sync.
 */
package com.telratra.lincepardinus.database.adapters

import android.util.Log

import com.telratra.lincepardinus.database.entities.AnswerOBEntity
import com.telratra.lincepardinus.database.entities.AnswerOBEntity_
import com.telratra.lincepardinus.database.entities.CategoryOBEntity
import com.telratra.lincepardinus.database.entities.CategoryOBEntity_
import com.telratra.lincepardinus.database.entities.DifficultyOBEntity
import com.telratra.lincepardinus.database.entities.DifficultyOBEntity_
import com.telratra.lincepardinus.database.entities.QuestionOBEntity
import com.telratra.lincepardinus.database.entities.QuestionOBEntity_
import com.telratra.lincepardinus.database.entities.QuizOBEntity
import com.telratra.lincepardinus.database.entities.QuizOBEntity_
import com.telratra.lincepardinus.services.entities.AnswerModel
import com.telratra.lincepardinus.services.entities.CategoryModel
import com.telratra.lincepardinus.services.entities.DifficultyModel
import com.telratra.lincepardinus.services.entities.QuestionModel
import com.telratra.lincepardinus.services.entities.QuizResponseDataModel
import com.telratra.lincepardinus.utils.Utils

import io.objectbox.BoxStore

/**
 * Takes the shared BoxStore and opens one Box per entity type, and every call reuses these boxes.
 */
class QuizOBAdapter(store: BoxStore) {

    private val quizBox = store.boxFor(QuizOBEntity::class.java)
    private val questionsBox = store.boxFor(QuestionOBEntity::class.java)
    private val answersBox = store.boxFor(AnswerOBEntity::class.java)
    private val categoriesBox = store.boxFor(CategoryOBEntity::class.java)
    private val difficultiesBox = store.boxFor(DifficultyOBEntity::class.java)

    //Category
    private fun getCategories(): ArrayList<CategoryOBEntity> {
        // Returns every stored category. On a query error it logs and returns an empty list, so
        // the delete pass in addCategories then removes nothing.
        return try {
            val query = categoriesBox
                .query()
                .build()
            ArrayList(query.find())
        } catch (e: Exception) {
            Log.d("ObjectBoxError","Error getting categories: ${e.message}")
            ArrayList<CategoryOBEntity>()
        }
    }

    private fun getCategory(categoryID: Int): CategoryOBEntity? {
        return try {
            // Matches on the service ID, not the ObjectBox ID, with the Int widened to Long for
            // the query. A miss or a query failure gives null, which addCategories treats as
            // "create new" and addQuestion as "no link".
            categoriesBox
                .query()
                .equal(CategoryOBEntity_.categoryID, categoryID.toLong())
                .build()
                .findFirst()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Inserts or updates categories by service ID, then deletes every stored category whose ID is
     * not in the incoming list. Example: stored 1,2,3 and incoming 2,4 gives 2 updated, 4 created,
     * and 1 and 3 removed.
     */
    private fun addCategories(categoryList: ArrayList<CategoryModel>) {
        val updateList: ArrayList<CategoryOBEntity> = ArrayList()
        val newIds: ArrayList<Int> = ArrayList()

        for (category in categoryList) {
            newIds.add(category.id)
            // Reusing the found entity keeps its ObjectBox ID, so put overwrites that row instead
            // of adding a second one.
            val categoryOB = (getCategory(category.id)?: CategoryOBEntity()).apply {
                categoryID = category.id
                slug = category.slug
                description = Utils.getLangInfoContent(category.description)
            }
            updateList.add(categoryOB)
        }

        try {
            // One batch put. If it fails, the delete pass below still runs.
            categoriesBox.put(updateList)
        } catch (e: Exception) {
            Log.d("ObjectBoxError","Error add categories: ${e.message}")
        }

        // Runs after the put, so newly created rows are listed too, and they are kept because
        // their IDs are in newIds.
        for (cat in getCategories()) {
            if (!newIds.contains(cat.categoryID)) {
                try {
                    categoriesBox.remove(cat)
                } catch (e: Exception) {
                    Log.d("ObjectBoxError","Delete category with ID ${cat.categoryID} error: ${e.message}")
                }
            }
        }
    }

    //Difficulty
    private fun getDifficulties(): ArrayList<DifficultyOBEntity> {
        return try {
            val query = difficultiesBox
                .query()
                .build()
            ArrayList(query.find())
        } catch (e: Exception) {
            Log.d("ObjectBoxError","Error getting difficulties: ${e.message}")
            ArrayList<DifficultyOBEntity>()
        }
    }

    private fun getDifficulty(difficultyID: Int): DifficultyOBEntity? {
        return try {
            difficultiesBox
                .query()
                .equal(DifficultyOBEntity_.difficultyID, difficultyID.toLong())
                .build()
                .findFirst()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same insert-or-update-then-delete flow as addCategories, applied to difficulties and keyed
     * by difficultyID.
     */
    private fun addDifficulties(difficultiesList: ArrayList<DifficultyModel>) {
        val updateList: ArrayList<DifficultyOBEntity> = ArrayList()
        val newIds: ArrayList<Int> = ArrayList()

        for (difficulty in difficultiesList) {
            newIds.add(difficulty.id)
            // An existing row is reused so that its ObjectBox ID is kept and put overwrites it.
            val difficultyOB = (getDifficulty(difficulty.id)?: DifficultyOBEntity()).apply {
                difficultyID = difficulty.id
                slug = difficulty.slug
                description = Utils.getLangInfoContent(difficulty.description)
            }
            updateList.add(difficultyOB)
        }

        try {
            difficultiesBox.put(updateList)
        } catch (e: Exception) {
            Log.d("ObjectBoxError","Error add difficulties: ${e.message}")
        }

        // Deletes stored difficulties whose ID did not arrive. If the read fails it yields an
        // empty list and nothing is deleted.
        for (diff in getDifficulties()) {
            if (!newIds.contains(diff.difficultyID)) {
                try {
                    difficultiesBox.remove(diff)
                } catch (e: Exception) {
                    Log.d("ObjectBoxError","Delete difficulty with ID ${diff.difficultyID} error: ${e.message}")
                }
            }
        }
    }

    //QUIZ
    fun getQuizzes(): ArrayList<QuizOBEntity> {
        // Public read of all stored quizzes. A query error is logged and yields an empty list.
        return try {
            val query = quizBox
                .query()
                .build()

            ArrayList(query.find())

        } catch (e: Exception) {
            Log.d("ObjectBoxError","Error getting quiz: ${e.message}")
            ArrayList<QuizOBEntity>()
        }
    }

    /**
     * Never returns null: a miss or a failed lookup yields a new unsaved entity, which the batch
     * put in addQuizzes then inserts.
     */
    private fun getQuizIfExists(quizID: Int): QuizOBEntity {
        return try {
            quizBox.query()
                .equal(QuizOBEntity_.quizID, quizID.toLong())
                .build()
                .findFirst() ?: QuizOBEntity()
        } catch (e: Exception) {
            QuizOBEntity()
        }
    }

    /**
     * Categories and difficulties are synced before quizzes because addQuestion looks them up to
     * link questions. A null or empty list skips that sync and leaves the stored rows untouched.
     */
    fun addQuizzes(quizServiceResponse: QuizResponseDataModel) {

        //Categories
        if (!quizServiceResponse.categories.isNullOrEmpty()) {
            val categoryList: ArrayList<CategoryModel> = ArrayList(quizServiceResponse.categories.toList())
            addCategories(categoryList)
        }

        //Difficulties
        if (!quizServiceResponse.difficulties.isNullOrEmpty()) {
            val difficultyList: ArrayList<DifficultyModel> = ArrayList(quizServiceResponse.difficulties.toList())
            addDifficulties(difficultyList)
        }

        //QUIZ
        if (quizServiceResponse.quiz.isNullOrEmpty()) {
            // With no quizzes the method stops here, before any question, answer or quiz is
            // deleted, so the stored quizzes stay as they are.
            return
        }

        val updateList: ArrayList<QuizOBEntity> = ArrayList()
        // These IDs are collected across all quizzes in the response. The delete passes below keep
        // only rows whose service ID appears in them.
        val newQuizIds: ArrayList<Int> = ArrayList()
        val newQuestionsIds: ArrayList<Int> = ArrayList()
        val newAnswersIds: ArrayList<Int> = ArrayList()

        for (quiz in quizServiceResponse.quiz) {
            newQuizIds.add(quiz.id)
            val quizOB = getQuizIfExists(quiz.id).apply {
                quizID = quiz.id
                image = quiz.image?:""
                numberOfQuestions = quiz.numberOfQuestions
                increasingDifficulty = quiz.increasingDifficulty
                description = Utils.getLangInfoContent(quiz.description)
            }

            //Questions
            val questions = ArrayList(quizOB.questions)
            // Copies the relation and then clears it, so the quiz's question list is rebuilt only
            // from this response. Detached questions are not deleted here. The question delete
            // pass removes them if their IDs are gone.
            quizOB.questions.removeAll(questions.toSet())

            // A null or empty question list leaves the quiz with no linked questions.
            if (quiz.questions != null && quiz.questions.isNotEmpty()) {
                for (question in quiz.questions) {
                    newQuestionsIds.add(question.id)
                    // addQuestion has already stored the question and its answers. It returns the
                    // answer IDs so those answers survive the answer delete pass.
                    val (questionOB, ansList) = addQuestion(quizOB, question)
                    newAnswersIds.addAll(ansList)
                    quizOB.questions.add(questionOB)
                }
            }

            updateList.add(quizOB)
        }

        try {
            // Quizzes are put before their question relations are applied, so that each new quiz
            // has an ObjectBox ID for the relation to refer to.
            quizBox.put(updateList)

            for (quiz in updateList) {
                try {
                    // A failure is logged per quiz, so the other quizzes' relations are still
                    // applied.
                    quiz.questions.applyChangesToDb()
                } catch (e: Exception) {
                    Log.d("ObjectBoxError","QuizID: ${quiz.quizID} -> Error apply questions: ${e.message}")
                }
            }

        } catch (e: Exception) {
            Log.d("ObjectBoxError","Error add quiz: ${e.message}")
        }

        //Delete answers
        for (answer in getAnswers()) {
            // Deletes answers that appear under no question in this response, including answers of
            // dropped questions. Example: stored answers 10,11,12 and response answers 11,13 gives
            // 10 and 12 removed.
            if (!newAnswersIds.contains(answer.answerID)) {
                try {
                    answersBox.remove(answer)
                } catch (e: Exception) {
                    Log.d("ObjectBoxError","Delete answer with ID ${answer.answerID} error: ${e.message}")
                }
            }
        }

        //Delete questions
        for (questionOB in getQuestions()) {
            // Deletes questions absent from every quiz in the response. This covers questions
            // detached above as well as questions of quizzes that are about to be removed.
            if (!newQuestionsIds.contains(questionOB.questionID)) {
                try {
                    questionsBox.remove(questionOB)
                } catch (e: Exception) {
                    Log.d("ObjectBoxError","Delete question with ID ${questionOB.questionID} error: ${e.message}")
                }
            }
        }

        //Delete quiz
        for (quiz in getQuizzes()) {
            // Quizzes absent from the response are removed last, after their questions and answers
            // have been handled in their own boxes.
            if (!newQuizIds.contains(quiz.quizID)) {
                try {
                    quizBox.remove(quiz)
                } catch (e: Exception) {
                    Log.d("ObjectBoxError","Delete quiz with ID ${quiz.quizID} error: ${e.message}")
                }
            }
        }
    }

    //QUESTION
    private fun getQuestions(): ArrayList<QuestionOBEntity> {
        // Unlike the quiz and category reads, a failure here is not logged. The empty result makes
        // the question delete pass remove nothing.
        return try {
            val query = questionsBox
                .query()
                .build()

            ArrayList(query.find())

        } catch (e: Exception) {
            ArrayList<QuestionOBEntity>()
        }
    }

    private fun getQuestionIfExists(questionID: Int): QuestionOBEntity {
        // Never returns null: a miss or an error gives a new unsaved question, which addQuestion
        // then puts.
        return try {
            questionsBox.query()
                .equal(QuestionOBEntity_.questionID, questionID.toLong())
                .build()
                .findFirst() ?: QuestionOBEntity()
        } catch (e: Exception) {
            QuestionOBEntity()
        }
    }

    /**
     * Public lookup by service question IDs with an IN query. IDs with no stored row are simply
     * absent, so the result can be shorter than the input, and its order is not tied to the array.
     * Errors yield an empty list.
     */
    fun getQuestionByIds(questionIDs: IntArray): ArrayList<QuestionOBEntity> {
        return try {
            val query = questionsBox.query()
                .`in`(QuestionOBEntity_.questionID, questionIDs)
                .build()

            ArrayList(query.find())
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /**
     * Inserts or updates one question, links it to its quiz, category and difficulty, rebuilds its
     * answer list and stores it. Returns the question and the answer IDs it saw. It runs inside
     * the quiz loop, before the quiz itself is put.
     */
    private fun addQuestion(quizOB: QuizOBEntity, question: QuestionModel): Pair<QuestionOBEntity, ArrayList<Int>> {
        val answersIds: ArrayList<Int> = ArrayList()

        val questionOB = getQuestionIfExists(question.id).apply {
            questionID = question.id
            shuffle = question.shuffle
            // A missing category or difficulty gives a null target, so the question is kept
            // without that link.
            category.target = getCategory(question.category)
            difficulty.target = getDifficulty(question.difficulty)
            description = Utils.getLangInfoContent(question.description)

            this.quiz.target = quizOB
        }

        //Answers
        val answers = ArrayList(questionOB.answers)
        // Clears the answer relation so that it holds only this response's answers. Removed
        // answers stay in the box until the answer delete pass in addQuizzes.
        questionOB.answers.removeAll(answers.toSet())

        if (question.answers != null && question.answers.isNotEmpty()) {
            for (answer in question.answers) {
                answersIds.add(answer.id)
                val answerOB = addAnswer(questionOB, answer)
                questionOB.answers.add(answerOB)
            }
        }

        try {
            // The question is put before its answer relation is applied so that the relation has a
            // stored owner. If this put fails, answer linking is skipped.
            questionsBox.put(questionOB)
            try {
                questionOB.answers.applyChangesToDb()
            } catch (e: Exception) {
                Log.d("ObjectBoxError","QuestionID: ${questionOB.questionID} -> Error apply answers: ${e.message}")
            }
        } catch (e: Exception) {
            Log.d("ObjectBoxError","Error add question with ID ${questionOB.questionID}: ${e.message}")
        }

        // The answer IDs are returned even if the put failed, so those answers are still kept by
        // the delete pass.
        return Pair(questionOB, answersIds)
    }

    //ANSWER
    private fun getAnswers(): ArrayList<AnswerOBEntity> {
        // A failure here is not logged and gives an empty list, so the answer delete pass then
        // removes nothing.
        return try {
            val query = answersBox
                .query()
                .build()

            ArrayList(query.find())
        } catch (e: Exception) {
            ArrayList<AnswerOBEntity>()
        }
    }

    private fun getAnswerIfExists(answerID: Int): AnswerOBEntity {
        // Never returns null: a miss or an error gives a new unsaved answer, which addAnswer then
        // puts.
        return try {
            answersBox.query()
                .equal(AnswerOBEntity_.answerID, answerID.toLong())
                .build()
                .findFirst() ?: AnswerOBEntity()

        } catch (e: Exception) {
            AnswerOBEntity()
        }
    }

    private fun addAnswer(questionOB: QuestionOBEntity,
                          answer: AnswerModel): AnswerOBEntity {
        // Matches by service answer ID and points the answer back at its question. The caller adds
        // the result to the question's answer list.
        val answerOB = getAnswerIfExists(answer.id).apply {
            answerID = answer.id
            correctAnswer = answer.correctAnswer
            order = answer.order
            description = Utils.getLangInfoContent(answer.description)

            this.question.target = questionOB
        }

        try {
            // A failed put is logged and the unsaved entity is still returned, so it is still
            // added to the question's answer list.
            answersBox.put(answerOB)
        } catch (e: Exception) {
            Log.d("ObjectBoxError","Error add answer with ID ${answerOB.answerID}: ${e.message}")
        }

        return answerOB
    }
}
