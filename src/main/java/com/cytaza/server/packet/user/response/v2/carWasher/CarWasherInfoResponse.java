/*
 * Describes one car washer for a detail view: the washer, its store and balance, membership card,
 * programs, and optional shower room, filter, rush-buy and pausing data. It extends
 * CheckStatusResponse, so washer state and countdown travel in the same object; Lombok's toString
 * skips those inherited fields and the four excluded ones.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CarWasherInfoResponse extends CheckStatusResponse {

    private Long id;
    private String name;
    private String infoImg;
    private String machineType;
    private Double longitude;
    private Double latitude;

    // 门店
    private Long storeId;
    private String storeName;
    private Long balance;
    private String storeLogo;
    private Integer storeIsOpen;

    // 会员卡
    private Integer haveCard;
    private String cardName;

    private Double washOff;

    private List<CarWasherProgramDto> programList;

    private Long warnDistance;

    @ToString.Exclude
    private List<ShowerRoomStatusDTO> showerRoomList;

    @ToString.Exclude
    private Wp1FilterStatusDTO filterStatus;

    @ToString.Exclude
    private IotInfoPageRushBuyDTO rushBuy;

    @ToString.Exclude
    private Integer wpPausing;

    // These setters do not chain.
    public void setShowerRoomList(List<ShowerRoomStatusDTO> showerRoomList) {
        this.showerRoomList = showerRoomList;
    }

    public void setFilterStatus(Wp1FilterStatusDTO filterStatus) {
        this.filterStatus = filterStatus;
    }

    public void setRushBuy(IotInfoPageRushBuyDTO rushBuy) {
        this.rushBuy = rushBuy;
    }

    public void setWpPausing(Integer wpPausing) {
        this.wpPausing = wpPausing;
    }
}
