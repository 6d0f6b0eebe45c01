/*
 * Response that describes a wash: a flag, the washer id and order id, the order status as a
 * WasherOrderStatus, and the machine type.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CheckWashingResponse extends Response {

    /**
     * It has no default, so it stays null unless set.
     */
    private Integer haveWashing;

    private Long carWasherId;

    private Long orderId;

    /**
     * The status is typed as the WasherOrderStatus enum, not as a raw code.
     */
    private WasherOrderStatus status;

    private String machineType;// 洗车机器类型,1:立柱式,2:落地式
}
