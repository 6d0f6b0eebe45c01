/*
 * Returns one Long value, ipTime, with the inherited status code and message.
 */
package com.cytaza.server.packet.user.response.common;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CheckSmsTimeoutResponse extends Response {

    private Long ipTime;
}
