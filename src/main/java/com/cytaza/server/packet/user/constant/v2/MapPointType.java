/*
 * Tags each point shown on the map with its kind and its online state, carrying only a Chinese
 * label and no numeric code. In the names, S_ marks a store type and I_ a machine type. N marks
 * online, F marks offline, and NN marks an automatic washer that is offline but still usable.
 */
package com.cytaza.server.packet.user.constant.v2;

/**
 * @Description 地图查询信息
 */
public enum MapPointType {
    /**
     * 汽美店在线
     */
    S_N_BEAUTY("汽美店在线"),
    /**
     * 维修店在线
     */
    S_N_REPAIR("维修店在线"),
    /**
     * 4S在线
     */
    S_N_4S("4S在线"),
    /**
     * 加油站在线
     */
    S_N_GAS("加油站在线"),
    /**
     * 汽美店离线
     */
    S_F_BEAUTY("汽美店离线"),
    /**
     * 维修店离线
     */
    S_F_REPAIR("维修店离线"),
    /**
     * 4S离线
     */
    S_F_4S("4S离线"),
    /**
     * 加油站离线
     */
    S_F_GAS("加油站离线"),

    /**
     * 全自动洗车机在线
     */
    I_N_WASH("全自动洗车机在线"),
    /**
     * 全自动洗车机离线不可用
     */
    I_F_WASH("全自动洗车机离线不可用"),
    /**
     * 全自动洗车机离线可用(线下洗车机)
     */
    I_NN_WASH("全自动洗车机离线可用(线下洗车机)"),
    /**
     * 自助洗车机在线
     */
    I_N_WASH_SELF("自助洗车机在线"),
    /**
     * 自助洗车机离线
     */
    I_F_WASH_SELF("自助洗车机离线"),
    /**
     * 社区饮水机在线
     */
    I_N_DRINK("社区饮水机在线"),
    /**
     * 社区饮水机离线
     */
    I_F_DRINK("社区饮水机离线"),

    ;
    /**
     * Text label for the point kind, read directly from this public field because the enum has no
     * getter.
     */
    public String about;

    MapPointType(String about) {
        this.about = about;
    }
}
