package com.telratra.lincepardinus.services.entities

//clase para obtener las dificultades en el proveedor remoto de servicios
data class DifficultyModel(val id:Int, val slug: String, val description: Array<LangInfo>)
