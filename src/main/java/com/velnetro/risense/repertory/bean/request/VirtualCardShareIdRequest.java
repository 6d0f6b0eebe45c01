/*
 * Request body holding one nullable gift id, null until setGiftId is called.
 */
package com.velnetro.risense.repertory.bean.request;

public class VirtualCardShareIdRequest {
    private Long giftId;

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }
}
