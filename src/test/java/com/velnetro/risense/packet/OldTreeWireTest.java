/*
 * Parses and writes the older packet classes with a default Gson: a reply into a response
 * subclass, QR payloads, and push messages keyed by TYPE and DATA. QR and push payloads have two
 * levels. The outer object names a command or a type, and its json or DATA field is itself a JSON
 * string, which is parsed again into the class that name selects. NoticeType maps wire names to
 * notice classes and gives BASE for unknown or null names.
 */
package com.velnetro.risense.packet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetro.risense.packet.friend.AddFriendApplyNotice;
import com.velnetro.risense.packet.push.CustomMapKey;
import com.velnetro.risense.packet.push.NoticeType;
import com.velnetro.risense.packet.push.user.StoreArticlePush;
import com.velnetro.risense.packet.qrcode.QrBaseBean;
import com.velnetro.risense.packet.qrcode.QrCodeCommand;
import com.velnetro.risense.packet.qrcode.QrStore;
import com.velnetro.risense.packet.qrcode.QrUserId;
import com.velnetro.risense.packet.user.constant.CarWasherType;
import com.velnetro.risense.packet.user.response.order.OrderPollingResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The older tree's wire classes: replies, own QR codes and push payloads, with a plain Gson. */
public class OldTreeWireTest {

    /**
     * A Gson with no adapters, so enums are read and written by constant name and fields by their
     * Java names.
     */
    private final Gson gson = new Gson();

    @Test
    public void replyParsesIntoOldResponseWithEnumByName() {
        OrderPollingResponse res = gson.fromJson("{\"code\":0,\"msg\":\"成功\",\"paySuccess\":1,"
                + "\"carWashType\":\"FULL_AUTO_1\"}", OrderPollingResponse.class);
        // OrderPollingResponse must extend the shared Response, whose getters give code and msg.
        assertTrue(res instanceof com.cytaza.server.packet.user.response.common.Response);
        assertEquals(Integer.valueOf(0), res.getCode());
        assertEquals("成功", res.getMsg());
        assertEquals(Integer.valueOf(1), res.getPaySuccess());
        // FULL_AUTO_1 is read by its name even though its val() is 200, so the number never
        // appears on the wire.
        assertSame(CarWasherType.FULL_AUTO_1, res.getCarWashType());
        assertEquals(200, res.getCarWashType().val());
    }

    @Test
    public void ownUserQrCodeRoundTrips() {
        QrBaseBean made = new QrBaseBean().setCommand(QrCodeCommand.USER_ID)
                .setJson(gson.toJson(new QrUserId().setUid(42L)));
        String text = gson.toJson(made);
        // The command is written as the enum's name, USER_ID.
        assertEquals("USER_ID", JsonParser.parseString(text).getAsJsonObject().get("command").getAsString());
        QrBaseBean scanned = gson.fromJson(text, QrBaseBean.class);
        assertSame(QrCodeCommand.USER_ID, scanned.getCommand());
        assertEquals(Long.valueOf(42), gson.fromJson(scanned.getJson(), QrUserId.class).getUid());
    }

    @Test
    public void storeQrCodeFromPrinterIsRead() {
        // A printed store code has the same shape: command STORE, and json holding storeId 15 as
        // an escaped string.
        QrBaseBean scanned = gson.fromJson("{\"command\":\"STORE\",\"json\":\"{\\\"storeId\\\":15}\"}", QrBaseBean.class);
        assertSame(QrCodeCommand.STORE, scanned.getCommand());
        assertEquals(Long.valueOf(15), gson.fromJson(scanned.getJson(), QrStore.class).getStoreId());
    }

    @Test
    public void friendApplyPushPayloadIsRead() {
        JsonObject message = JsonParser.parseString("{\"TYPE\":\"ADD_FRIEND_APPLY_NOTICE\",\"DATA\":"
                + "\"{\\\"applyId\\\":9,\\\"id\\\":31,\\\"fromNickName\\\":\\\"阿明\\\",\\\"content\\\":\\\"你好\\\","
                + "\\\"createDate\\\":\\\"2020-01-02\\\",\\\"time\\\":\\\"10:00\\\"}\"}").getAsJsonObject();
        // The keys are the CustomMapKey constant names, TYPE and DATA.
        String type = message.get(CustomMapKey.TYPE.name()).getAsString();
        AddFriendApplyNotice notice = gson.fromJson(message.get(CustomMapKey.DATA.name()).getAsString(),
                AddFriendApplyNotice.class);
        // The type string selects the class that the DATA string is parsed into.
        assertEquals(AddFriendApplyNotice.class, NoticeType.getClass(type));
        assertEquals(Long.valueOf(9), notice.getApplyId());
        assertEquals(Long.valueOf(31), notice.getId());
        assertEquals("阿明", notice.getFromNickName());
        assertEquals("你好", notice.getContent());
        assertEquals("10:00", notice.getTime());
    }

    @Test
    public void noticeTypeMapsWireNamesAndFallsBackToBase() {
        // The wire name NEW_STORE_NEWS maps to the differently named constant NEW_STORE_ARTICLE.
        assertSame(NoticeType.NEW_STORE_ARTICLE, NoticeType.get("NEW_STORE_NEWS"));
        assertEquals(StoreArticlePush.class, NoticeType.getClass("NEW_STORE_NEWS"));
        assertSame(NoticeType.BASE, NoticeType.get("UNKNOWN_KIND"));
        // A null name also falls back to BASE.
        assertSame(NoticeType.BASE, NoticeType.get(null));
    }
}
