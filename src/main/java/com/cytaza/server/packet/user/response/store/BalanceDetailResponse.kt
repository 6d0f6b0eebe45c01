/*
 * Returns a total count, a list of balance records and a list of screen conditions, all nullable.
 */
package com.cytaza.server.packet.user.response.store

import com.cytaza.server.packet.user.response.common.Response

data class BalanceDetailResponse (var total: Long? = null ,
                                  var resList : MutableList<BalanceDetailBean>? = null,
                                  var conditionList : MutableList<ScreenConditionBean>? = null

) : Response()
