/*
 * Receivers tell events apart by comparing getMessageCode with a MessageCode constant, as
 * MessageFragment does for its two refresh codes, and read getMessage only when the sender set it.
 */
package com.velnetro.risense.presenter.event;

/**
 * An app-wide EventBus message: a code saying what happened and an optional text.
 */
public class MessageEvent {

    /**
     * MessageFragment compares these constants with ==. Renaming a constant breaks every sender
     * and receiver that names it, but reordering them does not.
     */
    public enum MessageCode {
        CustomerService_DONTHUAVE,
        CustomerService_REFRESH,
        DELTEFRIENDS_OR_MESSAGE,
        DELTET_OR_END_GROUP,
        EXPRESS,
        FRIEND_REFRESH,
        FULL_AUTO_FINISH_NOTICE,
        GET_MARKER_ICON_SUCCESS,
        GROUP_REFRESH,
        IOT_START_WORKING,
        LOGIN_SUCCESS_RESULT,
        MAIN_RESUME,
        MESSAGE_LIST_REFRESH,
        MESSAGE_UNREAD_REFRESH,
        NETWORK_CONNECTED,
        NETWORK_NOT_CONNECTED,
        PAY_FINISH,
        PERSIONAL_CHANGE_PHONE,
        PERSIONAL_REFRESH_AVATAR,
        PUSH_NOLOGIN_LOGINED,
        REFRESH_DOT,
        REFRESH_FRAGMENT_NUMBER,
        REFRESH_MYCARS,
        TITLE,
        UPDATE_BOARD_NUM
    }

    private MessageCode messageCode;
    private String message;

    /**
     * Leaves the code null, so no == check matches until setMessageCode is called.
     */
    public MessageEvent() {
    }

    /**
     * The text stays null here; set it separately when a receiver needs one.
     */
    public MessageEvent(MessageCode messageCode) {
        this.messageCode = messageCode;
    }

    public MessageCode getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(MessageCode messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
