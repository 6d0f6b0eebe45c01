/*
 * Notice sent when a card is issued, holding a title, a note and the id of the send record; it is
 * mapped under VIRTUAL_CARD_SEND_NOTICE with chained setters.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;

/**
 * @desc 消息推送--发放卡消息通知
 **/
@Getter
public class VirtualCardSendNotice extends BaseNotice<VirtualCardSendNotice>  {
    /**
     * 标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String note;

    /**
     * 卡券发送记录Id
     */
    private Long noticeId;

    public VirtualCardSendNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    public VirtualCardSendNotice setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * Boxed Long, so it stays null until it is set.
     */
    public VirtualCardSendNotice setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
        return this;
    }
}
