/*
 * Response that carries a single Integer start result, startSuccess, beside the common Response
 * fields.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Setters return this, so the result can be set in a chained call.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class ReStartSelfResponse extends Response {

    /**
     * 启动结果
     **/
    private Integer startSuccess;
}
