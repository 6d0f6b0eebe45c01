/*
 * Virtual card hooks: the user's card list, the same list tagged with an id, and a usable-card
 * list. It also declares the car brand bind results that CarBindCallback declares with identical
 * signatures.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.dto.EnumCarBindOptionType;
import com.cytaza.server.packet.user.dto.v2.MyVirtualCardListDTO;
import com.cytaza.server.packet.user.response.v2.car.BindOperationResponse;
import com.cytaza.server.packet.user.response.v2.car.CanUseCarBrandListResponse;

import java.util.List;

public interface VirtualCardCallback {
    void onCardListLoaded(boolean success, String message, List<MyVirtualCardListDTO> cardListDTOS);
    /**
     * Same payload as onCardListLoaded plus a Long id, which lets the handler tie the list to one
     * request.
     */
    void onCardListWithIdLoaded(boolean success, String message, List<MyVirtualCardListDTO> cardListDTOS, Long id);
    void onUsableCardListLoaded(boolean success, String message, List<MyVirtualCardListDTO> cardListDTOS);
    void onCarBrandBound(boolean success, String message, long carId, CanUseCarBrandListResponse carBrands, int position, EnumCarBindOptionType typeEnum);
    void onCarBindResult(boolean success, String message, BindOperationResponse response, CanUseCarBrandDTO brandDTO, int position, long carId, EnumCarBindOptionType typeEnum);
}
