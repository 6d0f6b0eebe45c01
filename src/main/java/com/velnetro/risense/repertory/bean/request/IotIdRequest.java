/*
 * Request body holding a single nullable iot id of type Long.
 */
package com.velnetro.risense.repertory.bean.request;

public class IotIdRequest {
    private Long iotId;

    public Long getIotId() {
        return iotId;
    }

    public void setIotId(Long iotId) {
        this.iotId = iotId;
    }
}
