package com.velnetro.risense.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.PageRequest;

/**
 * 获取充值列表的分页请求
 */
public class GetRechargeListPageRequest extends PageRequest {
}
