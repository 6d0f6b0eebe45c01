/*
 * Extends the login response with an isNewUser flag.
 */
package com.cytaza.server.packet.user.response.v2.common;

import com.cytaza.server.packet.user.constant.IF;

public class CheckThirdPartyV2Response extends LoginV2Response implements IF {


    private Integer isNewUser;

    public Integer getIsNewUser() {
        return this.isNewUser;
    }

    /**
     * Call this first in a chain, because inherited setters return LoginV2Response, after which
     * setIsNewUser is no longer reachable without a cast.
     */
    public CheckThirdPartyV2Response setIsNewUser(Integer isNewUser) {
        this.isNewUser = isNewUser;
        return this;
    }

    /**
     * Prints only isNewUser; none of the inherited login fields appear.
     */
    @Override
    public String toString() {
        return "CheckThirdPartyV2Response(isNewUser=" + this.getIsNewUser() + ")";
    }
}
