package com.telratra.lincepardinus.database.entities

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * Entidad para persistir los quizs en el gestor de base de datos ObjectBox
 * image contendra la uri de la imagen del icono del quiz
 */
@Entity
class QuizOBEntity {
    @Id var id:Long = 0
    var increasingDifficulty:Boolean = false
    var numberOfQuestions:Int =0
    var quizID:Int = 0
    lateinit var questions:ToMany<QuestionOBEntity>
    var description:String = ""
    /**
     * Defaults to an empty string, so a quiz saved without an icon keeps image empty instead of
     * null.
     */
    var image:String = ""

    // Set by the generated cursor on put; the relations below read the store through it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    init {
        questions = ToMany(this, QuizOBEntity_.questions)
    }
}
