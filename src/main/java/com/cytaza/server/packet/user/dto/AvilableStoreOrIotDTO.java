package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * A store or IoT site where a coupon can be used; distance (metres) is set by the app, not sent.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class AvilableStoreOrIotDTO implements Serializable {
    private String title;
    private String logo;
    private String address;
    private Double latitude;
    private Double longitude;
    private float distance;
}
