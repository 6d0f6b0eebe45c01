/*
 * Store collect event carrying the new favourite flag and the favourite count, both of which can
 * be changed after construction.
 */
package com.velnetro.risense.presenter.event;

/**
 * 门店收藏事件
 */

public class StoreCollectEvent extends CollectEvent {

    private boolean favourite;
    /**
     * The count is kept as the given string, so no parsing or range check happens here.
     */
    private String favouriteNum;

    public StoreCollectEvent(boolean favourite, String favouriteNum) {
        this.favourite = favourite;
        this.favouriteNum = favouriteNum;
    }

    public boolean getFavourite() {
        return favourite;
    }

    public String getFavouriteNum() {
        return favouriteNum;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setFavouriteNum(String favouriteNum) {
        this.favouriteNum = favouriteNum;
    }
}
