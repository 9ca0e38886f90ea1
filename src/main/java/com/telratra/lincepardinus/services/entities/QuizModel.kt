/*
 * Holds one quiz as parsed from the service response, with its per-language descriptions and its
 * questions.
 */
package com.telratra.lincepardinus.services.entities

data class QuizModel(val id: Int,
                     val numberOfQuestions: Int,
                     val increasingDifficulty: Boolean,
                     val image: String?,
                     val description: Array<LangInfo>,
                     val questions: Array<QuestionModel>)
