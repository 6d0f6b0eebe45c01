/*
 * Describes one screen condition: its name, integer type and integer selected value, each
 * nullable.
 */
package com.cytaza.server.packet.user.response.store

data class ScreenConditionBean (var conditionName : String? = null, //参数名
                                var conditionType : Int? = null, //参数类型
                                var conditionSelected : Int? = null //参数被选

)
