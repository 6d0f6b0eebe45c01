/*
 * Describes one daily-specials item shown on the index: the product to show, its picture, and the
 * place it appears, given as an AppDailySpecialsShowPlace value. Setters return this for chaining,
 * and getters return the fields as stored.
 */
package com.velnetro.risense.packet.user.dto;

import com.cytaza.server.packet.user.constant.AppDailySpecialsShowPlace;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class DailySpecialsIndexDto implements Serializable {

    /**
     * Only the product id is carried, not the product details.
     */
    @ApiModelProperty(value = "展示的商品ID")
    private Long productId;

    @ApiModelProperty(value = "展示图片")
    private String showPic;

    @ApiModelProperty(value = "展示位置")
    private AppDailySpecialsShowPlace showPlace;


    public DailySpecialsIndexDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public DailySpecialsIndexDto setShowPic(String showPic) {
        this.showPic = showPic;
        return this;
    }

    public DailySpecialsIndexDto setShowPlace(AppDailySpecialsShowPlace showPlace) {
        this.showPlace = showPlace;
        return this;
    }

    public String getShowPic() {
        return this.showPic;
    }

    public Long getProductId() {
        return this.productId;
    }

    public AppDailySpecialsShowPlace getShowPlace() {
        return this.showPlace;
    }
}
