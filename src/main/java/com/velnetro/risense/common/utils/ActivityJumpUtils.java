/*
 * Opens the screen that a tapped push message points to. sysJump handles system messages by
 * switching on their type, and orderJump handles order messages through a chain of type
 * comparisons. Most branches first pass a where-clause to MessageDao2.markAllRead, built from the
 * show type, the current user's id and the escaped umengMsgId, then call
 * EventBusUtils.RefreshDotNumber, and only then start an activity. isRunning changes the target
 * for some types and gates the fallback to MainActivity. Both methods catch every exception, print
 * it and pass a retry message to T.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.mvvm.balance.BalanceDetailActivity;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;
import com.velnetro.risense.presenter.activity.CardWasherRecordActivity;
import com.velnetro.risense.presenter.activity.DetailsofrefundsActivity;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense.presenter.activity.IotErrorActivity;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.activity.MyCouponActivity;
import com.velnetro.risense.presenter.activity.MyOrderActivity;
import com.velnetro.risense.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense.presenter.activity.PayOrderActivityNew;
import com.velnetro.risense.presenter.activity.PromotionOderDetailActivity;
import com.velnetro.risense.presenter.activity.RefundActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.activity.ShowerRecordActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.presenter.activity.SystemMessageActivity;
import com.velnetro.risense.presenter.activity.WaterRecordActivity;
import com.velnetro.risense.push.MessageDao2;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;

public class ActivityJumpUtils {

    public static void sysJump(Context context, MessageItem sysMessage, boolean isRunning) {
        // A null message, a null type (a switch on a null String throws), or no logged-in user all
        // end up in the catch below.
        try {
            String messageType = sysMessage.getSysMessageType();
            Intent intent = new Intent();
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (messageType) {
                case "COMM_SYS_TEXT_NOTICE":
                    // Text notices act only while isRunning is true. Their clause has no
                    // umengMsgId, so every system message of the user is marked read, not just
                    // this one.
                    if (isRunning) {
                        MessageDao2.markAllRead(MessageItem.class,
                                " messageShowType= '" + EnumMessageShowType.MESSAGE_SYSTEM
                                        + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        EventBusUtils.RefreshDotNumber();
                        intent.setClass(context, SystemMessageActivity.class);
                        context.startActivity(intent);
                    } else {
                        // When isRunning is false, returns with nothing opened and nothing marked
                        // read.
                        return;
                    }

                    break;

                // All four balance types open BalanceDetailActivity whatever isRunning is, using a
                // fresh intent that sets its own flag.
                case "BALANCE_CHANGE":
                case "CASH_RECHARGE":
                case "OLD_CHANGE_NEW":
                case "CARD_ACTIVATE_RECHARGE":
                    // Unlike the text notice, this clause and those of the later system branches
                    // are narrowed to this message's umengMsgId.
                    MessageDao2.markAllRead(MessageItem.class, " messageShowType = '" + EnumMessageShowType.MESSAGE_SYSTEM + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND umengMsgId = " + quoteSqlString(sysMessage.getUmengMsgId()));
                    EventBusUtils.RefreshDotNumber();
                    Intent intent1 = new Intent(context, BalanceDetailActivity.class);     // 用户余额变更 通知
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;

                case "USER_IOT_ERROR":
                    // Without detail text nothing opens and the message stays unread.
                    if (!TextUtils.isEmpty(sysMessage.getDetail())) {
                        MessageDao2.markAllRead(MessageItem.class, " messageShowType = '" + EnumMessageShowType.MESSAGE_SYSTEM + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND umengMsgId = " + quoteSqlString(sysMessage.getUmengMsgId()));
                        EventBusUtils.RefreshDotNumber();
                        intent.setClass(context, IotErrorActivity.class);
                        intent.putExtra("detail", sysMessage.getDetail());
                        context.startActivity(intent);
                    }
                    break;

                case "BALANCE_ALARM":
                case "USER_SYS_STORE_NOTICE":
                    // A storeId of 0 is treated as no store, so nothing happens and the message
                    // stays unread.
                    if (0 != sysMessage.getStoreId()) {
                        AppLogger.d("UmengPush sysJump: " + sysMessage.getUmengMsgId());
                        MessageDao2.markAllRead(MessageItem.class,
                                " messageShowType = '" + EnumMessageShowType.MESSAGE_SYSTEM
                                        + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() +
                                        " AND umengMsgId = " + quoteSqlString(sysMessage.getUmengMsgId()));
                        EventBusUtils.RefreshDotNumber();
                        intent.setClass(context, StoreNewActivity.class);     //商家相关通知
                        intent.putExtra("storeid", sysMessage.getStoreId());
                        context.startActivity(intent);
                    }
                    break;
                case "COMM_SYS_URL_NOTICE":   // 系统通知url跳转
                case "USER_SYS_USER_COUPON":     // 用户优惠券获得
                    // Requires a non-empty url; the message title is passed along with it.
                    if (!TextUtils.isEmpty(sysMessage.getUrl())) {
                        AppLogger.d("UmengPush sysJump: " + sysMessage.getUmengMsgId());
                        MessageDao2.markAllRead(MessageItem.class,
                                " messageShowType = '" + EnumMessageShowType.MESSAGE_SYSTEM
                                        + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() +
                                        " AND umengMsgId = " + quoteSqlString(sysMessage.getUmengMsgId()));
                        EventBusUtils.RefreshDotNumber();
                        intent.setClass(context, InnerBrowserActivity.class);
                        intent.putExtra("url", sysMessage.getUrl());
                        intent.putExtra("title", sysMessage.getTitle());
                        context.startActivity(intent);
                    }
                    break;
                case "USER_SYS_PRODUCT_NOTICE": //跳转商品
                    // A productId of 0 does nothing; otherwise the id is sent under the extra name
                    // shopId.
                    if (0 != sysMessage.getProductId()) {
                        AppLogger.d("sysJump: " + sysMessage.getUmengMsgId());
                        MessageDao2.markAllRead(MessageItem.class,
                                " messageShowType = '" + EnumMessageShowType.MESSAGE_SYSTEM
                                        + "' AND ownerId = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND umengMsgId = " + quoteSqlString(sysMessage.getUmengMsgId()));
                        EventBusUtils.RefreshDotNumber();
                        intent.setClass(context, ShopDetailsActivity.class);
                        intent.putExtra("shopId", sysMessage.getProductId());
                        context.startActivity(intent);
                    }
                    break;
                // COMM_BASE opens nothing and leaves the message unread.
                case "COMM_BASE":
                    break;
                default:
                    // Unknown types open MainActivity only while isRunning is true and are never
                    // marked read.
                    if (isRunning) {
                        intent.setClass(context, MainActivity.class);
                        context.startActivity(intent);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            T.show("出现错误，请重试");
        }

    }

    public static void orderJump(Context context, MessageItem orderMessage, boolean isRunning) {
        try {
            //订单跳转
            if (orderMessage.getOrderMessageType().equals("USER_PRODUCT_BACK_DETAIL")) {
                // A non-zero back order id opens its refund detail under the extra key order=; an
                // id of 0 falls back to the refund list.
                if (0 != orderMessage.getBackOrderId()) {
                    upDateOrderMessage(orderMessage);
                    Intent intent = new Intent(context, DetailsofrefundsActivity.class);     //之前退款通知
                    intent.putExtra("order=", orderMessage.getBackOrderId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    upDateOrderMessage(orderMessage);
                    Intent intent1 = new Intent();
                    intent1.setClass(context, RefundActivity.class);     //之前退款通知
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            } else if (orderMessage.getOrderMessageType().equals("USER_WASH_FINISH")) { // 洗完车了跳转

                // Wash, shower and water completion each open their record list with no extras,
                // whatever isRunning is.
                upDateOrderMessage(orderMessage);
                Intent intent = new Intent(context, CardWasherRecordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else if (orderMessage.getOrderMessageType().equals("USER_SHOWER_FINISH")) { // 洗浴完成

                upDateOrderMessage(orderMessage);
                Intent intent = new Intent(context, ShowerRecordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else if (orderMessage.getOrderMessageType().equals("USER_WATER_FINISH")) { // 饮水完成

                upDateOrderMessage(orderMessage);
                Intent intent2 = new Intent(context, WaterRecordActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);

            } else if (orderMessage.getOrderMessageType().equals("USER_EXPRESS_CHANGE")) {

                // A non-zero order id opens its detail under EXTRA_MARK_ORDER_ID; an id of 0 opens
                // the order list.
                if (0 != orderMessage.getOrderId()) {
                    upDateOrderMessage(orderMessage);
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("EXTRA_MARK_ORDER_ID", orderMessage.getOrderId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    upDateOrderMessage(orderMessage);
                    Intent intent1 = new Intent();
                    intent1.setClass(context, MyOrderActivity.class);     //购物订单
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            } else if (orderMessage.getOrderMessageType().equals("GRANT_VIRTUAL_CARD")) {
                // 发放虚拟卡 电子卡券
                upDateOrderMessage(orderMessage);
                // Coupon screens are started through MyCouponActivity with the message's tab
                // filter, so no flag is set here.
                MyCouponActivity.startWithTabFilter(context, orderMessage.getTabFilterType());
            } else if (orderMessage.getOrderMessageType().equals("USER_NEW_NO_PAY_WASH")) {
                // 洗车未付款详情
                if (isRunning) {
                    if (0 != orderMessage.getOrderId()) {
                        upDateOrderMessage(orderMessage);
                        Intent intent1 = new Intent(context, PayOrderActivityNew.class);
                        intent1.putExtra("order=", orderMessage.getOrderId());
                        intent1.putExtra("orderstr", orderMessage.getOrderShowNum());
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    } else {
                        upDateOrderMessage(orderMessage);
                        Intent intent2 = new Intent();
                        intent2.setClass(context, MyOrderActivity.class);     //购物订单
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                } else {
                    if (0 != orderMessage.getOrderId()) {
                        upDateOrderMessage(orderMessage);
                        Intent intent1 = new Intent(context, OrderDetailsActivity.class);
                        intent1.putExtra("EXTRA_MARK_ORDER_ID", orderMessage.getOrderId());
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }

            } else if (orderMessage.getOrderMessageType().equals("USER_NEW_PAYED_WASH")
                    || orderMessage.getOrderMessageType().equals("USER_NEW_PAYED_IOT")) {
                // Paid wash or IoT order: while isRunning is true, the guide opens with order_id
                // even when the id is 0. Otherwise it opens order details or the order list, the
                // same as an express change.
                if (isRunning) {
                    upDateOrderMessage(orderMessage);
                    Intent intent1 = new Intent(context, CarWasherGuideActivity.class);
                    intent1.putExtra("order_id", orderMessage.getOrderId());
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else {
                    if (0 != orderMessage.getOrderId()) {
                        upDateOrderMessage(orderMessage);
                        Intent intent1 = new Intent(context, OrderDetailsActivity.class);
                        intent1.putExtra("EXTRA_MARK_ORDER_ID", orderMessage.getOrderId());
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    } else {
                        upDateOrderMessage(orderMessage);
                        Intent intent2 = new Intent(context, MyOrderActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                }


            } else if (orderMessage.getOrderMessageType().equals("USER_CARD_GIFT_NOTICE")) {

                upDateOrderMessage(orderMessage);
                // 送次卡通知
                MyCouponActivity.startWithTabFilter(context, orderMessage.getTabFilterType());

            } else if (orderMessage.getOrderMessageType().equals("BALANCE_RECHARGE_ORDER")
            ) {
                // A balance recharge order opens the same balance detail as the balance system
                // messages.
                upDateOrderMessage(orderMessage);
                Intent balanceIntent = new Intent();
                balanceIntent.setClass(context, BalanceDetailActivity.class);
                balanceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(balanceIntent);
            } else if (orderMessage.getOrderMessageType().equals("FLASH_REFUND_ORDER")) {
                upDateOrderMessage(orderMessage);
                // The order id is passed as it is, including 0.
                PromotionOderDetailActivity.start(context, orderMessage.getOrderId());
            } else if (isRunning) {
                Intent intent3 = new Intent();
                intent3.setClass(context, MainActivity.class);     //首页
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            T.show("出现错误，请重试");
        }
    }

    /**
     * 更新订单数量
     *
     * @param orderMessage
     */
    private static void upDateOrderMessage(MessageItem orderMessage) {
        // Example: for user 42 and umengMsgId ab'c, the clause ends in ownerId= 42 AND umengMsgId
        // = 'ab''c', which limits the match to the current user's order messages with that id.
        MessageDao2.markAllRead(MessageItem.class,
                " messageShowType= '" + EnumMessageShowType.MESSAGE_ORDER
                        + "' AND ownerId= " + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND umengMsgId = " + quoteSqlString(orderMessage.getUmengMsgId()));
        EventBusUtils.RefreshDotNumber();
    }

    private static String quoteSqlString(String value) {
        // sqlEscapeString wraps the text in single quotes and doubles any quote inside it.
        // String.valueOf turns a null id into the text null, so the clause then matches only rows
        // that store that word.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }
}
