/*
 * Declares Retrofit endpoints for loading a store's details, enabling a membership card and
 * reading balance log entries. Each call sends its request object as the POST body. No state is
 * kept here; callers subscribe to the Observables or call the suspend method from a coroutine.
 */
package com.velnetro.risense.mvvm.store.api

import com.cytaza.server.packet.user.request.store.BalanceDetailRequest
import com.cytaza.server.packet.user.request.store.EnableMembershipCardRequest
import com.cytaza.server.packet.user.request.store.StoreIdRequest
import com.cytaza.server.packet.user.response.common.Response
import com.cytaza.server.packet.user.response.store.BalanceDetailResponse
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Only getBalanceLog is a suspend function returning the Response directly; the other two return
 * Observable-wrapped results.
 */
interface StoreApi {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root, unlike the slash-prefixed enableMembershipCard path.
     */
    @POST("api/user_app/v3/store/storeDetailNew")
    fun getStoreDetail(@Body request: StoreIdRequest): Observable<StoreDetailResponse>

    /**
     * @description 启用会员卡
     *
     */
    @POST("/api/user_app/store/enableMembershipCard")
    fun enableMembershipCard(@Body request: EnableMembershipCardRequest):Observable<Response>

    /**
     * Returning retrofit2.Response lets callers check the HTTP status and error body before
     * reading the parsed body.
     */
    @POST("api/user_app/v3/storeRecharge/balanceLog")
    suspend fun getBalanceLog(@Body request: BalanceDetailRequest): retrofit2.Response<BalanceDetailResponse>
}
