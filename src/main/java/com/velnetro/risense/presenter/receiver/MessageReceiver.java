/*
 * Receives push callbacks from the XG push SDK and turns notice payloads into local FriendDateBean
 * rows. When a notification is shown or a pass-through message arrives, the custom content is read
 * as JSON with TYPE and DATA keys. DATA is parsed with the shared Gson into the notice class that
 * TYPE selects, and the result is inserted or updated in the database, keyed by the lid column. A
 * local id that starts at -1 records which notice was stored, and any other value is reported back
 * through NoticeService.confNotice. Shown notifications are also saved through
 * NotificationService, while pass-through messages can instead refresh friend or group lists or
 * post EventBus events.
 */
package com.velnetro.risense.presenter.receiver;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velnetro.frame.SFrame;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.common.xinge.NotificationService;
import com.velnetro.risense.common.xinge.XGNotification;
import com.velnetro.risense.packet.friend.AddFriendApplyNotice;
import com.velnetro.risense.packet.friend.AddToGroupApplyNotice;
import com.velnetro.risense.packet.push.CustomMapKey;
import com.velnetro.risense.packet.push.dto.StoreArticleDto;
import com.velnetro.risense.packet.push.user.AppNotice;
import com.velnetro.risense.packet.push.user.ProductBackCheckNotice;
import com.velnetro.risense.packet.push.user.ProductBackReceiveNotice;
import com.velnetro.risense.packet.push.user.StoreArticlePush;
import com.velnetro.risense.packet.push.user.SystemProductNotice;
import com.velnetro.risense.packet.push.user.SystemStoreNotice;
import com.velnetro.risense.packet.push.user.SystemTextNotice;
import com.velnetro.risense.packet.push.user.SystemUrlNotice;
import com.velnetro.risense.packet.push.user.VirtualCardSendNotice;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.VirtualEvent;
import com.velnetro.risense.repertory.db.FriendDateBean;
import com.velnetro.risense.repertory.webservice.service.NoticeService;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK invokes each overridden callback. The class holds no instance state, so every call works
 * only on its arguments and on the static helpers DatabaseManage, AppContext, WebServiceManage and
 * EventBus.
 */
public class MessageReceiver extends XGPushBaseReceiver {
    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        // Stays -1 when the custom content is empty, when TYPE selects BASE or an unknown type, or
        // when parsing throws before a case assigns it. Only a value other than -1 leads to the
        // confNotice call at the end.
        long id = -1;
        // Returning here means neither the local notice row nor the XGNotification record is
        // written for this callback.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // Expected to be a JSON object whose key names come from the CustomMapKey enum constants
        // TYPE and DATA. DATA is read as a string and handed to Gson for the chosen notice class.
        String content = notifiShowedRlt.getCustomContent();
        if (content != null && (content.length() != 0)) {
            try {
                JSONObject object = new JSONObject(content);
                // getString throws JSONException when TYPE or DATA is absent. The catch below
                // swallows it, so no row is stored and id stays -1, but the XGNotification record
                // is still saved afterwards.
                String type = object.getString(CustomMapKey.TYPE.name());
                String data = object.getString(CustomMapKey.DATA.name());
                show(context, "PP消息" + type);
                LogUtils.E("PP消息" + type);
                Gson gson = SFrame.getGson();
                // String switch cases compare with equals, so TYPE must match exactly, including
                // case. Any unlisted value falls through to default and stores nothing.
                switch (type) {
                    case "ADD_FRIEND_APPLY_NOTICE":
                        // A malformed DATA string throws JsonSyntaxException here, before id is
                        // assigned, so no confirmation is sent for it.
                        AddFriendApplyNotice friendApplyNotice = gson.fromJson(data, AddFriendApplyNotice.class);
                        Long applyId = friendApplyNotice.getApplyId();
                        id = friendApplyNotice.getId();
                        LogUtils.E("请求加好友" + id);
                        // Looks up an existing row by the server notice id. For example, id 42
                        // builds the where clause lid=42. When nothing matches, a fresh bean is
                        // filled and inserted below.
                        FriendDateBean dateBean = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean == null) {
                            dateBean = new FriendDateBean();
                        }
                        dateBean.setApplyId(applyId);
                        dateBean.setContent(friendApplyNotice.getContent());
                        // Ties the row to whichever account AppContext holds as logged in at the
                        // moment of receipt.
                        dateBean.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        dateBean.setLcreateDate(friendApplyNotice.getCreateDate());
                        dateBean.setLogo(friendApplyNotice.getLogo());
                        dateBean.setName(friendApplyNotice.getFromNickName());
                        dateBean.setDate(friendApplyNotice.getCreateDate());
                        dateBean.setLid(friendApplyNotice.getId());
                        dateBean.setNoticetype("ADD_FRIEND_APPLY_NOTICE");
                        // Set on every receipt, so a repeated delivery of the same notice
                        // overwrites whatever message state an earlier copy of the row held.
                        dateBean.setMessageState(0);
                        dateBean.setTitle(friendApplyNotice.getTitle());
                        // A non-zero getId() is taken to mean the bean came from the database, so
                        // it is updated through the same lid clause; otherwise it is inserted.
                        // Together with the lookup, this means a second delivery of notice 42
                        // updates one row instead of adding another.
                        if (dateBean.getId() != 0) {
                            DatabaseManage.update(dateBean, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean);
                        }

                        break;
                    // Unlike the friend case, this case sets neither noticetype nor message state.
                    // An updated row keeps its earlier values for those fields, and a new row
                    // keeps the bean's defaults.
                    case "APP_NOTICE":
                        AppNotice appNotice = gson.fromJson(data, AppNotice.class);
                        id = appNotice.getId();
                        String title = appNotice.getTitle();
                        String content1 = appNotice.getContent();
                        String createDate = appNotice.getCreateDate();
                        FriendDateBean dateBean1 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean1 == null) {
                            dateBean1 = new FriendDateBean();
                        }
                        dateBean1.setTitle(title);
                        dateBean1.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        dateBean1.setContent(content1);
                        dateBean1.setDate(createDate);
                        dateBean1.setLid(appNotice.getId());
                        // Type is a separate column from noticetype. This case fills only type,
                        // while the friend and group apply cases fill only noticetype.
                        dateBean1.setType(1);
                        if (dateBean1.getId() != 0) {
                            DatabaseManage.update(dateBean1, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean1);
                        }

                        break;
                    // Mirrors the friend apply case, but marks the row with the GROUP conversation
                    // type and stores the date through setCreateDate rather than setLcreateDate.
                    case "ADD_TO_GROUP_APPLY_NOTICE":
                        AddToGroupApplyNotice apply = gson.fromJson(data, AddToGroupApplyNotice.class);
                        id = apply.getId();
                        FriendDateBean dateBean2 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean2 == null) {
                            dateBean2 = new FriendDateBean();
                        }
                        // Conversation.ConversationType comes from the imported io.rong imlib
                        // model, so readers of the row can tell group applications from friend
                        // ones.
                        dateBean2.setConversationType(Conversation.ConversationType.GROUP);
                        dateBean2.setNoticetype("ADD_TO_GROUP_APPLY_NOTICE");
                        dateBean2.setApplyId(apply.getApplyId());

                        dateBean2.setContent(apply.getContent());
                        dateBean2.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        dateBean2.setCreateDate(apply.getCreateDate());
                        dateBean2.setLogo(apply.getLogo());
                        dateBean2.setLid(apply.getId());
                        dateBean2.setMessageState(0);
                        dateBean2.setDate(apply.getCreateDate());
                        dateBean2.setTitle(apply.getTitle());
                        if (dateBean2.getId() != 0) {
                            DatabaseManage.update(dateBean2, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean2);
                        }
                        break;
                    // The payload's own id is not used. The local clock in milliseconds becomes
                    // both the lid and the id that is later sent to confNotice. The lookup
                    // therefore matches only a row stored with the same millisecond value.
                    case "VIRTUAL_CARD_SEND_NOTICE":  //虚拟卡消息
                        VirtualCardSendNotice virtualCardSendNotice = gson.fromJson(data, VirtualCardSendNotice.class);
                        id = System.currentTimeMillis();
                        FriendDateBean dateBean3 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean3 == null) {
                            dateBean3 = new FriendDateBean();
                        }
                        dateBean3.setLid(id);
                        dateBean3.setNoticetype("VIRTUAL_CARD_SEND_NOTICE");
                        dateBean3.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        // A new formatter is created for each case. The pattern gives
                        // year-month-day and 24-hour time to the second, in the device's default
                        // time zone, and this receipt time becomes the row date.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                        dateBean3.setMessageState(0);
                        dateBean3.setContent(virtualCardSendNotice.getNote());
                        dateBean3.setDate(time);
                        dateBean3.setType(1);
                        dateBean3.setTitle(virtualCardSendNotice.getTitle());

                        if (dateBean3.getId() != 0) {
                            DatabaseManage.update(dateBean3, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean3);
                        }

                        break;
                    // Like the other timestamp cases, this one keys the row by the current
                    // millisecond. It additionally copies the store id and sets type 3, where the
                    // system notices set 1.
                    case "NEW_STORE_NEWS":   //专刊
                        StoreArticlePush articlePush = gson.fromJson(data, StoreArticlePush.class);
                        id = System.currentTimeMillis();
                        FriendDateBean dateBean4 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean4 == null) {
                            dateBean4 = new FriendDateBean();
                        }
                        dateBean4.setLid(id);
                        dateBean4.setStoreId(articlePush.getStoreId());
                        dateBean4.setNoticetype("NEW_STORE_NEWS");
                        dateBean4.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time1 = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
                        dateBean4.setMessageState(0);
                        dateBean4.setDate(time1);
                        dateBean4.setType(3);
                        // Only the first entry of the article list is read. Its title, summary,
                        // cover and content URL fill the row, and later articles in the same push
                        // are not stored.
                        StoreArticleDto articleDto = articlePush.getArticleList().get(0);
                        String title1 = articleDto.getTitle();
                        Long storeid = articleDto.getId();
                        // The article's own id goes into the applyId column, while the store id
                        // from the push goes into the separate storeId column.
                        dateBean4.setApplyId(storeid);
                        String url = articleDto.getContentURL();
                        dateBean4.setUrl(url);
                        String cover = articleDto.getCover();
                        dateBean4.setLogo(cover);
                        String summary = articleDto.getSummary();
                        dateBean4.setContent(summary);
                        dateBean4.setTitle(title1);
                        if (dateBean4.getId() != 0) {
                            DatabaseManage.update(dateBean4, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean4);
                        }

                        break;

                    // Timestamp-keyed like the virtual card case. Content comes from the notice's
                    // note field, and type is set to 1.
                    case "SYSTEM_TEXT_NOTICE":
                        SystemTextNotice systemTextNotice = gson.fromJson(data, SystemTextNotice.class);
                        id = System.currentTimeMillis();
                        FriendDateBean dateBean5 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean5 == null) {
                            dateBean5 = new FriendDateBean();
                        }
                        dateBean5.setLid(id);
                        dateBean5.setNoticetype("SYSTEM_TEXT_NOTICE");
                        dateBean5.setLid(id);
                        dateBean5.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time2 = simpleDateFormat2.format(new Date(System.currentTimeMillis()));
                        dateBean5.setMessageState(0);
                        dateBean5.setContent(systemTextNotice.getNote());
                        dateBean5.setDate(time2);
                        dateBean5.setType(1);
                        dateBean5.setTitle(systemTextNotice.getTitle());

                        if (dateBean5.getId() != 0) {
                            DatabaseManage.update(dateBean5, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean5);
                        }

                        break;

                    // Same as the text notice, plus the notice URL copied into the url column.
                    case "SYSTEM_URL_NOTICE":
                        SystemUrlNotice systemUrlNotice = gson.fromJson(data, SystemUrlNotice.class);
                        id = System.currentTimeMillis();
                        FriendDateBean dateBean6 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean6 == null) {
                            dateBean6 = new FriendDateBean();
                        }
                        dateBean6.setLid(id);
                        dateBean6.setNoticetype("SYSTEM_URL_NOTICE");
                        dateBean6.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time3 = simpleDateFormat3.format(new Date(System.currentTimeMillis()));
                        dateBean6.setMessageState(0);
                        dateBean6.setContent(systemUrlNotice.getNote());
                        dateBean6.setDate(time3);
                        dateBean6.setType(1);
                        dateBean6.setTitle(systemUrlNotice.getTitle());
                        dateBean6.setUrl(systemUrlNotice.getUrl());
                        if (dateBean6.getId() != 0) {
                            DatabaseManage.update(dateBean6, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean6);
                        }

                        break;

                    // Same pattern as the text notice. The store id is placed in applyId, so that
                    // column's meaning depends on noticetype.
                    case "SYSTEM_STORE_NOTICE":
                        SystemStoreNotice systemStoreNotice = gson.fromJson(data, SystemStoreNotice.class);
                        id = System.currentTimeMillis();
                        FriendDateBean dateBean7 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean7 == null) {
                            dateBean7 = new FriendDateBean();
                        }
                        dateBean7.setLid(id);
                        dateBean7.setNoticetype("SYSTEM_STORE_NOTICE");
                        dateBean7.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time4 = simpleDateFormat4.format(new Date(System.currentTimeMillis()));
                        dateBean7.setMessageState(0);
                        dateBean7.setContent(systemStoreNotice.getNote());
                        dateBean7.setDate(time4);
                        dateBean7.setType(1);
                        dateBean7.setTitle(systemStoreNotice.getTitle());
                        Long storeId = systemStoreNotice.getStoreId();
                        dateBean7.setApplyId(storeId);
                        if (dateBean7.getId() != 0) {
                            DatabaseManage.update(dateBean7, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean7);
                        }

                        break;

                    // Same pattern again. Here applyId holds a product id, so a reader must check
                    // noticetype before interpreting applyId.
                    case "SYSTEM_PRODUCT_NOTICE":
                        SystemProductNotice systemProductNotice = gson.fromJson(data, SystemProductNotice.class);
                        id = System.currentTimeMillis();
                        FriendDateBean dateBean8 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean8 == null) {
                            dateBean8 = new FriendDateBean();
                        }
                        dateBean8.setLid(id);
                        dateBean8.setNoticetype("SYSTEM_PRODUCT_NOTICE");
                        dateBean8.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time5 = simpleDateFormat5.format(new Date(System.currentTimeMillis()));
                        dateBean8.setMessageState(0);
                        dateBean8.setContent(systemProductNotice.getNote());
                        dateBean8.setDate(time5);
                        dateBean8.setType(1);
                        dateBean8.setTitle(systemProductNotice.getTitle());
                        Long productId = systemProductNotice.getProductId();
                        dateBean8.setApplyId(productId);
                        if (dateBean8.getId() != 0) {
                            DatabaseManage.update(dateBean8, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean8);
                        }


                        break;

                    // Timestamp-keyed like the system notices, but the content comes from
                    // getContent rather than a note field.
                    case "PRODUCT_BACK_CHECK":
                        ProductBackCheckNotice productBackCheckNotice = gson.fromJson(data, ProductBackCheckNotice.class);
                        id = System.currentTimeMillis();
                        FriendDateBean dateBean9 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean9 == null) {
                            dateBean9 = new FriendDateBean();
                        }
                        dateBean9.setLid(id);
                        dateBean9.setNoticetype("PRODUCT_BACK_CHECK");
                        dateBean9.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        SimpleDateFormat simpleDateFormat6 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time6 = simpleDateFormat6.format(new Date(System.currentTimeMillis()));
                        dateBean9.setMessageState(0);
                        dateBean9.setContent(productBackCheckNotice.getContent());
                        dateBean9.setDate(time6);
                        dateBean9.setType(1);
                        dateBean9.setTitle(productBackCheckNotice.getTitle());
                        if (dateBean9.getId() != 0) {
                            DatabaseManage.update(dateBean9, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean9);
                        }


                        break;
                    // Identical in shape to the PRODUCT_BACK_CHECK case except for the noticetype
                    // string stored.
                    case "PRODUCT_BACK_RECEIVE":
                        ProductBackReceiveNotice productBackReceiveNotice = gson.fromJson(data, ProductBackReceiveNotice.class);
                        id = System.currentTimeMillis();
                        FriendDateBean dateBean10 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean10 == null) {
                            dateBean10 = new FriendDateBean();
                        }
                        dateBean10.setLid(id);
                        dateBean10.setNoticetype("PRODUCT_BACK_RECEIVE");
                        dateBean10.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        SimpleDateFormat simpleDateFormat7 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time7 = simpleDateFormat7.format(new Date(System.currentTimeMillis()));
                        dateBean10.setMessageState(0);
                        dateBean10.setContent(productBackReceiveNotice.getContent());
                        dateBean10.setDate(time7);
                        dateBean10.setType(1);
                        dateBean10.setTitle(productBackReceiveNotice.getTitle());
                        if (dateBean10.getId() != 0) {
                            DatabaseManage.update(dateBean10, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean10);
                        }

                        break;
                    // Recognised, but nothing is stored and id stays -1, so no confirmation is
                    // sent.
                    case "BASE":

                        break;
                    default:

                        break;
                }
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Built from the SDK's shown result whether or not the custom content parsed. The update
        // time is the local receipt time in the same text pattern used for the rows.
        XGNotification notific = new XGNotification();
        notific.setMsg_id(notifiShowedRlt.getMsgId());
        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());
        notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
        notific.setActivity(notifiShowedRlt.getActivity());
        notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(Calendar.getInstance().getTime()));
        // Stores the record through the per-context NotificationService instance, independently of
        // the FriendDateBean row written above.
        NotificationService.getInstance(context).save(notific);
        // Sends the single handled id in a one-element list. The callback only logs the message,
        // so the local row is kept and nothing is retried, whether or not the server accepts it.
        if (id != -1) {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(id);
            WebServiceManage.getService(NoticeService.class).confNotice(ids).setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean isok, String msg, Response res) {
                    LogUtils.E(msg);
                }
            });
        }
    }

    /**
     * An error code of 0 produces the success text; any other code is appended to the failure
     * text. For example, code 5 yields the failure text followed by 5. The text is then logged
     * under LogTag and passed to show.
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    /**
     * The tag name is wrapped in double quotes before the success or failure text. For example,
     * tag vip with code 3 gives "vip" followed by the failure text and 3.
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    /**
     * Same shape as onSetTagResult, but reports the result of deleting the tag rather than setting
     * it.
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    // 通知点击回调 actionType=0为该消息被点击，actionType=2为该消息被清除
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        // With no context or message, the callback neither logs nor shows anything.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Compared against long literals. Any action type other than 0 or 2 leaves text empty, so
        // an empty string is logged and shown.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Only the key field of the custom content is examined. isNull skips it when it is absent
        // or JSON null, and the value is just logged; nothing is stored or confirmed from a click.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    /**
     * Unlike the other status callbacks, the result text here is only logged and is not passed to
     * show. A failure also logs the bare error code through LogUtils.
     */
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            message.getToken();
        } else {
            LogUtils.E(errorCode + "===============");
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Handles pass-through messages that carry no visible notification. No XGNotification
        // record is saved on this path, unlike the shown-notification callback.
        LogUtils.E("广播=============");
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        long id = -1;
        String customContent = message.getCustomContent();

        // Uses the same TYPE and DATA layout as onNotifactionShowedResult, but supports a
        // different set of types.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject object = new JSONObject(customContent);
                String type = object.getString(CustomMapKey.TYPE.name());
                String data = object.getString(CustomMapKey.DATA.name());
                Gson gson = SFrame.getGson();
                switch (type) {
                    // Delegates the refresh to AppContext. No id is set, so refresh messages are
                    // never confirmed.
                    case "REFRESH_FRIEND_LIST":
                        AppContext.self().requestFriendList();
                        break;
                    case "REFRESH_GROUP_LIST":
                        AppContext.self().requestGroupList();
                        break;
                    case "REFRESH_STORE_LIST":

                        break;
                    // Stores the same row as the matching case in onNotifactionShowedResult and
                    // should be changed together with it.
                    case "ADD_FRIEND_APPLY_NOTICE":
                        AddFriendApplyNotice friendApplyNotice = gson.fromJson(data, AddFriendApplyNotice.class);
                        Long applyId = friendApplyNotice.getApplyId();
                        id = friendApplyNotice.getId();
                        LogUtils.E("请求加好友" + id);
                        FriendDateBean dateBean = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean == null) {
                            dateBean = new FriendDateBean();
                        }
                        dateBean.setApplyId(applyId);
                        dateBean.setContent(friendApplyNotice.getContent());
                        dateBean.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        dateBean.setLcreateDate(friendApplyNotice.getCreateDate());
                        dateBean.setLogo(friendApplyNotice.getLogo());
                        dateBean.setName(friendApplyNotice.getFromNickName());
                        dateBean.setDate(friendApplyNotice.getCreateDate());
                        dateBean.setLid(friendApplyNotice.getId());
                        dateBean.setNoticetype("ADD_FRIEND_APPLY_NOTICE");
                        dateBean.setMessageState(0);
                        dateBean.setTitle(friendApplyNotice.getTitle());
                        if (dateBean.getId() != 0) {
                            DatabaseManage.update(dateBean, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean);
                        }

                        break;
                    // Mirrors the APP_NOTICE case in onNotifactionShowedResult, including leaving
                    // noticetype and message state untouched.
                    case "APP_NOTICE":
                        AppNotice appNotice = gson.fromJson(data, AppNotice.class);
                        id = appNotice.getId();
                        String title = appNotice.getTitle();
                        String content = appNotice.getContent();
                        String createDate = appNotice.getCreateDate();
                        FriendDateBean dateBean1 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean1 == null) {
                            dateBean1 = new FriendDateBean();
                        }
                        dateBean1.setTitle(title);
                        dateBean1.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        dateBean1.setContent(content);
                        dateBean1.setDate(createDate);
                        dateBean1.setLid(appNotice.getId());
                        dateBean1.setType(1);
                        if (dateBean1.getId() != 0) {
                            DatabaseManage.update(dateBean1, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean1);
                        }

                        break;
                    // Mirrors the group apply case in onNotifactionShowedResult, differing only in
                    // the order the first two setters run.
                    case "ADD_TO_GROUP_APPLY_NOTICE":
                        AddToGroupApplyNotice apply = gson.fromJson(data, AddToGroupApplyNotice.class);
                        id = apply.getId();
                        FriendDateBean dateBean2 = DatabaseManage.getBean(FriendDateBean.class,
                                "lid=" + id);
                        if (dateBean2 == null) {
                            dateBean2 = new FriendDateBean();
                        }
                        dateBean2.setNoticetype("ADD_TO_GROUP_APPLY_NOTICE");
                        dateBean2.setConversationType(Conversation.ConversationType.GROUP);
                        dateBean2.setApplyId(apply.getApplyId());

                        dateBean2.setContent(apply.getContent());
                        dateBean2.setUserid(AppContext.self().CURRENT_LOGIN_USER.getUserId());
                        dateBean2.setCreateDate(apply.getCreateDate());
                        dateBean2.setLogo(apply.getLogo());
                        dateBean2.setLid(apply.getId());
                        dateBean2.setMessageState(0);
                        dateBean2.setDate(apply.getCreateDate());
                        dateBean2.setTitle(apply.getTitle());
                        if (dateBean2.getId() != 0) {
                            DatabaseManage.update(dateBean2, "lid=" + id);
                        } else {
                            DatabaseManage.insert(dateBean2);
                        }
                        break;
                    // Posts to the default EventBus and stores nothing. The event carries only its
                    // MessageCode, so subscribers must fetch any details themselves.
                    case "FULL_AUTO_FINISH_NOTICE":
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.FULL_AUTO_FINISH_NOTICE));
                        break;
                    case "UPDATE_BOARD_NUM":
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.UPDATE_BOARD_NUM));
                        break;
                    // Posts a VirtualEvent that carries no fields, so subscribers must reload the
                    // virtual card list themselves.
                    case "REFRESH_VIRTUAL_CARD_LIST":
                        Log.e("111111111111","onTextMessage: ");
                        EventBus.getDefault().post(new VirtualEvent());
                        break;
                    case "BASE":

                        break;
                    default:

                        break;
                }
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Only the friend apply, app notice and group apply cases assign id on this path, and all
        // three take it from the server payload. Every other type ends without a confNotice call.
        if (id != -1) {
            LogUtils.E("来广播了");
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(id);
            WebServiceManage.getService(NoticeService.class).confNotice(ids).setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean isok, String msg, Response res) {
                    LogUtils.E(msg);
                }
            });
        }
        // Logged after all processing. The text was built up front from message.toString(), so it
        // reflects the raw message rather than what was stored.
        Log.d(LogTag, text);
    }

    private void show(Context context, String text) {

    }

    /**
     * Log tag shared by every Log.d call in this receiver.
     */
    public static final String LogTag = "TPushReceiver";

}
