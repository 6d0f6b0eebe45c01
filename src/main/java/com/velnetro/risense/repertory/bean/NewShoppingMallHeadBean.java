/*
 * Gathers the lists a shopping mall header needs (rolling ads, product pages, product types, daily
 * specials and the adapter's classify items) into one object with plain getters and setters. Each
 * list stays null until its setter is called.
 */
package com.velnetro.risense.repertory.bean;

import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.DailySpecialsIndexDto;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.cytaza.server.packet.user.dto.v2.ProductPageDTO;
import com.velnetro.risense.presenter.adapter.ShoppingMallClassifyAdapter;

import java.util.List;

public class NewShoppingMallHeadBean {
    /**
     * The setters assign these capitalised fields without this., which works because the parameter
     * names differ in case; each list is stored as the same reference that was passed in.
     */
    private List<AppRollAdDto> AppRollAdDtos;
    private List<ProductPageDTO> ProductPageDTOs;
    private List<ProductTypeDto> ProductTypeDtos;
    private List<DailySpecialsIndexDto> DailySpecialsIndexDtos;
    private List<ShoppingMallClassifyAdapter.ClassifyItem> classifyList;

    public List<AppRollAdDto> getAppRollAdDtos() {
        return AppRollAdDtos;
    }

    public List<ShoppingMallClassifyAdapter.ClassifyItem> getClassifyList() {
        return classifyList;
    }

    public List<DailySpecialsIndexDto> getDailySpecialsIndexDtos() {
        return DailySpecialsIndexDtos;
    }

    public List<ProductPageDTO> getProductPageDTOs() {
        return ProductPageDTOs;
    }

    public List<ProductTypeDto> getProductTypeDtos() {
        return ProductTypeDtos;
    }

    public void setAppRollAdDtos(List<AppRollAdDto> appRollAdDtos) {
        AppRollAdDtos = appRollAdDtos;
    }

    public void setClassifyList(List<ShoppingMallClassifyAdapter.ClassifyItem> classifyList) {
        this.classifyList = classifyList;
    }

    public void setDailySpecialsIndexDtos(List<DailySpecialsIndexDto> dailySpecialsIndexDtos) {
        DailySpecialsIndexDtos = dailySpecialsIndexDtos;
    }

    public void setProductPageDTOs(List<ProductPageDTO> productPageDTOs) {
        ProductPageDTOs = productPageDTOs;
    }

    public void setProductTypeDtos(List<ProductTypeDto> productTypeDtos) {
        ProductTypeDtos = productTypeDtos;
    }
}
