/*
 * Describes a device for an info view: IoT id, image, coordinates, warning distance, store, IoT
 * server, machine id and programs, plus the washer state and countdown inherited from
 * CheckStatusResponse.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString

public class Rt2InfoResponse extends CheckStatusResponse {
    private Long iotId;
    private String infoImg;
    private Double longitude;
    private Double latitude;
    private Long warnDistance;
    private String storeName;
    private String iotServer;
    private Long storeId;
    private Integer machineId;
    private List<Rt2ProgramDTO> programList;
    @ToString.Exclude
    private IotInfoPageRushBuyDTO rushBuy;

    /**
     * Returns void, so rushBuy is set outside any setter chain.
     */
    public void setRushBuy(IotInfoPageRushBuyDTO rushBuy) {
        this.rushBuy = rushBuy;
    }
}
