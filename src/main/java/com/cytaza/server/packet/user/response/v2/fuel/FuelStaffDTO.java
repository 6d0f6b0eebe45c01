/*
 * Lists one fuel staff member by id and name, together with the ids of the fuel guns linked to
 * that staff member.
 */
package com.cytaza.server.packet.user.response.v2.fuel;

import java.io.Serializable;
import java.util.List;

/**
 * 加油员工对象
 */
public class FuelStaffDTO implements Serializable {

    /**
     * 员工ID
     */
    private Long staffId;

    /**
     * 员工姓名
     */
    private String staffName;

    /**
     * 加油枪id列表
     */
    private List<Long> gunIds;

    public List<Long> getGunIds() {
        return gunIds;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    /**
     * Keeps the caller's list reference as it is; an empty list and null are both accepted and
     * print as [] and null in toString.
     */
    public FuelStaffDTO setGunIds(List<Long> gunIds) {
        this.gunIds = gunIds;
        return this;
    }

    public FuelStaffDTO setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    public FuelStaffDTO setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }

    @Override
    public String toString() {
        return "FuelStaffDTO(staffId=" + this.getStaffId() + ", staffName=" + this.getStaffName() + ", gunIds=" + this.getGunIds() + ")";
    }

}
