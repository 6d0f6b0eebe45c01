/*
 * Response payload for the recharge page, holding the store's name and logo, the user's balance
 * with that store, and the list of recharge offers. Each setter stores its value and returns this,
 * so the fields can be filled in any order in one chain.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.dto.RechargeConcessionDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 获取充值信息响应
 */
@ApiModel
public class GetRechargePageInfoResponse extends Response {

    @ApiModelProperty("充值优惠方案列表")
    private List<RechargeConcessionDto> concessionList;

    /**
     * The balance is kept as a Long count of fen, so 1050 stands for 10.50 yuan. No conversion
     * happens here, so any display formatting is left to the reader.
     */
    @ApiModelProperty("用户在商户中充值的余额(分)")
    private Long balance;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("商号LOGO")
    private String storeLogo;

    public GetRechargePageInfoResponse setBalance(Long balance) {
        this.balance = balance;
        return this;
    }

    public GetRechargePageInfoResponse setConcessionList(List<RechargeConcessionDto> concessionList) {
        this.concessionList = concessionList;
        return this;
    }

    public GetRechargePageInfoResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public GetRechargePageInfoResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public Long getBalance() {
        return balance;
    }

    public List<RechargeConcessionDto> getConcessionList() {
        return concessionList;
    }
}
