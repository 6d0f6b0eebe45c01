/*
 * Response for polling an order, holding integer flags for payment and car-wash outcomes, a
 * car-wash type string and an image string.
 */
package com.cytaza.server.packet.user.response.order;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain=true)
public class OrderPollingResponse extends Response {

    //支付是否成功
    private Integer paySuccess;
    //是否洗车订单
    private Integer isCarWashOrder;
    //洗车类型
    private String carWashType;
    //洗车是否成功
    private Integer washSuccess;

    /**
     * String with no initializer, null until set.
     */
    private String parkImg;

}
