package com.cytaza.server.packet.user.request.v2.order;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class FindPlatformWashCouponV3Request extends PageRequest {
    private Long programId;

    private Long storeId;

    public Long getProgramId() {
        return programId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setProgramId(Long programId) {
        this.programId = programId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

}
