/*
 * Response carrying only a device's machine type string, with chaining Lombok accessors and
 * toString.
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
public class IotTypeResponse extends Response {
    private String machineType;
}
