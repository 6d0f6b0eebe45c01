/*
 * Request sending a card id, an optype value and two card-number strings, each nullable.
 */
package com.velnetro.risense.repertory.bean.request

import com.cytaza.server.packet.user.request.common.Request

data class PhysicalCardKtRequest(
    var cardId: Long? = null,
    var optype: String? = null,
    var cardSerialNo: String? = null,
    var cardShowNum: String? = null
) : Request()
