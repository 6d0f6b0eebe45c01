/*
 * Holds the first of two store detail payloads, which Gson parses through parseJsonString and
 * writes back through toJsonString. Gson maps each JSON key to the private field of the same name,
 * so a renamed field stops receiving its value. Every field is a boxed or reference type and stays
 * null when its key is absent. isFavourite and getStoreIdSafe are the two accessors that turn such
 * nulls into plain values.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.BottomOption;
import com.velnetro.risense.repertory.bean.SceneBanner;
import com.velnetro.risense.repertory.bean.TopBean;
import com.velnetro.risense.repertory.bean.VipCard;

import java.util.List;

public class StoreGeneralDetailFirstHalfResponse extends BasicResponseModel {
    private Long iotId;
    private Integer isFaved;
    private String openTime;
    private String phoneNum;
    private SceneBanner sceneBanner;
    private com.velnetro.risense.repertory.bean.ShareBean shareData;
    private TopBean topBean;
    private VipCard vipCard;
    private List<BottomOption> listBottomOption;
    private String storeClosedReason;
    private Integer storeIsOpen;
    private Long storeId;

    /**
     * Returns null for a null or empty string, and throws JsonSyntaxException on malformed JSON or
     * a value of the wrong type.
     */
    public static StoreGeneralDetailFirstHalfResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, StoreGeneralDetailFirstHalfResponse.class);
    }

    public Long getIotId() {
        return iotId;
    }

    public Integer getIsFaved() {
        return isFaved;
    }

    public List<BottomOption> getListBottomOption() {
        return listBottomOption;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public SceneBanner getSceneBanner() {
        return sceneBanner;
    }

    public com.velnetro.risense.repertory.bean.ShareBean getShareData() {
        return shareData;
    }

    public String getStoreClosedReason() {
        return storeClosedReason;
    }

    public Long getStoreId() {
        return storeId;
    }

    /**
     * Maps an absent id to 0L so callers can use a primitive long, which makes an absent id and an
     * id of 0 look the same; use getStoreId when the two must be told apart.
     */
    public long getStoreIdSafe() {
        if (storeId == null) {
            return 0L;
        }
        return storeId;
    }

    public Integer getStoreIsOpen() {
        return storeIsOpen;
    }

    public TopBean getTopBean() {
        return topBean;
    }

    public VipCard getVipCard() {
        return vipCard;
    }

    public boolean isFavourite() {
        // The null check runs first because comparing a null Integer with 1 would unbox it and
        // throw NullPointerException. Null, 0 or any value other than 1 gives false; e.g.
        // {"isFaved":1} gives true and {} gives false.
        return isFaved != null && isFaved == 1;
    }

    public void setIotId(Long iotId) {
        this.iotId = iotId;
    }

    public void setIsFaved(Integer isFaved) {
        this.isFaved = isFaved;
    }

    public void setListBottomOption(List<BottomOption> listBottomOption) {
        this.listBottomOption = listBottomOption;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSceneBanner(SceneBanner sceneBanner) {
        this.sceneBanner = sceneBanner;
    }

    public void setShareData(com.velnetro.risense.repertory.bean.ShareBean shareData) {
        this.shareData = shareData;
    }

    public void setStoreClosedReason(String storeClosedReason) {
        this.storeClosedReason = storeClosedReason;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreIsOpen(Integer storeIsOpen) {
        this.storeIsOpen = storeIsOpen;
    }

    public void setTopBean(TopBean topBean) {
        this.topBean = topBean;
    }

    public void setVipCard(VipCard vipCard) {
        this.vipCard = vipCard;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
