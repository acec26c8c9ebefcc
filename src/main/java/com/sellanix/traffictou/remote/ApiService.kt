package com.sellanix.traffictou.remote

import com.sellanix.traffictou.remote.data.AppData
import com.sellanix.traffictou.remote.data.ResponseData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The backend: whether this install passes its check, and the content URL for the install data. */
interface ApiService {
    @GET("mod-check")
    suspend fun getModCheck(): Response<Boolean>

    @POST("content")
    suspend fun getContent(@Body info: AppData): Response<ResponseData>
}
