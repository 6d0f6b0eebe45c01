/*
 * Holds one balance record's name, date, amount and merchant name, all as nullable strings.
 */
package com.cytaza.server.packet.user.response.store

data class BalanceDetailBean (var recordName : String? = null, //记录名称
                              var recordDate : String? = null, //记录日期
                              var recordMoney : String? = null, //记录金额
                              var storeName : String? = null //商户名称

)
