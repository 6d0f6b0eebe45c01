/*
 * Holds one product review: the product, the reviewer's uid, avatar and nickname, a score, a text
 * note, image references, the time and the product model bought. Chainable setters return this and
 * getters return the fields unchanged; nothing is validated or derived.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ProductReviewDto implements Serializable {

    @ApiModelProperty("商品ID")
    private Long productId;

    @ApiModelProperty("用户ID")
    private Long uid;

    @ApiModelProperty("用户头像")
    private String avatar;

    @ApiModelProperty("用户昵称")
    private String nickName;

    /**
     * The annotation gives a score range of 1 to 3, but setScore stores any Integer, including 0,
     * 5 or null. Readers that rely on the range have to check it themselves.
     */
    @ApiModelProperty("打分 1-3")
    private Integer score;

    @ApiModelProperty("商品评价留言")
    private String note;

    /**
     * img packs several image references into one comma-separated String, per its annotation, and
     * the class does not split it. With String.split, "a,b" yields two entries, while an empty
     * string yields one empty entry.
     */
    @ApiModelProperty("商品评价图片 逗号分隔")
    private String img;

    @ApiModelProperty("评价时间")
    private String createTime;

    /**
     * productModel records the model of the purchased item as a plain String, kept separate from
     * productId with no link between them.
     */
    @ApiModelProperty("购买商品的规格")
    private String productModel;

    public ProductReviewDto setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ProductReviewDto setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public ProductReviewDto setImg(String img) {
        this.img = img;
        return this;
    }

    public ProductReviewDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public ProductReviewDto setNote(String note) {
        this.note = note;
        return this;
    }

    public ProductReviewDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }


    /**
     * Returns this like the other setters, so review fields can be set in one chain in any order.
     */
    public ProductReviewDto setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public ProductReviewDto setScore(Integer score) {
        this.score = score;
        return this;
    }

    public ProductReviewDto setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getScore() {
        return score;
    }

    public String getNote() {
        return note;
    }

    public String getImg() {
        return img;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProductModel() {
        return productModel;
    }
}
