/*
 * Holds one partner fuel station as a serializable bean whose Lombok setters return the object, so
 * calls can chain.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * A partner fuel station; prices are in fen.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CzbStation implements Serializable {
    private String name;
    private String address;
    private Double latitude;
    private Double longitude;
    /**
     * Both prices are in fen, so 650 here means 6.50 yuan.
     */
    private Long priceYfq;
    private Long priceOfficial;
    private String jumpH5;
}
