/*
 * Carries a staff member's user id together with the name, logo and phone number of that staff
 * member's store, as a response built on Response. Each setter stores its argument and returns the
 * same instance, so the object can be filled in one chain. Any field that is never set stays null,
 * and toString then prints null for it.
 */
package com.cytaza.server.packet.user.response.v2.chat;

import com.cytaza.server.packet.user.response.common.Response;

/**
 * 获取员工信息的返回类
 */
public class GetStaffInfoResponse extends Response {

    /**
     * 员工用户id
     */
    private Long staffId;

    /**
     * 员工所在门店名称
     */
    private String storeName;

    /**
     * 员工所在门店logo
     */
    private String storeLogo;

    /**
     * 员工所在门店电话
     */
    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns this rather than void so calls can be chained, e.g. new
     * GetStaffInfoResponse().setStaffId(7L).setStoreName(name) fills two fields in one expression.
     */
    public GetStaffInfoResponse setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public GetStaffInfoResponse setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    public GetStaffInfoResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public GetStaffInfoResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    @Override
    public String toString() {
        return "GetStaffInfoResponse(staffId=" + this.getStaffId() + ", storeName=" + this.getStoreName() + ", storeLogo=" + this.getStoreLogo() + ", phoneNum=" + this.getPhoneNum() + ")";
    }

}
