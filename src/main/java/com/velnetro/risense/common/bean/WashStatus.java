package com.velnetro.risense.common.bean;

/**
 * UI states, each with a message and a button label.
 */
public enum WashStatus {

    SHOP_EMPTY("店铺信息为空", "重试"),
    NET_ERROR("网络异常,请重试","重试"),
    WASH_BUSY_WORKING("设备繁忙，请耐心等待…","设备繁忙"),
    WASH_FAULT("设备出现故障，请重试…", "重试"),
    /**
     * Several constants share the same message text and differ only in their button label.
     */
    WASH_READY("设备出现故障，请重试…", "确认订单"),
    WASH_BUSY_FINISH("设备繁忙，请耐心等待…", "重试"),
    SHOWER_NOT_OK("设备出现故障，请重试…", "确认订单");
    String info;
    String btn_info;

    WashStatus(String info, String btn_info) {
        this.info = info;
        this.btn_info = btn_info;
    }

    public String getBtn_info() {
        return btn_info;
    }

    public String getInfo() {
        return info;
    }

    /**
     * The setters change the shared enum constant, so a new value is seen everywhere that constant
     * is used, for the life of the process.
     */
    public void setBtn_info(String btn_info) {
        this.btn_info = btn_info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
