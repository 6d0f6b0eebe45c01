/*
 * Carries a store ID and the card holder details (name, zip code, phone, company name, tax ID,
 * address) used to enable a membership card for that store. Each setter stores its value and
 * returns this, so the fields can be filled in any order in one chained expression.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class EnableMembershipCardRequest extends Request {

    /**
     * Names the store whose membership card is enabled; the card fields below describe the holder.
     */
    @ApiModelProperty("商号ID")
    private Long storeId;
    @ApiModelProperty("卡信息 名字")
    private String cardName;
    /**
     * Stored as a boxed Integer, so an absent zip code is null, not zero, while phone and tax ID
     * are held as strings.
     */
    @ApiModelProperty("卡信息 邮编")
    private Integer cardZipCode;
    @ApiModelProperty("卡信息 电话")
    private String cardPhone;
    @ApiModelProperty("卡信息 公司名")
    private String cardCompanyName;
    @ApiModelProperty("卡信息 税号")
    private String cardTaxId;
    @ApiModelProperty("卡信息 地址")
    private String cardAddress;

    /**
     * Setters are in alphabetical order rather than field order, and each returns this for
     * chaining.
     */
    public EnableMembershipCardRequest setCardAddress(String cardAddress) {
        this.cardAddress = cardAddress;
        return this;
    }

    public EnableMembershipCardRequest setCardCompanyName(String cardCompanyName) {
        this.cardCompanyName = cardCompanyName;
        return this;
    }

    public EnableMembershipCardRequest setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }

    public EnableMembershipCardRequest setCardPhone(String cardPhone) {
        this.cardPhone = cardPhone;
        return this;
    }

    public EnableMembershipCardRequest setCardTaxId(String cardTaxId) {
        this.cardTaxId = cardTaxId;
        return this;
    }

    public EnableMembershipCardRequest setCardZipCode(Integer cardZipCode) {
        this.cardZipCode = cardZipCode;
        return this;
    }

    public EnableMembershipCardRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * Getters return the stored values unchanged, including null for any field that was never set.
     */
    public Long getStoreId() {
        return storeId;
    }

    public String getCardName() {
        return cardName;
    }

    public Integer getCardZipCode() {
        return cardZipCode;
    }

    public String getCardPhone() {
        return cardPhone;
    }

    public String getCardCompanyName() {
        return cardCompanyName;
    }

    public String getCardTaxId() {
        return cardTaxId;
    }

    public String getCardAddress() {
        return cardAddress;
    }
}
