/*
 * Renders one answer option, showing its letter and text, and later reveals whether it was right.
 * The constructor inflates the layout and prepares the result badge from the entity's
 * correctAnswer flag: green for correct, gray otherwise. The caller then sets selectedAnswer and
 * calls showResult, which restyles the row and flips the letter over to the badge.
 */
package com.telratra.lincepardinus.ui.views

import android.content.Context
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.telratra.lincepardinus.R
import com.telratra.lincepardinus.database.entities.AnswerOBEntity
import com.telratra.lincepardinus.utils.flip
import com.telratra.lincepardinus.utils.zoomInOut
import kotlinx.android.synthetic.main.item_answer_view.view.*

class AnswerView(context: Context, letter: String, answer: AnswerOBEntity) : RelativeLayout(context) {

    // Set this before showResult; it only changes the outcome when the answer is wrong.
    var selectedAnswer: Boolean = false
    var correctAnswer: Boolean = false

    init {
        inflate(context, R.layout.item_answer_view, this)

        txtAnswerLetter.text = letter
        txtAnswerDescription.text = answer.description

        correctAnswer = answer.correctAnswer

        if(correctAnswer) {
            txtAnswerResult.background = ContextCompat.getDrawable(context,R.drawable.circle_green_color)
            txtAnswerResult.text = "\uE90D"
        } else {
            txtAnswerResult.background = ContextCompat.getDrawable(context,R.drawable.circle_gray_color)
            txtAnswerResult.text = "\uE90C"
        }

    }

    fun showResult() {

        // A wrong answer that was picked turns the badge red, a wrong one that was not picked
        // grays its text, and a correct one zooms the row.
        if(!correctAnswer){
            if(selectedAnswer) {
                txtAnswerResult.background = ContextCompat.getDrawable(context,R.drawable.circle_red_color)
            } else {
                txtAnswerDescription.setTextColor(ContextCompat.getColor(context,R.color.app_text_gray))
            }
        } else {
            parentView.zoomInOut()
        }

        txtAnswerLetter.flip(txtAnswerResult)

    }

}
