/*
 * Marks one map point for a store's IoT device with coordinates, a display name and a MapPointType
 * status, using Lombok getters, toString and setters that return this for chaining.
 */
package com.cytaza.server.packet.user.dto.v2;

import com.cytaza.server.packet.user.constant.v2.MapPointType;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class StoreIotDTO implements Serializable {
    /**
     * 经度
     */
    private Double lng;

    /**
     * 纬度
     */
    private Double lat;

    /**
     * 名称
     */
    private String iotName;

    /**
     * 点位状态
     * @see MapPointType
     */
    private MapPointType pointType;
}
