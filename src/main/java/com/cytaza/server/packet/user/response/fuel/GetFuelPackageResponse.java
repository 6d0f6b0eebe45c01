/*
 * Wraps the list of PackageInfo entries for the fuel package query. setOilPackageList returns
 * void, so unlike most responses here it cannot be chained.
 */
package com.cytaza.server.packet.user.response.fuel;

import com.cytaza.server.packet.user.dto.PackageInfo;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetFuelPackageResponse extends Response {

    /**
     * 推荐套餐
     */
    private List<PackageInfo> oilPackageList;


    public List<PackageInfo> getOilPackageList() {
        return oilPackageList;
    }

    public void setOilPackageList(List<PackageInfo> oilPackageList) {
        this.oilPackageList = oilPackageList;
    }
}
