/*
 * Response that reports one Integer value, isFinish, for a wash order status check.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Chained setters return this for fluent building.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class WashOrderStatusResponse extends Response {

    private Integer isFinish;

}
