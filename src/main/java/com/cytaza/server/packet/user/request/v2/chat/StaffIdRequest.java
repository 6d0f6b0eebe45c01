/*
 * Carries a single staff member id as a nullable Long. setStaffId returns this for chaining, and
 * toString renders it as StaffIdRequest(staffId=...).
 */
package com.cytaza.server.packet.user.request.v2.chat;

import com.cytaza.server.packet.user.request.common.Request;

public class StaffIdRequest extends Request {

    /**
     * 员工id
     */
    private Long staffId;

    public Long getStaffId() {
        return staffId;
    }

    public StaffIdRequest setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    @Override
    public String toString() {
        return "StaffIdRequest(" +
                "staffId=" + getStaffId() +
                ")";
    }
}
