/*
 * Serializable holder for a store membership card: store id, name, address, logo and coordinates,
 * plus balance, level name and background URL. Lombok supplies getters, chained setters and
 * toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Accessors(chain = true)
@ToString
@Getter
@Setter
public class MembershipCardDto implements Serializable {
    private Long storeId;

    private String storeName;

    private String storeAddress;

    /**
     * Longitude and latitude are boxed Doubles, so they stay null until set.
     */
    private Double longitude;

    private Double latitude;

    private String storeLogo;

    private Long balance;

    private String levelName;

    private String bgUrl;
}
