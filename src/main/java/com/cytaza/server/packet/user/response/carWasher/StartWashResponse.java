/*
 * Response that returns a start result as an Integer flag and a message string.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Both fields start null, and toString omits the inherited Response fields.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class StartWashResponse extends Response {

    private Integer isSuccess;

    private String message;

}
