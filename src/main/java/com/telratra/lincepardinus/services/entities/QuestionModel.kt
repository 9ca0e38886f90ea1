package com.telratra.lincepardinus.services.entities

//clase para obtener las preguntas en el proveedor remoto de servicios
data class QuestionModel(val id:Int,val shuffle:Boolean, val category:Int, val difficulty:Int, val description:Array<LangInfo>, val answers:Array<AnswerModel>)
