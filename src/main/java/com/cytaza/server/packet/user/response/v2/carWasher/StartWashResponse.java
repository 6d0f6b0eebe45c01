/*
 * Response to a wash start that adds a single restart flag to the inherited Response fields.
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
public class StartWashResponse extends Response {

    /**
     * Boxed Integer, so it stays null until set.
     */
    private Integer restartSuccess;
}
