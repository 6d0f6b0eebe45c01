/*
 * Holds one physical card entry with raw status and type codes, plus helpers that turn those codes
 * and the add time into display text. checkIsLost and setCardStatusChanged both work on
 * cardStatus, so a toggle changes what getShowCardStatus returns right away.
 */
package com.velnetro.risense.repertory.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PhysicalCardPageItem {

    /**
     * Only these two status values are mapped to labels or checked by checkIsLost; any other value
     * counts as neither.
     */
    public static final String CARD_STATUS_NORMAL = "NORMAL";
    public static final String CARD_STATUS_FROZEN = "FROZEN";

    /** 实体水卡 */
    public static final String CARD_TYPE_ENTITY_WATER = "ENTITY_WATER";
    /** 实体小神龙洗车卡 */
    public static final String CARD_TYPE_ENTITY_XIAOSHENLONG = "ENTITY_XIAOSHENLONG";

    /**
     * id
     */
    private Long cardId;
    /**
     * 标题
     */
    private String title;
    /**
     * LOGO
     */
    private String logo;
    /**
     * 卡实体编号
     */
    private String cardNum;
    /**
     * 卡类型，取值见 CARD_TYPE_*
     */
    private String strType;
    /**
     * 卡状态，取值见 CARD_STATUS_*
     */
    private String cardStatus;

    private String cardUrl;

    /**
     * 卡添加时间
     */
    private Long createTime;

    /**
     * Calling equals on the constant means a null status gives false instead of throwing.
     */
    public boolean checkIsLost(){
        return CARD_STATUS_FROZEN.equals(cardStatus);
    }

    public Long getCardId() {
        return cardId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getLogo() {
        return logo;
    }

    public String getShowAddDate(){
        // createTime must be set; SimpleDateFormat reads the Long as epoch milliseconds and copies
        // the non-ASCII suffix after the yyyy.MM.dd date as literal text.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd 添加", Locale.getDefault());
        return format.format(createTime);
    }

    public String getShowCardStatus(){
        if(TextUtils.isEmpty(cardStatus)){
            return "";
        }

        // The empty check must come first, since switching on a null String throws
        // NullPointerException; unknown codes fall through to an empty string.
        switch(cardStatus){
            case CARD_STATUS_NORMAL:
                return "使用中";
            case CARD_STATUS_FROZEN:
                return "挂失中";
        }
        return "";
    }

    public String getShowCardType(){
        if(TextUtils.isEmpty(strType)){
            return "";
        }

        // Same pattern as the status label: an empty or unknown type code gives an empty string,
        // and each CARD_TYPE_* constant gets its own label.
        switch(strType){
            case CARD_TYPE_ENTITY_WATER:
                return "水卡";
            case CARD_TYPE_ENTITY_XIAOSHENLONG:
                return "小神龙洗车卡";
        }
        return "";
    }

    public String getStrType() {
        return strType;
    }

    public String getTitle() {
        return title;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * A FROZEN card becomes NORMAL; any other status, including null or an unknown code, becomes
     * FROZEN.
     */
    public void setCardStatusChanged() {
        if(checkIsLost())
            setCardStatus(CARD_STATUS_NORMAL);
        else
            setCardStatus(CARD_STATUS_FROZEN);
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
