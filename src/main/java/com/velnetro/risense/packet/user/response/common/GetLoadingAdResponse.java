/*
 * Response body wrapping a list of loading ads, with hand-written accessors; the setter keeps the
 * given list reference and returns this.
 */
package com.velnetro.risense.packet.user.response.common;

import com.cytaza.server.packet.user.dto.LoadingAdDto;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetLoadingAdResponse extends Response {

    /**
     * Stays null until setAdList is called.
     */
    private List<LoadingAdDto> adList;

    public GetLoadingAdResponse setAdList(List<LoadingAdDto> adList) {
        this.adList = adList;
        return this;
    }

    public List<LoadingAdDto> getAdList() {
        return adList;
    }
}
