/*
 * Push notice base holding a send time; the self type T lets setTime chain on subclasses.
 */
package com.cytaza.server.packet.push;

import java.io.Serializable;

public class BaseNotice<T extends BaseNotice> implements Serializable {
    private String time;      //消息发送时间

    public String getTime() {
        return time;
    }

    public T setTime(String time) {
        this.time = time;
        return (T) this;
    }
}
