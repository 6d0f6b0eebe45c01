/*
 * Checks the app's JSON contract with a default Gson and no adapters, in both directions: server
 * replies are parsed into response and list DTOs, and a login request is written out as JSON.
 * Fields are matched by their exact Java names and enums by their exact constant names. The other
 * tests call the DTOs' display getters, which turn raw status codes and prices in cents into
 * labels. For example, a totalPrice of 12050 is shown as ¥120.50. Each test builds its own input,
 * so the tests share no state and can run in any order.
 */
package com.cytaza.server.packet.user;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.dto.PromotionDetailInfoDto;
import com.cytaza.server.packet.user.dto.PromotionOrderInfoBean;
import com.cytaza.server.packet.user.dto.ShowerOrderListDTO;
import com.cytaza.server.packet.user.request.common.LoginRequest;
import com.cytaza.server.packet.user.response.store.PayResultResponse;
import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;
import com.cytaza.server.packet.user.response.v2.order.GetPayChannelResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The newer tree's wire contract, read and written with a plain Gson as the app does. */
public class WireContractTest {

    /**
     * A Gson built with no options, so a key spelled differently from its field is ignored and
     * that field stays null.
     */
    private final Gson gson = new Gson();

    @Test
    public void payChannelReplyParsesEnvelopeEnumAndList() {
        // The reply envelope (code, msg) and the payload (balance, enum, device list) sit in one
        // flat object, and the nested list is parsed into typed elements.
        GetPayChannelResponse res = gson.fromJson("{\"code\":0,\"msg\":\"ok\",\"balance\":1200,"
                + "\"paySdkChannelType\":\"PAYSDK_CHANNEL_CYDRPAY\","
                + "\"posDeviceList\":[{\"posId\":7,\"posName\":\"前台\",\"waiterName\":\"小王\"}]}",
                GetPayChannelResponse.class);
        assertEquals(Integer.valueOf(0), res.getCode());
        assertEquals("ok", res.getMsg());
        assertEquals(Long.valueOf(1200), res.getBalance());
        // The enum is read from its constant name, so a string that differs by even one letter
        // leaves the field null instead of failing.
        assertEquals(EnumPaySdkChannelType.PAYSDK_CHANNEL_CYDRPAY, res.getPaySdkChannelType());
        assertEquals(Long.valueOf(7), res.getPosDeviceList().get(0).getPosId());
        assertEquals("小王", res.getPosDeviceList().get(0).getWaiterName());
    }

    @Test
    public void failedReplyKeepsServerCodeAndMessage() {
        // A failure reply carries only the envelope. Missing payload keys simply leave their
        // fields null, which the null check below relies on.
        GetPayChannelResponse res = gson.fromJson("{\"code\":1,\"msg\":\"余额不足\"}", GetPayChannelResponse.class);
        assertEquals(Integer.valueOf(1), res.getCode());
        assertEquals("余额不足", res.getMsg());
        assertNull(res.getPaySdkChannelType());
    }

    @Test
    public void cydrChargeIsHandedOnWithTheKeysThePaySdkReads() {
        PayResultResponse res = gson.fromJson("{\"code\":0,\"cydrCharge\":{\"chargeId\":\"ch_1\",\"code\":0,"
                + "\"online\":1,\"payChannel\":\"WX\",\"sdkPayInfo\":\"tn=9\",\"expireTime\":1700000000}}",
                PayResultResponse.class);
        // The charge is turned back into JSON through its own toJsonString and parsed again. This
        // checks the key names it hands on, not just the values in its fields.
        JsonObject charge = JsonParser.parseString(res.getCydrCharge().toJsonString()).getAsJsonObject();
        assertEquals("ch_1", charge.get("chargeId").getAsString());
        assertEquals(0, charge.get("code").getAsInt());
        assertEquals("WX", charge.get("payChannel").getAsString());
        assertEquals("tn=9", charge.get("sdkPayInfo").getAsString());
        // The timestamp 1700000000 still fits in an int, but it is read back as a long to match
        // the field type.
        assertEquals(1700000000L, charge.get("expireTime").getAsLong());
    }

    @Test
    public void loginRequestBodyCarriesEnumByName() {
        // The setters return the request, so the chain builds the whole body before Gson writes
        // it.
        JsonObject body = JsonParser.parseString(gson.toJson(new LoginRequest().setPhone("13800000000")
                .setPassword("pw").setLoginType(LoginType.ANDROID_USER).setVersion(12))).getAsJsonObject();
        assertEquals("13800000000", body.get("phone").getAsString());
        assertEquals("pw", body.get("password").getAsString());
        // The enum goes over the wire as its constant name, not its ordinal.
        assertEquals("ANDROID_USER", body.get("loginType").getAsString());
        assertEquals(12, body.get("version").getAsInt());
    }

    @Test
    public void flashSaleOrderStatusLabels() {
        // The keys are spelled miaoshaPrice here and miaoShaPrice in the detail DTO. Because Gson
        // matches names case-sensitively, each spelling has to stay with its own class.
        PromotionOrderInfoBean order = gson.fromJson("{\"promotionOrderStatus\":\"PAYED\",\"totalPrice\":12050,"
                + "\"miaoshaPrice\":1999}", PromotionOrderInfoBean.class);
        assertEquals("待发货", order.getShowOrderStatus());
        // Prices are cents: 12050 / 100 gives ¥120.50 and 1999 gives ¥19.99, always with two
        // decimals.
        assertEquals("¥120.50", order.getShowTotalAmount());
        assertEquals("¥19.99", order.getShowGoodsPrice());
        assertEquals("待收货", PromotionOrderInfoBean.getShowOrderStatusString("SHIPPED"));
        assertEquals("已取消", PromotionOrderInfoBean.getShowOrderStatusString("CANCEL_USER"));
        // A status the mapping does not know falls back to a default label instead of returning
        // null or throwing.
        assertEquals("待付款", PromotionOrderInfoBean.getShowOrderStatusString("SOMETHING_NEW"));
    }

    @Test
    public void flashSaleButtonAndPriceLabels() {
        PromotionDetailInfoDto detail = gson.fromJson("{\"btnStatus\":\"START_SOON\",\"freight\":800,"
                + "\"miaoShaPrice\":990}", PromotionDetailInfoDto.class);
        assertEquals("立即抢购", detail.getShowBtnStatus());
        // 800 cents of freight is shown as 8.00 with the currency sign and a text prefix. The
        // current price, 990 → 9.90, has no sign.
        assertEquals("运费：¥8.00", detail.getShowFreight());
        assertEquals("9.90", detail.getShowCurrentPrice());
        // With no original price in the JSON, the getter returns an empty string, not null.
        assertEquals("", detail.getShowOriginalPrice());
        assertEquals("已售罄", gson.fromJson("{\"btnStatus\":\"SOLD_OUT\"}", PromotionDetailInfoDto.class).getShowBtnStatus());
        // Any button status other than the known ones, such as X, falls through to the final
        // label.
        assertEquals("已结束", gson.fromJson("{\"btnStatus\":\"X\"}", PromotionDetailInfoDto.class).getShowBtnStatus());
    }

    @Test
    public void showerOrderStatusLabels() {
        // parseJsonString is the DTO's own factory. srTime 25 is shown as the number followed by a
        // minutes unit.
        ShowerOrderListDTO washing = ShowerOrderListDTO.parseJsonString("{\"orderStatus\":\"PAYED_WASHING\",\"srTime\":25}");
        assertEquals("已付款淋浴中", washing.getShowOrderStatus());
        assertTrue(washing.isWorking());
        assertEquals("25分钟", washing.getShowDuration());
        ShowerOrderListDTO other = ShowerOrderListDTO.parseJsonString("{\"orderStatus\":\"USER_STOP_WASH\"}");
        // A status outside the mapping gives an empty label and counts as not working. A missing
        // srTime gives a fallback text, not "null" followed by the unit.
        assertEquals("", other.getShowOrderStatus());
        assertFalse(other.isWorking());
        assertEquals("未知", other.getShowDuration());
    }
}
