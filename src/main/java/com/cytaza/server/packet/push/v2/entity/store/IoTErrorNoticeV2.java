/*
 * v2 store-side push entity carrying an error title and description on top of BasePush.
 */
package com.cytaza.server.packet.push.v2.entity.store;

import com.cytaza.server.packet.push.v2.entity.BasePush;
import com.cytaza.server.packet.push.v2.type.PushTypeStore;

/**
 * 洗车机异常通知 (给商户推送)
 * 推送类型: STORE_IOT_ERROR
 */
public class IoTErrorNoticeV2 extends BasePush<IoTErrorNoticeV2> {

    /** 异常描述 */
    private String note;

    /** 异常标题 */
    private String title;


    /**
     * Presets type to the enum constant's name, "STORE_IOT_ERROR", so callers need not set it; a
     * later setType call still overrides it.
     */
    public IoTErrorNoticeV2() {
        // 推送类型
        this.setType(PushTypeStore.STORE_IOT_ERROR.name());
    }



    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public IoTErrorNoticeV2 setNote(String note) {
        this.note = note;
        return this;
    }

    public IoTErrorNoticeV2 setTitle(String title) {
        this.title = title;
        return this;
    }
}
