/*
 * Response to a pause request that adds only a timeout to the inherited Response fields, set
 * through chained setters.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class Rt2PauseResponse extends Response {

    /**
     * 操作超时时间
     */
    private Long timeout;
}
