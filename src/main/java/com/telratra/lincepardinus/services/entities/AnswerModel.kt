package com.telratra.lincepardinus.services.entities

//clase para obtener las respuestas en el proveedor remoto de servicios
data class AnswerModel(val id: Int, val correctAnswer: Boolean, val order: Int, val description: Array<LangInfo>)
