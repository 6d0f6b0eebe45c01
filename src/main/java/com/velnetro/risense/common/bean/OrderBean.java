package com.velnetro.risense.common.bean;

import com.amap.api.maps.model.LatLng;

/**
 * A map point ranked by its distance from a centre: its index in the source list, where it is,
 * and how far away (metres).
 */
public class OrderBean {
    private int flag;
    private LatLng latLng;
    private Float distense;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public Float getDistense() {
        return distense;
    }

    public void setDistense(Float distense) {
        this.distense = distense;
    }
}
