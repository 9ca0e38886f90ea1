package com.telratra.lincepardinus.database.entities

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Entidad para persistir las categorias en el gestor de base de datos ObjectBox
 */
@Entity
class CategoryOBEntity {
    @Id var id:Long = 0
    /**
     * Kept separate from id, whose value ObjectBox assigns itself on put.
     */
    var categoryID:Int =0
    var slug:String =""
    var description:String =""
}
