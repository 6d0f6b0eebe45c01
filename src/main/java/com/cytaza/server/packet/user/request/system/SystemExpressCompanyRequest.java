/*
 * Carries one optional search string for an express-company query. The chained setter returns
 * this, and toString renders the value as SystemExpressCompanyRequest(search=...), showing null
 * when it was never set.
 */
package com.cytaza.server.packet.user.request.system;

import com.cytaza.server.packet.user.request.common.Request;

public class SystemExpressCompanyRequest extends Request {

    /**
     * 搜索条件
     */
    private String search;

    public String getSearch() {
        return search;
    }

    /**
     * Returns this, so the setter can be chained on a newly created instance.
     */
    public SystemExpressCompanyRequest setSearch(String search) {
        this.search = search;
        return this;
    }

    @Override
    public String toString() {
        return "SystemExpressCompanyRequest(" +
                "search=" + getSearch() +
                ")";
    }
}
