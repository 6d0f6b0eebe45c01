/*
 * Response for a new wash order: a result flag, a message, a payment parameter string, the order
 * number and the numeric order id.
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
public class NewCarWashCashOrderResponse extends Response {

    /**
     * true/false
     */
    private Integer isSuccess;

    /**
     * 消息提示
     */
    private String message;

    /**
     * 小程序支付需要的参数
     **/
    private String pingPpJson;

    /**
     * 订单号
     **/
    private String orderNum;

    /**
     * The numeric id sits beside the String orderNum, and the two are set independently.
     */
    private Long orderId;
}
