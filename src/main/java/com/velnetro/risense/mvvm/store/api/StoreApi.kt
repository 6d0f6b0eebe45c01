package com.velnetro.risense.mvvm.store.api

import com.cytaza.server.packet.user.request.store.BalanceDetailRequest
import com.cytaza.server.packet.user.request.store.EnableMembershipCardRequest
import com.cytaza.server.packet.user.request.store.StoreIdRequest
import com.cytaza.server.packet.user.response.common.Response
import com.cytaza.server.packet.user.response.store.BalanceDetailResponse
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse
import h.a.f_2
import m.b0.a
import m.b0.l_2

/**
 * Only getBalanceLog is a suspend function returning the Response directly; the other two return
 * f_2-wrapped results.
 */
interface StoreApi {

    /**
     * This path has no leading slash, unlike enableMembershipCard.
     */
    @l_2("api/user_app/v3/store/storeDetailNew")
    fun getStoreDetail(@a request: StoreIdRequest): f_2<StoreDetailResponse>

    /**
     * @description 启用会员卡
     *
     */
    @l_2("/api/user_app/store/enableMembershipCard")
    fun enableMembershipCard(@a request: EnableMembershipCardRequest):f_2<Response>

    @l_2("api/user_app/v3/storeRecharge/balanceLog")
    suspend fun getBalanceLog(@a request: BalanceDetailRequest): com.cytaza.server.packet.user.response.common.Response<BalanceDetailResponse>
}
