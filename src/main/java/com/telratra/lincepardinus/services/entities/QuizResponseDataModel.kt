/*
 * Payload of the getQuiz response: status and code, the category and difficulty lists, the
 * quizzes, a checksum and the server time.
 */
package com.telratra.lincepardinus.services.entities

data class QuizResponseDataModel(val status: Int,
                                 val code: Int,
                                 val categories :Array<CategoryModel>,
                                 val difficulties: Array<DifficultyModel>,
                                 val quiz: Array<QuizModel>,
                                 val checksum: String,
                                 val serverTime: Int)
