/*
 * Base payload for pushed notices, holding only a time string.
 */
package com.velnetro.risense.packet.push;

import java.io.Serializable;

/**
 * @desc 消息推送
 * 公共消息的基类
 **/
public class BaseNotice<T extends BaseNotice> implements Serializable {

    private String time;

    public String getTime() {
        return time;
    }

    /**
     * Returns this cast to T, so a subclass chain keeps its own type after setTime.
     */
    public T setTime(String time) {
        this.time = time;
        return (T) this;
    }
}
