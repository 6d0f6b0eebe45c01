/*
 * v2 push entity that sums up a store's newest article for a user: store ID, name and logo, plus
 * the latest article's title and time. Setters return this, so a sender can fill all five after
 * construction in one chain.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 店铺新文章通知 */
public class NewArticle extends BasePush<NewArticle> {
    /** 店铺ID (物理标识) */
    private Long storeId;

    /** 店铺名称 */
    private String storeName;

    /** 店铺头像 */
    private String storeLogo;

    /** 店铺最新文章标题 */
    private String lastTitle;

    /** 文章最新更新时间 */
    private String lastTime;


    public String getLastTime() {
        return lastTime;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * lastTime is a plain String, and no date parsing or format check happens here.
     */
    public NewArticle setLastTime(String lastTime) {
        this.lastTime = lastTime;
        return this;
    }

    public NewArticle setLastTitle(String lastTitle) {
        this.lastTitle = lastTitle;
        return this;
    }

    public NewArticle setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public NewArticle setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public NewArticle setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    @Override
    public String toString() {
        // Lists all five fields of this class in declaration order, not the alphabetical order of
        // the getters; inherited BasePush fields are not printed.
        return "NewArticle(storeId=" + this.getStoreId() + ", storeName=" + this.getStoreName() + ", storeLogo=" + this.getStoreLogo() + ", lastTitle=" + this.getLastTitle() + ", lastTime=" + this.getLastTime() + ")";
    }

}
