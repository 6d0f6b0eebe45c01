package com.velnetro.risense.mvvm.store.api

import com.cytaza.server.packet.user.request.common.PageRequest
import com.cytaza.server.packet.user.response.user.GetPointRecResponse
import h.a.f_2
import m.b0.a
import m.b0.l_2

interface PointRecApi {

    /**
     * Takes a PageRequest, so each call returns one page of point records.
     */
    @l_2("/api/user_app/user/getPointRec")
    fun getPointRecords(@a request: PageRequest)
            : f_2<GetPointRecResponse>

}
