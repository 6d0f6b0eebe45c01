/*
 * Holds nullable paging, query type and searched order number for a balance detail request.
 */
package com.cytaza.server.packet.user.request.store

import com.cytaza.server.packet.user.request.common.Request

data class BalanceDetailRequest(
        var page: Int? = null,
        var size: Int? = null,
        var conditionType: Int? = null, //查询类型
        var inputOrderNo: String? = null //全局搜索输入订单编号


) : Request()
