/*
 * Pairs a QrCodeCommand with a raw JSON string. Its setters return this so calls can chain.
 */
package com.cytaza.server.packet.qrcode;

import java.io.Serializable;

public class QrBaseBean implements Serializable {
    private QrCodeCommand command;
    private String json;

    public QrCodeCommand getCommand() {
        return command;
    }

    public String getJson() {
        return json;
    }

    /**
     * Returning this lets calls chain, e.g. new
     * QrBaseBean().setCommand(QrCodeCommand.STORE).setJson(s).
     */
    public QrBaseBean setCommand(QrCodeCommand command) {
        this.command = command;
        return this;
    }

    public QrBaseBean setJson(String json) {
        this.json = json;
        return this;
    }
}
