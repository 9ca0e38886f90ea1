package com.telratra.lincepardinus.database.entities

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * Entidad para persistir las preguntas en el gestor de base de datos ObjectBox
 */
@Entity
class QuestionOBEntity {
    @Id var id:Long = 0
    var questionID:Int =0
    var shuffle:Boolean = false
    /**
     * These relations are lateinit; the init block below creates them, as ObjectBox's build
     * plugin would.
     */
    lateinit var answers:ToMany<AnswerOBEntity>
    lateinit var quiz: ToOne<QuizOBEntity>
    lateinit var difficulty: ToOne<DifficultyOBEntity>
    lateinit var category: ToOne<CategoryOBEntity>
    var description:String = ""

    // Set by the generated cursor on put; the relations below read the store through it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    init {
        answers = ToMany(this, QuestionOBEntity_.answers)
        quiz = ToOne(this, QuestionOBEntity_.quiz)
        difficulty = ToOne(this, QuestionOBEntity_.difficulty)
        category = ToOne(this, QuestionOBEntity_.category)
    }
}
