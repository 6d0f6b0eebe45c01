/*
 * Pairs a filter type code with a display name, both plain strings. They are set either by Gson
 * from JSON or by the two-argument constructor. The constants list known codes, each followed by a
 * _NAME constant holding its display text, plus an ALL entry. The class never links a code to its
 * name, so callers must pass matching pairs themselves, for example a code constant together with
 * the _NAME constant declared right after it.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

public class NearListIotTypeNameDTO {
    /**
     * The codes prefixed with N come in numbered generations, and each one is paired with the
     * _NAME constant on the next line.
     */
    public static final String FILTER_TYPE_NTUNNEL_1 = "NTUNNEL_1";
    public static final String FILTER_TYPE_NTUNNEL_1_NAME = "隧道式1代";
    public static final String FILTER_TYPE_NTUNNEL_2 = "NTUNNEL_2";
    public static final String FILTER_TYPE_NTUNNEL_2_NAME = "隧道式2代";
    public static final String FILTER_TYPE_NFULL_AUTO_1 = "NFULL_AUTO_1";
    public static final String FILTER_TYPE_NFULL_AUTO_1_NAME = "往复式1代";
    public static final String FILTER_TYPE_NFULL_AUTO_2 = "NFULL_AUTO_2";
    public static final String FILTER_TYPE_NFULL_AUTO_2_NAME = "无道闸往复式";
    public static final String FILTER_TYPE_NFULL_AUTO_3 = "NFULL_AUTO_3";
    public static final String FILTER_TYPE_NFULL_AUTO_3_NAME = "往复式3代";
    public static final String FILTER_TYPE_NSELF_HELP_1 = "NSELF_HELP_1";
    public static final String FILTER_TYPE_NSELF_HELP_1_NAME = "小神龙洗车机1代";
    public static final String FILTER_TYPE_NSELF_HELP_2 = "NSELF_HELP_2";
    public static final String FILTER_TYPE_NSELF_HELP_2_NAME = "小神龙洗车机2代";
    public static final String FILTER_TYPE_NO_TOUCH_1 = "NO_TOUCH_1";
    public static final String FILTER_TYPE_NO_TOUCH_1_NAME = "无接触洗车机";

    public static final String FILTER_TYPE_TUNNEL_1 = "TUNNEL_1";
    public static final String FILTER_TYPE_TUNNEL_1_NAME = "隧道式";

    /**
     * These two codes share one number and differ only by their _DZ and _WDZ suffixes and their
     * display names.
     */
    public static final String FILTER_TYPE_ZY_WF_1_DZ = "ZY_WF_1_DZ";
    public static final String FILTER_TYPE_ZY_WF_1_DZ_NAME = "自研往复一代A-有道闸";
    public static final String FILTER_TYPE_ZY_WF_1_WDZ = "ZY_WF_1_WDZ";
    public static final String FILTER_TYPE_ZY_WF_1_WDZ_NAME = "自研往复一代B-无道闸";
    public static final String FILTER_TYPE_FULL_AUTO_1 = "FULL_AUTO_1";
    public static final String FILTER_TYPE_FULL_AUTO_1_NAME = "往复式";

    public static final String FILTER_TYPE_SELF_HELP_1 = "SELF_HELP_1";
    public static final String FILTER_TYPE_SELF_HELP_1_NAME = "自助小神龙";
    /**
     * Unlike the codes above, ALL has no generation number.
     */
    public static final String FILTER_TYPE_ALL = "ALL";
    public static final String FILTER_TYPE_ALL_NAME = "全部";


    private String filterType;
    private String iconName;

    /**
     * Leaves both fields null; Gson can construct through this no-argument constructor before it
     * sets the fields.
     */
    public NearListIotTypeNameDTO() {
    }

    public static NearListIotTypeNameDTO parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, NearListIotTypeNameDTO.class);
    }

    public String getFilterType() {
        return filterType;
    }

    public String getIconName() {
        return iconName;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Gson leaves out null fields by default, so an object built with the empty constructor
     * serialises to {}.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Sets both fields at once, for example with FILTER_TYPE_ALL and FILTER_TYPE_ALL_NAME. Nothing
     * checks that the name belongs to the code.
     */
    public NearListIotTypeNameDTO(String filterType, String iconName) {
        this.filterType = filterType;
        this.iconName = iconName;
    }

}
