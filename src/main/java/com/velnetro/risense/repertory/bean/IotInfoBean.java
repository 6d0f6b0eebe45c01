/*
 * Describes one nearby IoT device or fuel station as sent in JSON: id, type code, distance, name,
 * discount, icon URL, coordinates and a jump target. Gson reads and writes it, and IndexCardDTO
 * holds lists of these on its nearby cards and compares them by their JSON.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

public class IotInfoBean {

    /**
     * Display titles for the four device kinds, paired by order with the type codes below.
     */
    public static final  String NEARBY_TYPE_TITLE_WASHER="洗车机";
    public static final  String NEARBY_TYPE_TITLE_FUEL="加油站";
    public static final  String NEARBY_TYPE_TITLE_WATER="净水机";
    public static final  String NEARBY_TYPE_TITLE_SHOWER="淋浴房";

    /**
     * Type codes stored in type; the washer, fuel and water values equal BottomOption's type
     * constants, while the shower code is LINYUSHEBEI.
     */
    public static final  String NEARBY_TYPE_WASHER="XICHE";
    public static final  String NEARBY_TYPE_FUEL="JIAYOU";
    public static final  String NEARBY_TYPE_WATER="YINSHUIJI";
    public static final  String NEARBY_TYPE_SHOWER  ="LINYUSHEBEI";

    private Long generalId;//根据iot类型确定： 设备类型是油站时是油站id 否则是设备id

    private String type;//设备类型

    /**
     * Kept as text, so comparing distances needs parsing first.
     */
    private String distance;//设备离用户多远 单位（米）

    private String name;//设备名称

    private String discount;//折扣比例

    private String url;//设备图标url

    private LocationDTO location;//设备坐标

    private AppJumpData jumpData;

    /**
     * A null string gives a null bean; malformed JSON makes Gson throw.
     */
    public static IotInfoBean parseJsonString(String strJson) {
        return new Gson().fromJson(strJson, IotInfoBean.class);
    }

    public String getDiscount() {
        return discount;
    }

    public String getDistance() {
        return distance;
    }

    public Long getGeneralId() {
        return generalId;
    }

    public AppJumpData getJumpData() {
        return jumpData;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGeneralId(Long generalId) {
        this.generalId = generalId;
    }

    public void setJumpData(AppJumpData jumpData) {
        this.jumpData = jumpData;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

}
