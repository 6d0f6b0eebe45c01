/*
 * Response payload reporting whether the user holds a card and, if so, the card's name. It also
 * carries the discount values for oil products, fueling and car washing. The class-level @Getter
 * provides the getters, and each setter returns this for chaining.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: CheckMemberLevelResponse
 */
@Getter
@ToString
public class CheckMemberLevelResponse extends Response {
    /**
     * 是否有卡活品：1有/0无
     */
    private Integer haveCard;
    /**
     * 卡包名称
     */
    private String cardName;
    /**
     * 油品折扣
     */
    private Double priceOff;
    /**
     * 加油折扣
     */
    private Double fuelOff;
    /**
     * 洗车折扣
     */
    private Double washOff;

    public CheckMemberLevelResponse() {
        super();
    }

    /**
     * The flag is an Integer using 1 or 0 rather than a boolean, so it can also be null if never
     * set.
     */
    public CheckMemberLevelResponse setHaveCard(Integer haveCard) {
        this.haveCard = haveCard;

        return this;
    }

    public CheckMemberLevelResponse setCardName(String cardName) {
        this.cardName = cardName;

        return this;
    }

    public CheckMemberLevelResponse setPriceOff(Double priceOff) {
        this.priceOff = priceOff;

        return this;
    }

    public CheckMemberLevelResponse setFuelOff(Double fuelOff) {
        this.fuelOff = fuelOff;

        return this;
    }

    public CheckMemberLevelResponse setWashOff(Double washOff) {
        this.washOff = washOff;

        return this;
    }
}
