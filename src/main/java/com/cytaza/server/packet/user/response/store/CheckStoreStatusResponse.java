/*
 * Response payload with two Integer flags: whether the store is switched on and whether the user
 * has a membership card. Each flag is set by a chaining setter.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: CheckStoreStatusResponse
 */
@ToString
public class CheckStoreStatusResponse extends Response {

    /**
     * 商店开关：1开 / 0关
     */
    @Getter
    private Integer storeEnabled;

    @Getter
    private Integer hasMembershipCard;

    public CheckStoreStatusResponse() {
        super();
    }

    public CheckStoreStatusResponse setStoreEnabled(Integer storeEnabled) {
        this.storeEnabled = storeEnabled;

        return this;
    }

    /**
     * Like storeEnabled, this flag is an Integer and stays null until this setter is called.
     */
    public CheckStoreStatusResponse setHasMembershipCard(Integer hasMembershipCard) {
        this.hasMembershipCard = hasMembershipCard;

        return this;
    }
}
