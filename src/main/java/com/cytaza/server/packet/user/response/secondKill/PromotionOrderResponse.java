/*
 * Paged list of promotion orders, holding the result items and a total count, with Gson helpers to
 * read and write it as JSON.
 */
package com.cytaza.server.packet.user.response.secondKill;

import com.cytaza.server.packet.user.dto.PromotionOrderInfoBean;
import com.cytaza.server.packet.user.response.common.Response;
import com.google.gson.Gson;

import java.util.List;

public class PromotionOrderResponse extends Response {
    public static PromotionOrderResponse parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, PromotionOrderResponse.class);
    }

    private List<PromotionOrderInfoBean> resList;
    /**
     * Long wrapper, so it is null when the JSON omits it; resList likewise stays null rather than
     * empty.
     */
    private Long                        total;

    public List<PromotionOrderInfoBean> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<PromotionOrderInfoBean> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
