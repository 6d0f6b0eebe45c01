/*
 * Payload for the FULL_AUTO_FINISH_NOTICE type, naming an order and a washer id; Lombok builds
 * getters, chained setters and a toString.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class FullAutoFinishNotice extends BaseNotice<FullAutoFinishNotice> {
    private Long orderId;
    private Long carWasherId;
}
