/*
 * Carries one CydrChargeDto in cydrCharge on top of BasicResponseModel, with a plain getter and
 * setter and no JSON helpers of its own.
 */
package com.velnetro.risense.repertory.bean.response;

import com.cytaza.server.packet.user.dto.CydrChargeDto;

public class SdhsCydrPayResponse extends BasicResponseModel {

    private CydrChargeDto cydrCharge;

    public CydrChargeDto getCydrCharge() {
        return cydrCharge;
    }

    public void setCydrCharge(CydrChargeDto cydrCharge) {
        this.cydrCharge = cydrCharge;
    }
}
