/*
 * Returns logistics company entries to the client as a plain list of strings inside the common
 * Response type.
 */
package com.cytaza.server.packet.user.response.system;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * 查询物流公司的响应对象
 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class SystemExpressCompanyResponse extends Response {

    private List<String> list;
}
