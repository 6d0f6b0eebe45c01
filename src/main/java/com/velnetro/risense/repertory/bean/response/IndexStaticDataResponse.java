/*
 * Response carrying two distances, several point, icon and type lists, an IotConfigure object, pay
 * styles, recharge text, a showBalance flag and a version code. Most members are plain Gson-filled
 * values; getMapSearchDistanceInMeters is the only one that derives a value, scaling the search
 * distance and supplying a default when the server sends none.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.IndexHomePointDTO;
import com.velnetro.risense.repertory.bean.IotConfigure;
import com.velnetro.risense.repertory.bean.NearListIconDTO;
import com.velnetro.risense.repertory.bean.NearListIotTypeNameDTO;

import java.util.List;

public class IndexStaticDataResponse extends BasicResponseModel {

    public static IndexStaticDataResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return  gson.fromJson(jsonString, IndexStaticDataResponse.class);
    }

    /**
     * Boxed Integer with no scaling or default here, unlike mapSearchDistance; it is null when
     * absent.
     */
    private Integer addFuelDistance;
    /**
     * This list, like every list field here, is null rather than empty when its key is missing.
     */
    private List<IndexHomePointDTO> homePointList;
    private IotConfigure iotConfigure;
    private List<NearListIconDTO> listMarkType;
    private List<NearListIotTypeNameDTO> listWashType;
    private Integer mapSearchDistance;
    private List<PayCellDTO> payStyleList;
    private String  rechargeExplain;
    /**
     * Integer flag whose values this class never interprets; it is null when the key is missing.
     */
    private Integer showBalance;
    private Integer versionCode;

    public Integer getAddFuelDistance() {
        return addFuelDistance;
    }

    public List<IndexHomePointDTO> getHomePointList() {
        return homePointList;
    }

    public IotConfigure getIotConfigure() {
        return iotConfigure;
    }

    public List<NearListIconDTO> getListMarkType() {
        return listMarkType;
    }

    public List<NearListIotTypeNameDTO> getListWashType() {
        return listWashType;
    }

    public Integer getMapSearchDistance() {
        return mapSearchDistance;
    }
    /**
     * Multiplies the stored distance by 1000: 5 gives 5000, and null falls back to 30, giving
     * 30000. The product uses int arithmetic, so stored values above 2147483 wrap around.
     */
    public int getMapSearchDistanceInMeters() {
        if (mapSearchDistance != null) {
            return mapSearchDistance * 1000;
        } else {
            // Default used whenever the server omits mapSearchDistance.
            return 30 * 1000;
        }
    }

    public List<PayCellDTO> getPayStyleList() {
        return payStyleList;
    }

    public String getRechargeExplain() {
        return rechargeExplain;
    }

    public Integer getShowBalance() {
        return showBalance;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setAddFuelDistance(Integer addFuelDistance) {
        this.addFuelDistance = addFuelDistance;
    }

    public void setHomePointList(List<IndexHomePointDTO> homePointList) {
        this.homePointList = homePointList;
    }

    public void setIotConfigure(IotConfigure iotConfigure) {
        this.iotConfigure = iotConfigure;
    }

    public void setListMarkType(List<NearListIconDTO> listMarkType) {
        this.listMarkType = listMarkType;
    }

    public void setListWashType(List<NearListIotTypeNameDTO> listWashType) {
        this.listWashType = listWashType;
    }

    public void setMapSearchDistance(Integer mapSearchDistance) {
        this.mapSearchDistance = mapSearchDistance;
    }

    public void setPayStyleList(List<PayCellDTO> payStyleList) {
        this.payStyleList = payStyleList;
    }

    public void setRechargeExplain(String rechargeExplain) {
        this.rechargeExplain = rechargeExplain;
    }

    public void setShowBalance(Integer showBalance) {
        this.showBalance = showBalance;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return  gson.toJson(this);
    }
}
