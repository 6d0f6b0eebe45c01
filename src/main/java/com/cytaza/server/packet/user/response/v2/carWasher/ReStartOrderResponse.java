/*
 * Response to an order restart, carrying a restartSuccess flag and an optional srEndTime.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class ReStartOrderResponse extends Response {
    private Integer restartSuccess;
    @ToString.Exclude
    private Long srEndTime;

    /**
     * A void setter by hand, so srEndTime cannot be chained and is kept out of toString.
     */
    public void setSrEndTime(Long srEndTime) {
        this.srEndTime = srEndTime;
    }
}
