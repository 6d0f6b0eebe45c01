/*
 * Carries a single chargeInfo string on top of BasicResponseModel through a plain getter and
 * setter.
 */
package com.velnetro.risense.repertory.bean.response;

public class SdhsPayResponse extends BasicResponseModel {

    private String chargeInfo;

    public String getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(String chargeInfo) {
        this.chargeInfo = chargeInfo;
    }
}
