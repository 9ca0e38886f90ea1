/*
 * Keeps a list of quizzes and random question picks for observers. Construction starts a one-time
 * download on a pool thread. A successful download is stored through ObjectBoxAdapter, and the
 * list is reloaded on the main thread. A failed download publishes what is already stored. The
 * plain flags isUpdating and updateCompleted are shared with the callbacks and stop repeat
 * downloads.
 */
package com.telratra.lincepardinus.viewmodel

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telratra.lincepardinus.database.ObjectBoxAdapter
import com.telratra.lincepardinus.database.entities.QuestionOBEntity
import com.telratra.lincepardinus.database.entities.QuizOBEntity
import com.telratra.lincepardinus.services.Services
import com.telratra.lincepardinus.services.entities.QuizResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Collections

class QuizViewModel : ViewModel() {
    var updateCompleted = false
    var isUpdating = false
    var quizList = MutableLiveData<ArrayList<QuizOBEntity>>()
    var randomQuestions = MutableLiveData<ArrayList<QuestionOBEntity>>()

    init {
        updateQuizBackground()
    }

    fun getQuizzes() {
        quizList.value = ObjectBoxAdapter.quiz.getQuizzes()
    }

    fun updateQuizBackground() {
        // A download starts only if none is running and none has succeeded yet; onFailure clears
        // updateCompleted, so a later call can retry.
        if (!isUpdating && !updateCompleted) {
            isUpdating = true
            AsyncTask.THREAD_POOL_EXECUTOR.execute(object : Runnable {
                override fun run() {
                    val quizResponseModelCall: Call<QuizResponseModel> = Services.quizService.getQuiz()
                    quizResponseModelCall.enqueue(object : Callback<QuizResponseModel> {
                        override fun onResponse(
                            call: Call<QuizResponseModel>,
                            response: Response<QuizResponseModel>
                        ) {
                            if (response.isSuccessful && response.body() != null) {
                                ObjectBoxAdapter.quiz.addQuizzes(response.body()!!.data)
                                // Set before isUpdating is cleared, so the check below skips a
                                // second post on success.
                                updateCompleted = true
                                // checkContent assigns value directly, which must happen on the
                                // main thread, so it is posted to the main looper.
                                Handler(Looper.getMainLooper()).post(object : Runnable {
                                    override fun run() {
                                        checkContent()
                                    }
                                })
                            }
                            isUpdating = false
                            // A failed or empty response refreshes the list too, so the screen can
                            // offer a retry instead of waiting.
                            if (!updateCompleted) quizList.postValue(ObjectBoxAdapter.quiz.getQuizzes())
                        }

                        override fun onFailure(
                            call: Call<QuizResponseModel>,
                            t: Throwable
                        ) {
                            updateCompleted = false
                            isUpdating = false
                            // postValue is used because this may run off the main thread.
                            quizList.postValue(ObjectBoxAdapter.quiz.getQuizzes())
                        }
                    })
                }
            })
        }
    }

    /**
     * Assigns value synchronously, so callers must be on the main thread.
     */
    fun checkContent() {
        quizList.value = ObjectBoxAdapter.quiz.getQuizzes()
    }

    fun getQuestions(quizOBEntity: QuizOBEntity) {
        // Shuffles the entity's own list in place, so its question order stays changed afterwards.
        Collections.shuffle(quizOBEntity.questions)
        // Takes the smaller of the two counts: numberOfQuestions 10 with 6 questions gives 6, and
        // numberOfQuestions 5 gives 5.
        val pickedQuestions = quizOBEntity.questions.subList(
            0,
            if (quizOBEntity.numberOfQuestions > quizOBEntity.questions.size)
                quizOBEntity.questions.size
            else
                quizOBEntity.numberOfQuestions
        )
        // The copy detaches the result from the subList view, which is backed by the shuffled
        // list.
        randomQuestions.value = ArrayList(pickedQuestions)
    }
}
