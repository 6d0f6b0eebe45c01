/*
 * Collects the result hooks for virtual card and car-brand binding screens: brand coupons, share
 * gifts, virtual card pages, store card pages, the user's cars and lift card types. Each method
 * begins with a success flag and a message, followed by the typed response. Several also hand back
 * context, such as a list position, car id, index or bind option type, so the implementer can
 * apply the result to the right item.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.BindOperationResponse;
import com.cytaza.server.packet.user.response.v2.car.CanUseCarBrandListResponse;
import com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse;
import com.velnetro.risense.repertory.bean.response.ListCarBrandBindCouponResponse;
import com.velnetro.risense.repertory.bean.response.ListLiftCardTypeResponse;
import com.velnetro.risense.repertory.bean.response.PageStoreVirtualCardResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardResponse;
import com.velnetro.risense.repertory.bean.response.VirtualCardPageItemV3DTO;
import com.velnetro.risense.repertory.bean.response.VirtualCardShareGiftResponse;

public interface CarBindCallback {
    void onBrandCouponLoaded(boolean success, String message, ListCarBrandBindCouponResponse response);
    void onShareGiftLoaded(boolean success, String message, VirtualCardShareGiftResponse response, String toast, VirtualCardPageItemV3DTO item);
    /**
     * Besides the brand list, this hook hands back the car id, the list position and the bind
     * option type, which lets the handler find the affected row.
     */
    void onCarBrandBound(boolean success, String message, long carId, CanUseCarBrandListResponse carBrands, int position, EnumCarBindOptionType typeEnum);
    /**
     * Carries the same context as onCarBrandBound, plus the chosen CanUseCarBrandDTO, so the bind
     * outcome can be tied to that brand.
     */
    void onCarBindResult(boolean success, String message, BindOperationResponse response, CanUseCarBrandDTO brandDTO, int position, long carId, EnumCarBindOptionType typeEnum);
    /**
     * Returns a generic Response together with an index and the request string, which identify the
     * call this result belongs to.
     */
    void onIndexedResponse(boolean success, String message, Response response, int index, String request);
    void onVirtualCardPageLoaded(boolean success, String message, PageVirtualCardResponse response);
    void onStoreVirtualCardPageLoaded(boolean success, String message, PageStoreVirtualCardResponse response);
    /**
     * The car list arrives with a card id and a position alongside it.
     */
    void onMyCarLoaded(boolean success, String message, long cardId, ListMyCarResponse response, int position);
    void onLiftCardTypeLoaded(boolean success, String message, ListLiftCardTypeResponse response);
}
