/*
 * Gathers what a fuel store's page shows in one Response: the balance, whether the store is open,
 * its logo and name, card ownership, its pumps, its staff and its position.
 */
package com.cytaza.server.packet.user.response.fuel;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.fuel.FuelGun;
import com.cytaza.server.packet.user.response.v2.fuel.FuelStaffDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * A fuel store's page: balance in fen, storeIsOpen and haveCard are 1 for yes.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetFuelPageInfoResponse extends Response {
    /**
     * In fen, so 1250 means 12.50 yuan.
     */
    private Long balance;
    /**
     * 1 means yes here and in haveCard; as boxed Integers both stay null until set.
     */
    private Integer storeIsOpen;
    private String storeLogo;
    private String storeName;
    private Integer haveCard;
    private List<FuelGun> gunList;
    private List<FuelStaffDTO> staffList;
    /**
     * Boxed so a coordinate that was never set is null rather than 0.
     */
    private Double latitude;
    private Double longitude;
}
