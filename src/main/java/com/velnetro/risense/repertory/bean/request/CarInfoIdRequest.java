/*
 * Request body holding a single car info id, which stays null until setCarInfoId is called.
 */
package com.velnetro.risense.repertory.bean.request;

public class CarInfoIdRequest {
    private Long carInfoId;

    public Long getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(Long carInfoId) {
        this.carInfoId = carInfoId;
    }
}
