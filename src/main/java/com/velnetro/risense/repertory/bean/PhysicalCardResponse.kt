/*
 * Wraps a nullable list of card records with a nullable total.
 */
package com.velnetro.risense.repertory.bean

import com.cytaza.server.packet.user.response.common.Response

class PhysicalCardResponse(
    var resList: List<PhysicalCardBean>? = null,
    var total: Int? = null
) : Response()
