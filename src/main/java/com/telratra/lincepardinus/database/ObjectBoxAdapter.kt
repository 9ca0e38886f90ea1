/*
 * Holds the app's single BoxStore and the quiz adapter built on it. init must run first: reading
 * quiz before that makes the lateinit access throw.
 */
package com.telratra.lincepardinus.database

import android.content.Context

import com.telratra.lincepardinus.database.adapters.QuizOBAdapter
import com.telratra.lincepardinus.database.entities.MyObjectBox

import io.objectbox.BoxStore

object ObjectBoxAdapter {
    private lateinit var boxStore: BoxStore

    //SPECIFIC ADAPTER FOR APP
    //Public adapter
    lateinit var quiz: QuizOBAdapter

    /**
     * Builds the store from the application context so that the store, which lives as long as the
     * process, does not keep an activity alive.
     */
    fun init(context: Context) {
        //Initializer
        boxStore =
            MyObjectBox.builder().androidContext(context.applicationContext).build()

        //Adapters initializer
        quiz = QuizOBAdapter(boxStore)
    }

}
