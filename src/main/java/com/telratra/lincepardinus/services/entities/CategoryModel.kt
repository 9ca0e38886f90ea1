package com.telratra.lincepardinus.services.entities

//clase para obtener las categorias en el proveedor remoto de servicios
data class CategoryModel(val id:Int, val slug: String, val description: Array<LangInfo>)
