/*
 * Request with a filter string and page and size values, all defaulting to null.
 */
package com.velnetro.risense.repertory.bean.request

import com.cytaza.server.packet.user.request.common.Request

data class PhysicalCardRequest(
    var filter: String? = null,
    var page: Int? = null,
    var size: Int? = null
) : Request()
