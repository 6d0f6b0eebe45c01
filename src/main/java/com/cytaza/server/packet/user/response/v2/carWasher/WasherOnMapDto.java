/*
 * Serializable map entry for one washer. It carries identity, owning store id, coordinates,
 * machine type, distance, sales count, lowest price and online status, all filled through chained
 * Lombok setters.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import com.cytaza.server.packet.user.constant.v2.CarWasherOnlineStatus;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class WasherOnMapDto implements Serializable {

    private Long id;

    private String name;

    private String address;

    private Long storeId;

    private Double longitude;

    private Double latitude;

    private String machineType;

    /**
     * Stored as given; nothing in this class computes it from longitude and latitude.
     */
    private Double distance;

    private Integer historySales;

    private Long lowestPrice;

    /**
     * 设备在线状态
     */
    private CarWasherOnlineStatus onlineStatus;

}
