/*
 * Response body wrapping a list of rolling ads; the setter keeps the given list reference and
 * returns this, so calls chain.
 */
package com.velnetro.risense.packet.user.response.common;

import com.cytaza.server.packet.user.dto.AppRollAdDto;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetRollAdListResponse extends Response {

    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * without the setter.
     */
    List<AppRollAdDto> appRollAdList;

    public GetRollAdListResponse setAppRollAdList(List<AppRollAdDto> appRollAdList) {
        this.appRollAdList = appRollAdList;
        return this;
    }

    public List<AppRollAdDto> getAppRollAdList() {
        return appRollAdList;
    }
}
