/*
 * Posts MessageEvent codes on the default EventBus so that subscribers refresh badge dots, unread
 * counts and message lists.
 */
package com.velnetro.risense.common.utils;

import com.velnetro.risense.presenter.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    /**
     * 刷新小红点
     */
    public static void RefreshDotNumber() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_DOT));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH));
    }

    /**
     * 刷新小红点、未读消息及消息列表
     */
    public static void RefreshNewMessage(){
        // Posts the same two events as RefreshDotNumber, then a message-list refresh, in that
        // order.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.REFRESH_DOT));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MESSAGE_UNREAD_REFRESH));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MESSAGE_LIST_REFRESH));
    }

}
