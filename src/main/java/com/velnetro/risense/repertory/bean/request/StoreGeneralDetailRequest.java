/*
 * Request body naming a store by a numeric id and a type string drawn from the eight TYPE
 * constants.
 */
package com.velnetro.risense.repertory.bean.request;

public class StoreGeneralDetailRequest {
    public static final String TYPE_JIAYOU = "JIAYOU";
    public static final String TYPE_LINYUSHEBEI = "LINYUSHEBEI";
    public static final String TYPE_QIMEIDIAN = "QIMEIDIAN";
    public static final String TYPE_SHEQU = "SHEQU";
    public static final String TYPE_WEIXIU = "WEIXIU";
    public static final String TYPE_XICHE = "XICHE";
    public static final String TYPE_YANGCHE = "YANGCHE";
    public static final String TYPE_YINSHUIJI = "YINSHUIJI";
    /**
     * Primitive long, so an unset id reads as 0 rather than null, unlike the Long ids in the other
     * requests.
     */
    private long generalId;
    private String type;

    public long getGeneralId() {
        return generalId;
    }

    public String getType() {
        return type;
    }

    public void setGeneralId(long generalId) {
        this.generalId = generalId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
