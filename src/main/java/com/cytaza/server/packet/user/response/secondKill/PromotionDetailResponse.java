/*
 * JSON-backed response for a promotion's detail view, pairing the promotion details with store
 * info. parseJsonString and toJsonString convert it with a fresh Gson instance on each call.
 */
package com.cytaza.server.packet.user.response.secondKill;

import com.cytaza.server.packet.user.dto.PromotionDetailInfoDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.google.gson.Gson;

public class PromotionDetailResponse extends Response {
    private PromotionDetailInfoDto promotionInfoDto;
    private StoreInfoDto           storeInfoDto;

    /**
     * Gson returns null for a null or empty input, and fields missing from the JSON stay null;
     * fields inherited from Response are filled too.
     */
    public static PromotionDetailResponse parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, PromotionDetailResponse.class);
    }

    public PromotionDetailInfoDto getPromotionInfoDto() {
        return promotionInfoDto;
    }

    public StoreInfoDto getStoreInfoDto() {
        return storeInfoDto;
    }

    public void setPromotionInfoDto(PromotionDetailInfoDto promotionInfoDto) {
        this.promotionInfoDto = promotionInfoDto;
    }

    public void setStoreInfoDto(StoreInfoDto storeInfoDto) {
        this.storeInfoDto = storeInfoDto;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
