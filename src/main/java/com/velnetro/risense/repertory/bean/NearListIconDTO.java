/*
 * Holds one marker's icon data as Gson parses it from JSON: three icon strings, a level, a type
 * string, a numeric icon type and a background colour type. The constant groups list known values
 * for the mark type, icon type and colour type fields. Nothing in this class checks the fields
 * against those constants or fills in defaults, so any field missing from the JSON stays null.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

public class NearListIconDTO {

    /** 标记类型 */
    public static final String MARK_TYPE_JIAYOU = "JIAYOU";
    public static final String MARK_TYPE_YINSHUIJI = "YINSHUIJI";
    public static final String MARK_TYPE_WEIXIU = "WEIXIU";
    public static final String MARK_TYPE_LINYUSHEBEI = "LINYUSHEBEI";
    public static final String MARK_TYPE_QIMEIDIAN = "QIMEIDIAN";
    public static final String MARK_TYPE_SHEQU = "SHEQU";
    public static final String MARK_TYPE_XICHE = "XICHE";

    /** 标记本身的图标类型 */
    public static final int ICON_TYPE_DEFAULT = 0;
    /**
     * Icon type codes: 0 is the default, and the rest run from 2001 to 2007, with each _OFFLINE
     * name given its own distinct code.
     */
    public static final int ICON_TYPE_XICHE_WANGFUSHI = 2001;
    public static final int ICON_TYPE_XICHE_WANGFUSHI_OFFLINE = 2002;
    public static final int ICON_TYPE_XICHE_CANUSE_OFFLINE = 2003;
    public static final int ICON_TYPE_XICHE_XIAOSHENLONG = 2004;
    public static final int ICON_TYPE_XICHE_XIAOSHENLONG_OFFLINE = 2005;
    public static final int ICON_TYPE_XICHE_SUIDAOSHI = 2006;
    public static final int ICON_TYPE_XICHE_SUIDAOSHI_OFFLINE = 2007;

    /** 背景颜色的类型 */
    public static final String COLOR_TYPE_BKM_GREEN = "COLOR_BKM_GREEN";
    public static final String COLOR_TYPE_BKM_YELLOW = "COLOR_BKM_YELLOW";
    public static final String COLOR_TYPE_BKM_RED = "COLOR_BKM_RED";

    private String mapIcon;
    private String icon;
    private String iconHover;
    /**
     * Integer rather than int, so a missing JSON key stays null instead of 0. Callers must check
     * for null before unboxing.
     */
    private Integer level;
    /**
     * Serialised under the JSON key "type", even though its accessors are named getMarkType and
     * setMarkType.
     */
    private String type;
    private Integer markIconType;
    /** 背景颜色的类型 */
    private String backColorType;


    /**
     * Gson fills fields by reflection using their names, so keys that don't match a field name are
     * ignored.
     */
    public static NearListIconDTO parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, NearListIconDTO.class);
    }


    public String getBackColorType() {
        return backColorType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconHover() {
        return iconHover;
    }

    public Integer getLevel() {
        return level;
    }

    public String getMapIcon() {
        return mapIcon;
    }

    public Integer getMarkIconType() {

        return markIconType;
    }

    public String getMarkType() {
        return type;
    }





    public void setBackColorType(String backColorType) {
        this.backColorType = backColorType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconHover(String iconHover) {
        this.iconHover = iconHover;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMapIcon(String mapIcon) {
        this.mapIcon = mapIcon;
    }

    public void setMarkIconType(Integer markIconType) {
        this.markIconType = markIconType;
    }

    public void setMarkType(String type) {
        this.type = type;
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
