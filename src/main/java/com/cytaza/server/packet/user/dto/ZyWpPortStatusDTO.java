/*
 * Plain bean for one port's selection flag, name, status text and number; it does not implement
 * Serializable, and its setters return void.
 */
package com.cytaza.server.packet.user.dto;

public class ZyWpPortStatusDTO {
    private boolean select;

    private String portName;

    private String portStatus;

    private int portNum;

    public String getPortName() {
        return portName;
    }

    public int getPortNum() {
        return portNum;
    }

    public String getPortStatus() {
        return portStatus;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setPortNum(int portNum) {
        this.portNum = portNum;
    }

    public void setPortStatus(String portStatus) {
        this.portStatus = portStatus;
    }

    /**
     * Takes a Boolean but stores a primitive, so passing null throws NullPointerException on
     * unboxing; getSelect boxes the value back and never returns null.
     */
    public void setSelect(Boolean b) {
        select = b;
    }
}
