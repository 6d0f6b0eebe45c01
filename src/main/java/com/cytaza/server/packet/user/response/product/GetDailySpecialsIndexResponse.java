/*
 * Response body that holds one list of index entries, with Lombok getters, toString and chained
 * setters.
 */
package com.cytaza.server.packet.user.response.product;

import com.cytaza.server.packet.user.dto.DailySpecialsIndexDto;
import com.cytaza.server.packet.user.response.common.Response;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class GetDailySpecialsIndexResponse extends Response {
    /**
     * Stays null unless a setter assigns it, so callers that read it must allow for a missing
     * list.
     */
    private List<DailySpecialsIndexDto> resList;
}
