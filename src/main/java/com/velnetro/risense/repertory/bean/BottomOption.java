/*
 * Holds a list of option beans, a type string and a colour string for a bottom option area; it has
 * no JSON methods of its own.
 */
package com.velnetro.risense.repertory.bean;

import java.util.List;

public class BottomOption {

    /**
     * Type codes meant for strOptType; strOptType is a plain String, so any value can be stored
     * there.
     */
    public static final String TYPE_JIAYOU="JIAYOU";
    public static final String TYPE_XICHE="XICHE";
    public static final String TYPE_YINSHUIJI="YINSHUIJI";

    private List<OptionBean> listOptBean;

    private String strOptType;

    private String color;



    public String getColor() {
        return color;
    }

    public List<OptionBean> getListOptBean() {
        return listOptBean;
    }

    public String getStrOptType() {
        return strOptType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setListOptBean(List<OptionBean> listOptBean) {
        this.listOptBean = listOptBean;
    }

    public void setStrOptType(String strOptType) {
        this.strOptType = strOptType;
    }
}
