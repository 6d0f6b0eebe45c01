/*
 * Carries one physical card record as a Response subclass, and every property is nullable with a
 * null default.
 */
package com.velnetro.risense.repertory.bean

import com.cytaza.server.packet.user.response.common.Response

/**
 * Equality and copy cover these ten properties only.
 */
data class PhysicalCardBean(
    var cardId: Long? = null,
    var cardNum: String? = null,
    var cardStatus: String? = null,
    var createTime: Long? = null,
    var logo: String? = null,
    var cardUrl: String? = null,
    var strType: String? = null,
    var title: String? = null,
    var cardBalance: Long? = null,
    var bindStatus: Int? = null
) : Response()
