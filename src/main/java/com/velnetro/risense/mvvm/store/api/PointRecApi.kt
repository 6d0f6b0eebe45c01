/*
 * Declares a Retrofit endpoint that posts a paging request to fetch point records and delivers the
 * parsed response through an RxJava Observable.
 */
package com.velnetro.risense.mvvm.store.api

import com.cytaza.server.packet.user.request.common.PageRequest
import com.cytaza.server.packet.user.response.user.GetPointRecResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface PointRecApi {

    @POST("/api/user_app/user/getPointRec")
    fun getPointRecords(@Body request: PageRequest)
            : Observable<GetPointRecResponse>

}
