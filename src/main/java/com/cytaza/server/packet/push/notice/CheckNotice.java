/*
 * Payload for a review result, pairing the reviewed item kind from CheckType with an ok flag. It
 * implements IF so that YES and NO are in scope for comparing ok.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;
import com.cytaza.server.packet.push.constant.CheckType;
import com.cytaza.server.packet.push.constant.IF;

/**
 * 审核结果通知：审核通过或不通过
 */
public class CheckNotice extends BaseNotice<CheckNotice> implements IF {

    private CheckType type;
    /**
     * Only 1 (IF.YES) counts as passed; any other value means not passed.
     */
    private Integer ok;  //1 通过  其他不通过

    public Integer getOk() {
        return this.ok;
    }

    public CheckType getType() {
        return this.type;
    }

    public CheckNotice setOk(Integer ok) {
        this.ok = ok;
        return this;
    }

    public CheckNotice setType(CheckType type) {
        this.type = type;
        return this;
    }


    @Override
    public String toString() {
        return "CheckNotice(type=" + this.getType() + ", ok=" + this.getOk() + ")";
    }
}
