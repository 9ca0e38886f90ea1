package com.telratra.lincepardinus.services.interfaces

import com.telratra.lincepardinus.services.entities.QuizResponseModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * In charge of defining all details of requests to be used to communicate with API
 */
interface QuizServiceInterface {


    /**
     * Posts form-encoded fields to the base URL itself, sending fixed networkID and applicationID
     * headers.
     */
    @FormUrlEncoded
    @POST(".")
    @Headers("networkID:33",
        "applicationID:YOUR_APPLICATION_ID")
    /**
     * Defaults let callers omit both fixed form fields.
     */
    fun getQuiz(@Field("request") request: String = "getQuiz",
                @Field("data[contentType]") dataType: String = "quiz"): Call<QuizResponseModel>



}
