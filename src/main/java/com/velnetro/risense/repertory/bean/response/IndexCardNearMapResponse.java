/*
 * Response listing nearby sites in four IotInfoBean lists and, separately, four single
 * IndexNearPointInfoDTO entries; Gson fills every field by reflection from keys that match the
 * field names.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.IndexNearPointInfoDTO;
import com.velnetro.risense.repertory.bean.IotInfoBean;

import java.util.List;

public class IndexCardNearMapResponse extends BasicResponseModel {

    public static IndexCardNearMapResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, IndexCardNearMapResponse.class);
    }

    /**
     * Each list is null, not empty, when its key is missing from the JSON, so callers check for
     * null before iterating.
     */
    private List<IotInfoBean> nearAddOilList;
    private List<IotInfoBean> nearCarWashList;
    private List<IotInfoBean> nearFetchWaterList;
    private List<IotInfoBean> nearShowerList;

    // The nearest site of each kind, as the older home screen (HomeNewFragment) reads it.
    @lombok.Getter private IndexNearPointInfoDTO nearIotInfo;
    /**
     * Like nearIotInfo, these fields get Lombok getters only; no setters are declared, so within
     * this class only Gson's reflective field access fills them.
     */
    @lombok.Getter private IndexNearPointInfoDTO nearStoreInfo;
    @lombok.Getter private IndexNearPointInfoDTO nearWaterInfo;
    @lombok.Getter private IndexNearPointInfoDTO nearShowerInfo;

    public List<IotInfoBean> getNearAddOilList() {
        return nearAddOilList;
    }

    public List<IotInfoBean> getNearCarWashList() {
        return nearCarWashList;
    }

    public List<IotInfoBean> getNearFetchWaterList() {
        return nearFetchWaterList;
    }

    public List<IotInfoBean> getNearShowerList() {
        return nearShowerList;
    }

    public void setNearAddOilList(List<IotInfoBean> nearAddOilList) {
        this.nearAddOilList = nearAddOilList;
    }

    public void setNearCarWashList(List<IotInfoBean> nearCarWashList) {
        this.nearCarWashList = nearCarWashList;
    }

    public void setNearFetchWaterList(List<IotInfoBean> nearFetchWaterList) {
        this.nearFetchWaterList = nearFetchWaterList;
    }

    public void setNearShowerList(List<IotInfoBean> nearShowerList) {
        this.nearShowerList = nearShowerList;
    }

    /**
     * Gson serializes fields directly, so the Lombok getters play no part in the JSON written
     * here.
     */
    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
