/*
 * Combines a balance with a list of VirtualCardDto entries in one Response. Each value is set
 * through its own setter that returns this, and either one stays null if its setter is never
 * called.
 */
package com.velnetro.risense.packet.user.response.card;

import com.velnetro.risense.packet.user.dto.VirtualCardDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetStoreVirtualCardListResponse extends Response {
    /**
     * Held as a whole Long count of fen, per the property note, so 1250 stands for 12.50; no
     * conversion to a decimal amount happens in this class.
     */
    @ApiModelProperty("余额（分）")
    private Long balance;

    @ApiModelProperty("虚拟卡列表")
    private List<VirtualCardDto> virtualCardList;

    public GetStoreVirtualCardListResponse setBalance(Long balance) {
        this.balance = balance;
        return this;
    }

    public GetStoreVirtualCardListResponse setVirtualCardList(List<VirtualCardDto> virtualCardList) {
        this.virtualCardList = virtualCardList;
        return this;
    }

    public List<VirtualCardDto> getVirtualCardList() {
        return virtualCardList;
    }

    public Long getBalance() {
        return balance;
    }
}
