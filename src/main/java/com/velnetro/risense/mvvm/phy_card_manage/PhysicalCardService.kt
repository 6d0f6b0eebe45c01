/*
 * Declares the Retrofit endpoints for physical cards as suspend POST calls, each sending its
 * request object as the body. They cover fetching a page of cards, binding a card, reporting a
 * loss and fetching card info. Paging uses PhysicalCardRequest, while the other three calls share
 * PhysicalCardKtRequest.
 */
package com.velnetro.risense.mvvm.phy_card_manage

import com.cytaza.server.packet.user.response.common.Response
import com.velnetro.risense.repertory.bean.PhysicalCardBean
import com.velnetro.risense.repertory.bean.PhysicalCardResponse
import com.velnetro.risense.repertory.bean.request.PhysicalCardKtRequest
import com.velnetro.risense.repertory.bean.request.PhysicalCardRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface PhysicalCardService {

    @POST("api/user_app/v3/physicalCard/page")
    suspend fun fetchCardPage(@Body request: PhysicalCardRequest): PhysicalCardResponse

    @POST("api/user_app/v3/physicalCard/bindCard")
    suspend fun bindCard(@Body request: PhysicalCardKtRequest): Response

    @POST("api/user_app/v3/physicalCard/reportLoss")
    suspend fun reportLoss(@Body request: PhysicalCardKtRequest): Response

    @POST("api/user_app/v3/physicalCard/getCardInfo")
    suspend fun fetchCardInfo(@Body request: PhysicalCardKtRequest): PhysicalCardBean

}
