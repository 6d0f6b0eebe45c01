/*
 * One washing program offered by a washer: id, name, balance and cash prices, image, points added,
 * coupon flag, sort level and port number, in a Serializable object.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CarWasherProgramDto implements Serializable {
    private Long programId;
    private String programName;
    private Long priceBalance;
    private Long priceCash;
    private String infoImg;
    private Long addPoint;
    private Integer hasCoupon;
    private Integer sortLevel;
    @ToString.Exclude
    private String portNum;

    /**
     * Written by hand, so it returns void, cannot sit in a setter chain, and portNum stays out of
     * toString.
     */
    public void setPortNum(String portNum) {
        this.portNum = portNum;
    }
}
