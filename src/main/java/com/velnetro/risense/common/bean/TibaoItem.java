/*
 * Holds an id, a text and a selection flag for one item. Its setters let code flip isSelect in
 * place.
 */
package com.velnetro.risense.common.bean;

public class TibaoItem {
    int tibao_id;
    String tibao_info;
    /**
     * Defaults to false. setSelect changes it on the same object.
     */
    boolean isSelect;
    public int getTibao_id() {
        return tibao_id;
    }

    public String getTibao_info() {
        return tibao_info;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTibao_id(int tibao_id) {
        this.tibao_id = tibao_id;
    }

    public void setTibao_info(String tibao_info) {
        this.tibao_info = tibao_info;
    }
}
