package com.telratra.lincepardinus.utils

import android.content.Context
import android.net.ConnectivityManager
import com.telratra.lincepardinus.services.entities.LangInfo
import java.util.Locale

object Utils {

    /**
     * The content in the device's language, else the first entry's, else an empty string.
     */
    fun getLangInfoContent(langInfo: Array<LangInfo>): String =
        (langInfo.firstOrNull { it.lang == Locale.getDefault().language } ?: langInfo.firstOrNull())
            ?.content ?: ""

    /**
     * Whether an active network is connected.
     */
    fun checkNetwork(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * 0 gives "A", 1 gives "B", and so on.
     */
    fun getLetter(index: Int): String = ('A' + index).toString()
}
