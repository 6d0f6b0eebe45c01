/*
 * Response payload holding a list of daily-specials index entries, filled by a chaining setter and
 * read back by its getter.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.DailySpecialsIndexDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetDailySpecialsIndexResponse extends Response {
    private List<DailySpecialsIndexDto> resList;

    /**
     * Stores the caller's list reference as given and returns this for chaining.
     */
    public GetDailySpecialsIndexResponse setResList(List<DailySpecialsIndexDto> resList) {
        this.resList = resList;
        return this;
    }

    public List<DailySpecialsIndexDto> getResList() {
        return resList;
    }
}
