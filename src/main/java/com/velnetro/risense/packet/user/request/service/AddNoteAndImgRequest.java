/*
 * Attaches an explanatory note and an image to an existing product return, identified by its
 * return-order ID. Both values are plain strings stored without checks, and setters return this
 * for chaining.
 */
package com.velnetro.risense.packet.user.request.service;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class AddNoteAndImgRequest extends Request {
    @ApiModelProperty("退货订单ID")
    private Long productBackId;

    @ApiModelProperty("说明")
    private String note;

    /**
     * A single string, and no format or count is imposed here. ApplyProductBackRequest's
     * annotation, by contrast, limits its images to three comma-separated values.
     */
    @ApiModelProperty("图片")
    private String img;

    public AddNoteAndImgRequest setImg(String img) {
        this.img = img;
        return this;
    }

    public AddNoteAndImgRequest setNote(String note) {
        this.note = note;
        return this;
    }

    public AddNoteAndImgRequest setProductBackId(Long productBackId) {
        this.productBackId = productBackId;
        return this;
    }

    public Long getProductBackId() {
        return productBackId;
    }

    public String getNote() {
        return note;
    }

    public String getImg() {
        return img;
    }
}
