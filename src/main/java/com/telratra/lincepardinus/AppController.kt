/*
 * Opens the ObjectBox database when the app process starts, so its adapters exist before any
 * screen uses them.
 */
package com.telratra.lincepardinus

import android.app.Application

import com.telratra.lincepardinus.database.ObjectBoxAdapter

class AppController : Application() {

    val TAG = AppController::class.java.simpleName

    override fun onCreate() {
        super.onCreate()

        ObjectBoxAdapter.init(this)
    }

}
