/*
 * Turns incoming push payloads into locally stored MessageItem rows and routes taps on them to
 * screens. handleMessage checks that a user is logged in and maps the payload's "type" to one of
 * three PushClickType groups. saveMessage then either updates the row found by show type, owner
 * and umengMsgId or inserts a new one, and fires an EventBus refresh. dispatchPushClick maps the
 * same type strings to the same groups; jumpByClickType opens the matching screen and then reports
 * the notice as read to the server. Every database path reads
 * AppContext.self().CURRENT_LOGIN_USER, so saving and article clicks need a logged-in user, while
 * the remaining methods switch the push agent on or off.
 */
package com.velnetro.risense.push;

import android.content.Context;
import android.database.DatabaseUtils;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.ApplicationEx;
import com.velnetro.risense.common.utils.ActivityJumpUtils;
import com.velnetro.risense.common.utils.EventBusUtils;
import com.velnetro.risense.presenter.activity.BusinessMessageActivity;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.repertory.webservice.service.NoticeWebService;
import com.umeng.message.IUmengCallback;

import app.frame.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushHandler {

    /**
     * Written by PushNotifier with System.currentTimeMillis() each time it builds a notification.
     */
    public static long lastPushTime;

    /**
     * 根据推送参数中的"type"区分消息类型并保存；未登录时退出登录
     *
     * @param param
     * @param message
     */
    public static void handleMessage(Map<String, String> param, MessageItem message) {
        // A missing user, a null id or an id of 0 all count as logged out: the user is logged out
        // with a notice that the account signed in on another device, and the payload is dropped
        // without being saved.
        if (AppContext.self().CURRENT_LOGIN_USER == null || AppContext.self().CURRENT_LOGIN_USER.getUserId() == null || 0 == AppContext.self().CURRENT_LOGIN_USER.getUserId()) {
            AppContext.self().logout("您的账号在其他设备登陆，您已离线");
            return;
        }
        // type must be present, because a switch on a null String throws NullPointerException;
        // types not listed below fall to the empty default and are not stored.
        String type = param.get("type");
        // 根据参数type不同，保存为不同类型的消息
        switch (type) {
            // Order-related types are stored as MESSAGE_ORDER rows; this list must stay in step
            // with the one in dispatchPushClick so that a stored message opens the matching
            // screen.
            case "USER_NEW_PAYED_WASH":  //用户订单支付成功
            case "USER_NEW_PAYED_IOT":      //用户物联订单支付成功
            case "USER_SHOWER_FINISH":      //洗浴完成
            case "USER_WASH_FINISH":      //洗衣完成
            case "USER_WATER_FINISH":      //取水完成
            case "USER_CARD_GIFT_NOTICE":      //卡赠送成功
            case "USER_PRODUCT_BACK_DETAIL":   // 退货消息
            case "USER_EXPRESS_CHANGE":   // 物流变更消息
            case "GRANT_VIRTUAL_CARD":   // 赠送虚拟卡
            case "BALANCE_RECHARGE_ORDER":
            case "USER_NEW_NO_PAY_WASH":    //未支付通知
            case "FLASH_REFUND_ORDER":    //退款通知
                saveMessage(param, message, PushClickType.PUSH_CLICK_TYPE_ORDER);
                break;
            // System-style types are stored as MESSAGE_SYSTEM rows, with the raw type kept in
            // sysMessageType.
            case "USER_SYS_USER_COUPON":  //系统优惠券消息
            case "COMM_SYS_TEXT_NOTICE":      //公共系统文本通知
            case "COMM_SYS_URL_NOTICE":      //公共系统URL通知
            case "USER_SYS_STORE_NOTICE":      //店铺通知
            case "COMM_BASE":         //基础信息
            case "USER_IOT_ERROR":    //物联订单异常
            case "USER_SYS_PRODUCT_NOTICE":    //新产品通知
            case "BALANCE_CHANGE":
            case "BALANCE_ALARM":
            case "CASH_RECHARGE":
            case "OLD_CHANGE_NEW":
            case "CARD_ACTIVATE_RECHARGE":
                saveMessage(param, message, PushClickType.PUSH_CLICK_TYPE_SYS);
                break;
            // Store article pushes get their own grouping, keyed per store.
            case "USER_SYS_STORE_ARTICLE":   // 店铺新动态通知
                saveMessage(param, message, PushClickType.PUSH_CLICK_TYPE_ARTICLE);
                break;

            default:
        }


    }

    /**
     * 保存推送消息
     *
     * @param param
     * @param message
     * @param clickType
     */
    public static void saveMessage(Map<String, String> param, MessageItem message, PushClickType clickType) {
        // Each branch first looks up an existing row for the current user by umengMsgId (and, for
        // articles, also storeId), so a redelivered push updates that row instead of adding a
        // duplicate.
        switch (clickType) {
            case PUSH_CLICK_TYPE_SYS:   // 系统消息
                // sqlString quotes the id, so a null id is looked up as the quoted text 'null'.
                MessageItem messageSave2 = DatabaseManage.getBean(MessageItem.class, " messageShowType= '" + EnumMessageShowType.MESSAGE_SYSTEM + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND umengMsgId = " + sqlString(message.getUmengMsgId()));
                // 保存或者更新
                if (messageSave2 != null) { // 存在则更新
                    // The incoming content is copied onto the stored row so the update keeps that
                    // row's identity; this update path sends no refresh event.
                    messageSave2.setTitle(message.getTitle());
                    messageSave2.setDescribe(message.getDescribe());
                    messageSave2.setNoticeId(message.getNoticeId());
                    messageSave2.setUrl(message.getUrl());
                    messageSave2.setProductId(message.getProductId());
                    messageSave2.setUmengMsgId(message.getUmengMsgId());
                    messageSave2.setDetail(message.getDetail());
                    messageSave2.setStoreId(message.getStoreId());
                    messageSave2.setPublishTime(message.getPublishTime());
                    messageSave2.setRefreshTopTimeStamp(System.currentTimeMillis()); // 记录数据刷新的时间戳
                    messageSave2.setOwnerId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                    messageSave2.setMessageShowType(EnumMessageShowType.MESSAGE_SYSTEM);
                    messageSave2.setSysMessageType(param.get("type"));
                    // The save uses the same condition as the lookup, so it targets the row just
                    // read.
                    DatabaseManage.save(messageSave2, " messageShowType= '" + EnumMessageShowType.MESSAGE_SYSTEM + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND umengMsgId = " + sqlString(message.getUmengMsgId()));
                } else {
                    // New row: the incoming message object itself is stamped with owner, show type
                    // and the raw type string, then inserted.
                    message.setRefreshTopTimeStamp(System.currentTimeMillis()); // 记录数据刷新的时间戳
                    message.setOwnerId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                    message.setMessageShowType(EnumMessageShowType.MESSAGE_SYSTEM);
                    message.setSysMessageType(param.get("type"));
                    DatabaseManage.insert(message);
                    // BALANCE_ALARM is stored without a red-dot refresh, while every other new
                    // system message triggers one; when called from handleMessage, the type here
                    // is non-null because it was already switched on.
                    if (!param.get("type").equals("BALANCE_ALARM")) {
                        // 数据更新完成之后，发送事件 刷新小红点
                        EventBusUtils.RefreshDotNumber();
                    }
                }

                break;
            case PUSH_CLICK_TYPE_ORDER:   // 订单消息
                // Order messages follow the same lookup-then-update-or-insert pattern, also
                // copying the order, return-order and tab filter fields, and keep the type in
                // orderMessageType instead of sysMessageType.
                MessageItem messageSave = DatabaseManage.getBean(MessageItem.class, " messageShowType= '" + EnumMessageShowType.MESSAGE_ORDER + "' AND ownerId=" +
                        AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND umengMsgId = " + sqlString(message.getUmengMsgId()));
                if (messageSave != null) {
                    messageSave.setTitle(message.getTitle());
                    messageSave.setDescribe(message.getDescribe());
                    messageSave.setNoticeId(message.getNoticeId());
                    messageSave.setUmengMsgId(message.getUmengMsgId());
                    messageSave.setOrderId(message.getOrderId());
                    messageSave.setStoreId(message.getStoreId());
                    messageSave.setBackOrderId(message.getBackOrderId());
                    messageSave.setProductId(message.getProductId());
                    messageSave.setTabFilterType(message.getTabFilterType());
                    messageSave.setPublishTime(message.getPublishTime());
                    messageSave.setRefreshTopTimeStamp(System.currentTimeMillis()); // 记录数据刷新的时间戳
                    messageSave.setOwnerId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                    messageSave.setMessageShowType(EnumMessageShowType.MESSAGE_ORDER);
                    messageSave.setOrderMessageType(param.get("type"));
                    DatabaseManage.save(messageSave, " messageShowType= '" + EnumMessageShowType.MESSAGE_ORDER + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND umengMsgId = " + sqlString(message.getUmengMsgId()));
                } else {
                    message.setRefreshTopTimeStamp(System.currentTimeMillis()); // 记录数据刷新的时间戳
                    message.setOwnerId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                    message.setOrderMessageType(param.get("type"));
                    message.setMessageShowType(EnumMessageShowType.MESSAGE_ORDER);
                    // Unlike system messages, every newly inserted order message refreshes the red
                    // dot.
                    DatabaseManage.insert(message);
                    // 数据更新完成之后，发送事件 刷新小红点
                    EventBusUtils.RefreshDotNumber();
                }

                break;
            case PUSH_CLICK_TYPE_ARTICLE:
                // Article rows are matched on storeId as well; storeId is placed in the SQL
                // unquoted, so it has to be numeric for the condition to parse.
                MessageItem articleMessage = DatabaseManage.getBean(MessageItem.class, " messageShowType= '" + EnumMessageShowType.MESSAGE_ARTICLE + "' AND ownerId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND storeId = " + message.getStoreId() + " AND umengMsgId = " + sqlString(message.getUmengMsgId()));
                // A repeated push for the same store and umengMsgId refreshes the text and
                // timestamp but leaves the unread count as it was.
                if (articleMessage != null) {    // 有则更新
                    // Title, icon and description come from the payload's storeName, storeLogo and
                    // lastTitle keys rather than from the message item; a missing key gives null.
                    articleMessage.setTitle(param.get("storeName"));
                    articleMessage.setIcon(param.get("storeLogo"));
                    articleMessage.setDescribe(param.get("lastTitle"));
                    articleMessage.setNoticeId(message.getNoticeId());
                    articleMessage.setStoreId(message.getStoreId());
                    articleMessage.setUmengMsgId(message.getUmengMsgId());
                    articleMessage.setRefreshTopTimeStamp(System.currentTimeMillis()); // 记录数据刷新的时间戳
                    articleMessage.setMessageShowType(EnumMessageShowType.MESSAGE_ARTICLE);
                    articleMessage.setOwnerId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                    DatabaseManage.save(articleMessage, " messageShowType= '" + EnumMessageShowType.MESSAGE_ARTICLE + "' AND ownerId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND storeId = " + message.getStoreId() + " AND umengMsgId = " + sqlString(message.getUmengMsgId()));
                } else {
                    message.setTitle(param.get("storeName"));
                    message.setIcon(param.get("storeLogo"));
                    message.setDescribe(param.get("lastTitle"));
                    message.setOwnerId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                    message.setRefreshTopTimeStamp(System.currentTimeMillis()); // 记录数据刷新的时间戳
                    message.setMessageShowType(EnumMessageShowType.MESSAGE_ARTICLE);
                    // Finds any article row for this store, whatever its umengMsgId, to carry the
                    // unread count forward: an existing count of 3 becomes 4, and with no row the
                    // count starts at 1.
                    MessageItem isMark = DatabaseManage.getBean(MessageItem.class, " messageShowType= '" + EnumMessageShowType.MESSAGE_ARTICLE + "' AND ownerId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND storeId = " + message.getStoreId());
                    if (isMark != null) {
                        message.setUnReadNum(isMark.getUnReadNum() + 1);
                    } else {
                        message.setUnReadNum(1);
                    }
                    // This save condition leaves out umengMsgId, so it is keyed by owner and store
                    // only; the new-article event is sent after it.
                    DatabaseManage.save(message, " messageShowType= '" + EnumMessageShowType.MESSAGE_ARTICLE + "' AND ownerId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND storeId = " + message.getStoreId());
                    EventBusUtils.RefreshNewMessage();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside it, e.g. a'b becomes 'a''b';
     * String.valueOf turns null into the text null first, so the result is never SQL NULL.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * 根据不同的点击跳转不同的界面
     *
     * @param context
     * @param message
     * @param type
     */
    public static void dispatchPushClick(Context context, MessageItem message, String type) {
        // Mirrors the grouping in handleMessage. A null type throws NullPointerException, and an
        // unlisted type opens nothing and leaves the notice unread on the server, because
        // markNoticeRead runs only inside jumpByClickType.
        switch (type) {
                case "USER_NEW_PAYED_WASH":  //用户订单支付成功
                case "USER_NEW_PAYED_IOT":      //用户物联订单支付成功
                case "USER_SHOWER_FINISH":      //洗浴完成
                case "USER_WASH_FINISH":      //洗衣完成
                case "USER_WATER_FINISH":      //取水完成
                case "USER_CARD_GIFT_NOTICE":      //卡赠送成功
                case "USER_PRODUCT_BACK_DETAIL":   // 退货消息
                case "USER_EXPRESS_CHANGE":   // 物流变更消息
                case "GRANT_VIRTUAL_CARD":   // 赠送虚拟卡
                case "BALANCE_RECHARGE_ORDER":   // 充值订单类型
                case "USER_NEW_NO_PAY_WASH":    //未支付通知
                case "FLASH_REFUND_ORDER":    //退款通知
                    jumpByClickType(context, message, PushClickType.PUSH_CLICK_TYPE_ORDER);
                    break;
                case "USER_SYS_USER_COUPON":  //系统优惠券消息
                case "COMM_SYS_TEXT_NOTICE":      //公共系统文本通知
                case "COMM_SYS_URL_NOTICE":      //公共系统URL通知
                case "USER_SYS_STORE_NOTICE":      //店铺通知
                case "COMM_BASE":         //基础信息
                case "USER_IOT_ERROR":    //物联订单异常
                case "USER_SYS_PRODUCT_NOTICE":    // 新产品通知
                case "BALANCE_ALARM":
                case "BALANCE_CHANGE":
                case "CARD_ACTIVATE_RECHARGE":
                case "CASH_RECHARGE":
                case "OLD_CHANGE_NEW":
                    jumpByClickType(context, message, PushClickType.PUSH_CLICK_TYPE_SYS);
                    break;
                case "USER_SYS_STORE_ARTICLE":    // 店铺新动态推送 跳到对应的商家主页
                    jumpByClickType(context, message, PushClickType.PUSH_CLICK_TYPE_ARTICLE);
                    break;
                default:
        }

    }

    /**
     * 点击之后跳转的地址
     *
     * @param context
     * @param message
     * @param type
     */
    public static void jumpByClickType(Context context, MessageItem message, PushClickType type) {
        // SYS and ORDER hand off to ActivityJumpUtils with the flag set to true; ARTICLE is
        // handled here.
        switch (type) {
            case PUSH_CLICK_TYPE_SYS:
                ActivityJumpUtils.sysJump(context, message, true);
                break;
            case PUSH_CLICK_TYPE_ORDER:
                ActivityJumpUtils.orderJump(context, message, true);
                break;
            case PUSH_CLICK_TYPE_ARTICLE:
                //设置所有该店铺未读为已读，并且刷新小红点
                MessageDao2.markAllRead(MessageItem.class, " messageShowType= '" + EnumMessageShowType.MESSAGE_ARTICLE + "' AND ownerId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND storeId = " + message.getStoreId());
                // 数据更新完成之后，发送事件 刷新小红点
                EventBusUtils.RefreshNewMessage();
                // The store's rows are marked read and the event is sent before the store page
                // opens, using the message's storeId and description.
                BusinessMessageActivity.start(context, message.getStoreId(), message.getDescribe());
                break;
            default:
                break;
        }
        // Runs after every branch, including an unmatched click type; a noticeId of 0 or less is
        // not reported.
        if (message.getNoticeId() > 0) {
            markNoticeRead(message.getNoticeId());
        }
    }

    /**
     * Does nothing when ApplicationEx.mPushAgent is null; both callbacks only log.
     */
    public static void disablePush() {
        if (ApplicationEx.mPushAgent != null) {
            ApplicationEx.mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    AppLogger.log("mPushAgent.disable-success");
                }

                @Override
                public void onFailure(String s, String s1) {
                    AppLogger.log("mPushAgent.disable-onFailure");
                }
            });
        }
    }

    /**
     * After a successful enable, the stored Umeng token is sent to the server again; a failed
     * enable only logs and sends nothing.
     */
    public static void enablePush() {
        if (ApplicationEx.mPushAgent != null) {
            ApplicationEx.mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    AppLogger.log("mPushAgent.enable-success");
                    AppContext.self().sendUmengTokenToServer(PreferenceStore.getUmengToken());
                }

                @Override
                public void onFailure(String s, String s1) {
                    AppLogger.log("mPushAgent.enable-onFailure");
                }
            });
        }
    }

    /**
     * 通知后台，该消息通知已读
     *
     * @param noticeId
     */
    public static void markNoticeRead(long noticeId) {
        // The service takes a list, so the single id is wrapped in one; the empty callback ignores
        // the result, so a failed report is neither retried nor surfaced.
        List<Long> noticeIds = new ArrayList<Long>();
        noticeIds.add(noticeId);
        WebServiceManage.getService(NoticeWebService.class).confNotice(noticeIds).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {

            }
        });
    }
}
