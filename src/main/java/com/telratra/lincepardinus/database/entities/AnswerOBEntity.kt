package com.telratra.lincepardinus.database.entities

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * Entidad para persistir las respuestas en el gestor de base de datos ObjectBox
 * el atributo order determinará el orden de las respuestas (si no son aleatorias)
 */
@Entity
class AnswerOBEntity {
    /**
     * Left at 0, ObjectBox treats the answer as new and assigns the id when it is first put.
     */
    @Id var id:Long = 0
    var answerID:Int = 0
    var correctAnswer:Boolean = false
    var order:Int = 0
    lateinit var question: ToOne<QuestionOBEntity>
    var description:String = ""

    // Set by the generated cursor on put; the relations below read the store through it.
    @JvmField @Transient var __boxStore: BoxStore? = null

    init {
        question = ToOne(this, AnswerOBEntity_.question)
    }
}
