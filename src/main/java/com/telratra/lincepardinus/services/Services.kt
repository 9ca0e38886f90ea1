package com.telratra.lincepardinus.services

import com.telratra.lincepardinus.services.interfaces.QuizServiceInterface
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Clase encargada de enviar las peticiones a través de internet para obetener los recursos del proveedor
 */
class Services {

    //URL de nuestro proveedor;
    companion object {
        /**
         * Built once, on first access to the companion object, and shared by every request; Gson
         * parses the response bodies.
         */
        private var retrofit: Retrofit = Retrofit.Builder().baseUrl(System.getProperty("services.url", "https://services.provider.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        var quizService: QuizServiceInterface = retrofit.create(QuizServiceInterface::class.java)
    }
}
