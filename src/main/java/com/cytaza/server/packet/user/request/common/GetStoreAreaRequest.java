/*
 * Asks for store area data, carrying the client's areaVer string, which stays null until
 * setAreaVer is called.
 */
package com.cytaza.server.packet.user.request.common;

import lombok.Getter;
import lombok.ToString;

@ToString
public class GetStoreAreaRequest extends Request {

    @Getter
    private String areaVer;

    public GetStoreAreaRequest setAreaVer(String areaVer) {
        this.areaVer = areaVer;
        return this;
    }
}
