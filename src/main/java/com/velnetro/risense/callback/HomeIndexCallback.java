/*
 * Home screen hooks that split the index into parts: roll ads, product types, category items,
 * daily specials and product pages. Only the status hook and the product page hook carry flags;
 * the other hooks receive bare lists.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.DailySpecialsIndexDto;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.cytaza.server.packet.user.dto.v2.ProductPageDTO;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract.CategoryItem;

import java.util.List;

public interface HomeIndexCallback {
    /**
     * Carries an isOpen flag besides success, kept separate from the message.
     */
    void onHomeStatus(boolean success, boolean isOpen, String message);
    void onRollAdsLoaded(List<AppRollAdDto> rollAdDtos);
    void onProductTypesLoaded(List<ProductTypeDto> productTypeDtos);
    void onPresenterItemsLoaded(List<CategoryItem> items);
    void onProductPagesLoaded(boolean success, boolean isRefresh, List<ProductPageDTO> productPageDTOS);
    void onDailySpecialsLoaded(List<DailySpecialsIndexDto> specials);
}
