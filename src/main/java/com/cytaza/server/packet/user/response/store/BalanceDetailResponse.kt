package com.cytaza.server.packet.user.response.store

import com.cytaza.server.packet.user.response.common.Response

/**
 * Lists default to null, not empty, so readers must check for null.
 */
data class BalanceDetailResponse (var total: Long? = null ,
                                  var resList : List<BalanceDetailBean>? = null,
                                  var conditionList : List<ScreenConditionBean>? = null

) : Response()
