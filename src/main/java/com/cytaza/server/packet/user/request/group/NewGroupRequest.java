/*
 * Holds a new group's name, logo and the user ids to place in it. uids starts as an empty
 * ArrayList, so a request built without setUids still returns a list, while name and logo stay
 * null.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName NewGroupRequest
 * @Description 新建群
 */
public class NewGroupRequest extends Request {

    private String groupName;
    private String groupLogo;
    private List<Long> uids = new ArrayList<Long>(0);

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Long> getUids() {
        return uids;
    }

    public NewGroupRequest setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
        return this;
    }

    public NewGroupRequest setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    /**
     * Replacing the list drops the empty default. setUids(null) makes getUids return null and
     * toString print uids=null.
     */
    public NewGroupRequest setUids(List<Long> uids) {
        this.uids = uids;
        return this;
    }

    @Override
    public String toString() {
        return "NewGroupRequest(groupName=" + this.getGroupName() + ", groupLogo=" + this.getGroupLogo() + ", uids=" + this.getUids() + ")";
    }

}
