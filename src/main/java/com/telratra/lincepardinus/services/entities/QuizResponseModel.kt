/*
 * Top-level body returned by getQuiz, which wraps its payload under data.
 */
package com.telratra.lincepardinus.services.entities

data class QuizResponseModel(val data: QuizResponseDataModel)
