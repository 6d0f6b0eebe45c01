/*
 * Wraps a single list of H5AdDTO ad entries, set through a chaining setter and read back through a
 * getter.
 */
package com.cytaza.server.packet.user.response.v2.map;

import com.cytaza.server.packet.user.dto.v2.H5AdDTO;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class H5AdResponse extends Response {
    /**
     * 广告信息
     */
    private List<H5AdDTO> adList;

    /**
     * Returns the stored list itself; it is null until setAdList is called.
     */
    public List<H5AdDTO> getAdList() {
        return adList;
    }

    public H5AdResponse setAdList(List<H5AdDTO> adList) {
        this.adList = adList;
        return this;
    }

    @Override
    public String toString() {
        return "H5AdResponse(adList=" + this.getAdList() + ")";
    }
}
