/*
 * Holds a store's id, name, phone number and logo as a compact response built on Response. Getters
 * return the stored values unchanged, and unset fields read as null.
 */
package com.cytaza.server.packet.user.response.v2.chat;

import com.cytaza.server.packet.user.response.common.Response;

/**
 * 获取门店简单信息 只展示logo，名字，电话返回类
 */
public class StoreSimpleInfoResponse extends Response {

    /**
     * Boxed Long, so it stays null until setStoreId is called, and toString then prints
     * storeId=null.
     */
    private Long storeId;

    /**
     * 门店所在门店名称
     */
    private String storeName;

    /**
     * 门店所在门店电话
     */
    private String phoneNum;

    /**
     * 门店所在门店logo
     */
    private String storeLogo;

    public String getPhoneNum() {
        return phoneNum;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns void, unlike the other setters here, so it cannot sit in the middle of a chain; call
     * it as its own statement or at the end.
     */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public StoreSimpleInfoResponse setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public StoreSimpleInfoResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public StoreSimpleInfoResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    @Override
    public String toString() {
        return "StoreSimpleInfoResponse(storeId=" + this.getStoreId() + ", storeName=" + this.getStoreName() + ", phoneNum=" + this.getPhoneNum() + ", storeLogo=" + this.getStoreLogo() + ")";
    }

}
