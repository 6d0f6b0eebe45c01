/*
 * Holds one product's data for the goods list: name, image address, sales, stock, bonus points,
 * and current and previous prices as nullable Longs that the adapter formats as cent amounts. The
 * quantity field is the shopper's chosen amount. The right-hand adapter writes it from the plus
 * and minus buttons and reads it on each bind, so the choice survives row recycling and rebinding.
 * Getters and setters expose every field with no checks.
 */
package com.elvavik.widget.doublelistview.model;

public class GoodsItem {

    private int quantity; //选择的数量
    private int sold;
    /**
     * Kept apart from quantity; the adapters read and write quantity and never touch this value.
     */
    private int count;
    /**
     * Boxed like price and points, so it can be null; passing null where a helper takes a long
     * throws on unboxing.
     */
    private Long oldPrice;

    private Integer stock;
    private Long price;
    private Long points;
    /**
     * goodsId
     */
    private Long goodsId;
    /**
     * imageUrl
     */
    private String imageUrl;
    /**
     * goodsName
     */
    private String goodsName;


    public Long getPoints() {
        return points;
    }


    public int getQuantity() {
        return quantity;
    }

    public int getSold() {
        return sold;
    }

    public Long getOldPrice() {
        return oldPrice;
    }

    public int getCount() {
        return count;
    }

    public Integer getStock() {
        return stock;
    }

    public Long getPrice() {
        return price;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @return The goodsName
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * @param points The points
     */
    public void setPoints(Long points) {
        this.points = points;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public void setOldPrice(Long oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    /**
     * @param goodsId The goodsId
     */
    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * @param imageUrl The imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @param goodsName The goodsName
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

}
