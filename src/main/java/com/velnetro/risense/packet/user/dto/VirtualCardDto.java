/*
 * Describes one virtual card: its identity, display text, cover, face amount, use counts and two
 * enum classifications, for API serialization. Values go in through chained setters that each
 * return this and come back out through plain getters. No method checks, derives or links one
 * field to another, so a pair such as remaining times above max times is stored exactly as given.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.VirtualCardReduceTypeCon;
import com.cytaza.server.packet.user.constant.VirtualCardType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class VirtualCardDto implements Serializable{

    @ApiModelProperty("卡ID")
    private Long cardId;
    @ApiModelProperty("卡服务名称")
    private String cardName;
    @ApiModelProperty("卡服务说明")
    private String summary;
    @ApiModelProperty("服务封面")
    private String cover;
    /**
     * Stored as a Long with no unit conversion, so whatever unit the caller uses passes through
     * unchanged.
     */
    @ApiModelProperty("推荐卡面价值")
    private Long amount;
    /**
     * maxTimes and remainTimes are separate boxed Integers: nothing here decrements remainTimes or
     * caps it at maxTimes, so a caller setting 3 and 5 gets 3 and 5 back.
     */
    @ApiModelProperty("卡最大次数")
    private Integer maxTimes;
    @ApiModelProperty("卡剩余次数")
    private Integer remainTimes;
    @ApiModelProperty("卡类型")
    private VirtualCardType cardType;
    @ApiModelProperty("卡券减免类型")
    private VirtualCardReduceTypeCon cardReduceType;

    /**
     * Setters are declared alphabetically and getters in field order; each set covers all nine
     * fields.
     */
    public VirtualCardDto setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    public VirtualCardDto setCardId(Long cardId) {
        this.cardId = cardId;
        return this;
    }

    public VirtualCardDto setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }

    public VirtualCardDto setCardReduceType(VirtualCardReduceTypeCon cardReduceType) {
        this.cardReduceType = cardReduceType;
        return this;
    }

    public VirtualCardDto setCardType(VirtualCardType cardType) {
        this.cardType = cardType;
        return this;
    }

    public VirtualCardDto setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public VirtualCardDto setMaxTimes(Integer maxTimes) {
        this.maxTimes = maxTimes;
        return this;
    }

    public VirtualCardDto setRemainTimes(Integer remainTimes) {
        this.remainTimes = remainTimes;
        return this;
    }

    public VirtualCardDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public Long getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getMaxTimes() {
        return maxTimes;
    }

    public Integer getRemainTimes() {
        return remainTimes;
    }

    public VirtualCardType getCardType() {
        return cardType;
    }

    public VirtualCardReduceTypeCon getCardReduceType() {
        return cardReduceType;
    }
}
