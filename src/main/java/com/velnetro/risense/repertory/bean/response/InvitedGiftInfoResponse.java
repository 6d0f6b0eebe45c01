package com.velnetro.risense.repertory.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * The page of a store's invite-for-gift offer.
 */
@Getter
@Setter
public class InvitedGiftInfoResponse extends BasicResponseModel {
    private String linkH5;
}
