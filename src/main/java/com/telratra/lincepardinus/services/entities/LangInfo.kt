package com.telratra.lincepardinus.services.entities

/**
 * la descripcion multi-idioma vendrá en una matriz de objetos que representarán cada uno un idioma
 */
data class LangInfo(val lang:String,val content:String)
