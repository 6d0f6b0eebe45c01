/*
 * Returns one page of order notices. resList holds the entries for the page, while total is a
 * separate value set on its own, so it need not equal resList.size().
 */
package com.cytaza.server.packet.user.response.v2.notice;

import com.cytaza.server.packet.user.dto.v2.NoticeListDTO;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class PageOrderNoticeResponse extends Response {
    private List<NoticeListDTO> resList;

    /**
     * A Long wrapper, so null means no count was set, which is different from zero.
     */
    private Long total;

    public List<NoticeListDTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public PageOrderNoticeResponse setResList(List<NoticeListDTO> resList) {
        this.resList = resList;
        return this;
    }

    public PageOrderNoticeResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    @Override
    public String toString() {
        return "PageOrderNoticeResponse(resList=" + this.getResList() + ", total=" + this.getTotal() + ")";
    }
}
