/*
 * Response that carries one Integer flag, isSuccess, beside the common Response fields.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * With chain = true, each setter returns this instance.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CheckSelfStartResponse extends Response {

    //查询到了没洗车订单
    private Integer isSuccess;

}
