/*
 * Response payload describing one staff member to contact: their id, their name and whether they
 * are online. Each field is set through a setter that returns this, so all three can be chained.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: StoreContactStaffResponse
 */
@ToString
public class StoreContactStaffResponse extends Response {
    /**
     * 员工id
     */
    @Getter
    private Long id;
    /**
     * 员工姓名
     */
    @Getter
    private String name;
    /**
     * 是否在线：1在线，0离线
     */
    @Getter
    private Integer isOnline;

    public StoreContactStaffResponse setId(Long id) {
        this.id = id;

        return this;
    }

    public StoreContactStaffResponse setName(String name) {
        this.name = name;

        return this;
    }

    public StoreContactStaffResponse setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;

        return this;
    }
}
