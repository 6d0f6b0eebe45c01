/*
 * Payload announcing an unpaid car-wash order, identified by washer, wash program and store ids;
 * setters chain by returning this.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;

public class NewNoPayWashNotice extends BaseNotice<NewNoPayWashNotice> {

    /**
     * No order id is carried here, unlike NewPayedWashNotice, so the unpaid case is described only
     * by machine, program and store.
     */
    private Long washerId;       //洗车机id
    private Long programId;        //程序id
    private Long storeId;          //商家id

    public Long getProgramId() {
        return this.programId;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public Long getWasherId() {
        return this.washerId;
    }

    public NewNoPayWashNotice setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    public NewNoPayWashNotice setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public NewNoPayWashNotice setWasherId(Long washerId) {
        this.washerId = washerId;
        return this;
    }

    /**
     * toString omits the inherited send time.
     */
    @Override
    public String toString() {
        return "NewNoPayWashNotice(washerId=" + this.getWasherId() + ", programId=" + this.getProgramId() + ", storeId=" + this.getStoreId() + ")";
    }
}
