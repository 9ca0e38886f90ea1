/*
 * Renders a quiz selector row by inflating its layout and putting the given description on its
 * button.
 */
package com.telratra.lincepardinus.ui.views

import android.content.Context
import android.widget.RelativeLayout
import com.telratra.lincepardinus.R
import kotlinx.android.synthetic.main.item_quiz_selector_view.view.*

class QuizSelectorView (context: Context, description: String) : RelativeLayout(context) {

    init {
        inflate(context, R.layout.item_quiz_selector_view, this)

        btnQuizSelector.text = description

    }

}
