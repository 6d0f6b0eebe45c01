/*
 * Carries one virtual card the user owns for a list response: the card's identity, value and
 * remaining uses, the store it belongs to with coordinates, fuel discount thresholds in cents, and
 * binding details. Lombok generates the getters, the chaining setters and toString. The three
 * binding fields are left out of toString, and their setters are written by hand and return void.
 */
package com.cytaza.server.packet.user.dto.v2;

import com.velnetro.risense.packet.user.constant.VirtualCardReduceTypeCon;
import com.cytaza.server.packet.user.constant.VirtualCardType;
import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Accessors(chain = true)
@Getter
@Setter
@ToString
public class MyVirtualCardListDTO implements Serializable {

    /**
     * 券卡id
     */
    private Long cardId;

    /**
     * 券卡名称
     */
    private String cardName;

    /**
     * 卡面描述
     */
    private String summary;

    /**
     * 券卡面值
     */
    private Long amount;

    /**
     * 最大可用次数
     */
    private Integer maxTimes;

    /**
     * 剩余可用次数
     */
    private Integer remainTimes;

    /**
     * 卡类型
     */
    private VirtualCardType cardType;

    /**
     * 券卡抵用类型
     */
    private VirtualCardReduceTypeCon cardReduceType;

    /**
     * 到期时间
     */
    private Long expiryTime;

    /**
     * 店铺id
     */
    private Long storeId;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 店铺地址
     */
    private String storeAddress;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 燃油信息
     */
    private String fuelType;

    /**
     * 油券触发金额, 单位分
     */
    private Long fuelOffTriggerPrice;

    /**
     * 扣减金额, 单位分
     */
    private Long fuelOffPrice;

    /** 是否跨区域使用卡*/
    private Integer isCrossCard;

    /**
     * 绑定状态
     */
    @ToString.Exclude
    private EnumCouponCardBindType bindStatus;

    /**
     * Primitive long, so an unset car info id reads as 0 rather than null, unlike the boxed ids
     * above.
     */
    @ToString.Exclude
    private long  carInfoId;

    @ToString.Exclude
    private String carNumber;

    // These setters do not chain
    public void setBindStatus(EnumCouponCardBindType bindStatus) {
        // Lombok generates no setter when a method of the same name exists, so a call to this one
        // must end a chain of setters rather than sit inside it.
        this.bindStatus = bindStatus;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

}
