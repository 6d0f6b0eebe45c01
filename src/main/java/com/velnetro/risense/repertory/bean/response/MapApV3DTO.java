/*
 * One aggregated map point: a name, a position given as nullable lat and lng, three counts and a
 * nextList of locations. Each count has a Safe getter that returns 0 when the count is missing, so
 * callers can read it without a null check.
 */
package com.velnetro.risense.repertory.bean.response;

import com.velnetro.risense.repertory.bean.LocationDTO;

import java.util.List;

public class MapApV3DTO {
    private Long carWasherNum;
    /**
     * Boxed Double, so an absent coordinate is null, and unboxing it to double throws
     * NullPointerException.
     */
    private Double lat;
    private Double lng;
    private String name;
    private List<LocationDTO> nextList;
    private Long storeNum;
    private Long waterNum;

    public Long getCarWasherNum() {
        return carWasherNum;
    }

    /**
     * Returns the count, or 0L when it is null; for example, a missing carWasherNum yields 0 and a
     * sent 3 yields 3. The return type stays a boxed Long.
     */
    public Long getCarWasherNumSafe() {
        if (carWasherNum != null) {
            return carWasherNum.longValue();
        }
        return 0L;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public List<LocationDTO> getNextList() {
        return nextList;
    }

    public Long getStoreNum() {
        return storeNum;
    }

    public Long getStoreNumSafe() {
        if (storeNum != null) {
            return storeNum.longValue();
        }
        return 0L;
    }

    public Long getWaterNum() {
        return waterNum;
    }

    public Long getWaterNumSafe() {
        if (waterNum != null) {
            return waterNum.longValue();
        }
        return 0L;
    }

    public void setCarWasherNum(Long carWasherNum) {
        this.carWasherNum = carWasherNum;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextList(List<LocationDTO> nextList) {
        this.nextList = nextList;
    }

    public void setStoreNum(Long storeNum) {
        this.storeNum = storeNum;
    }

    public void setWaterNum(Long waterNum) {
        this.waterNum = waterNum;
    }
}
