/*
 * Wraps a single Version object in the common response envelope, next to the inherited code and
 * message.
 */
package com.cytaza.server.packet.user.response.common;

import com.cytaza.server.packet.user.dto.Version;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class AppUpdateResponse extends Response {
    private Version version;
}
