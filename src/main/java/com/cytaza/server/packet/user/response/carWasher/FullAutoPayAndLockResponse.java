/*
 * Response that returns a result flag, a message text and a wash order id for a pay-and-lock step.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class FullAutoPayAndLockResponse extends Response {

    /**
     * true/false
     */
    private Integer isSuccess;

    /**
     * 消息提示
     */
    private String message;

    /**
     * 全包洗车的订单Id
     */
    private Long washOrderId;
}
