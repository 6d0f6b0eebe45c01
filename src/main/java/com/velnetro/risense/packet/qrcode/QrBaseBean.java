/*
 * Pairs a scan command type with a JSON string; the string is stored as given and nothing here
 * parses it or checks it against the command.
 */
package com.velnetro.risense.packet.qrcode;

import java.io.Serializable;

/**
 * @Describe 扫码的返参对象
 */
public class QrBaseBean implements Serializable {
    private QrCodeCommand command;//扫码类型
    private String json;

    public QrCodeCommand getCommand() {
        return command;
    }

    public String getJson() {
        return json;
    }

    public QrBaseBean setCommand(QrCodeCommand command) {
        this.command = command;
        return this;
    }

    public QrBaseBean setJson(String json) {
        this.json = json;
        return this;
    }
}
