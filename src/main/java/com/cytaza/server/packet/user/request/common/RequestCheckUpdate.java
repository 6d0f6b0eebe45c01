/*
 * Holds a client name and version code for an update check.
 */
package com.cytaza.server.packet.user.request.common;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RequestCheckUpdate extends Request {

    private String client;

    private Integer versionCode;
}
