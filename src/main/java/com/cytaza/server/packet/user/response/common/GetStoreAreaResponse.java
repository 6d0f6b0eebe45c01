/*
 * Returns a list of StoreAreaDto entries together with an areaVer string, both inside the common
 * response envelope, with chainable Lombok setters.
 */
package com.cytaza.server.packet.user.response.common;

import com.cytaza.server.packet.user.dto.StoreAreaDto;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetStoreAreaResponse extends Response {
    private List<StoreAreaDto> resList;
    private String areaVer;
}
