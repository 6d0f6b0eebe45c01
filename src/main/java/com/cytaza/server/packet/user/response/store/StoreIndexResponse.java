/*
 * Carries a store's home-page data to the user client: identity, logo, summary, follow count,
 * service flags, balance, banner and location. Lombok generates the getters, toString and setters,
 * and the setters return this, so a handler can fill every field in one chained expression.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class StoreIndexResponse extends Response {
    /**
     * Boxed Long, so it stays null until a setter assigns it.
     */
    private Long id;

    private String storeName;

    private String storeLogo;

    /**
     * 摘要
     */
    private String summary;

    /**
     * 关注数
     */
    private Integer followed;

    /**
     * 是否支持加油服务 0 = 不支持， 1 = 支持，默认0
     */
    private Integer enableFuelService;

    /**
     * 0:不支持，1：支持，默认0
     */
    private Integer hasCard;

    /**
     * 0:不支持，1：支持，默认0
     */
    private Integer hasWasher;

    /**
     * 余额
     */
    private Long balance;

    /**
     * banner图地址
     */
    private String bannerUrl;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 店铺地址
     */
    private String address;
}
