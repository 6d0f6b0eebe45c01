/*
 * Parses reply beans from JSON and checks the values screens read from them. Weather icons are
 * chosen from the weather text. Error text is given only for a non-zero code. Jump data carries a
 * linkVal that is itself a JSON string, parsed in a second step. Nearby place types map to Chinese
 * titles. No Android runtime is used, only R constants.
 */
package com.velnetro.risense.repertory.bean;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.response.BasicResponseModel;
import com.velnetro.risense.repertory.bean.response.LinkValGeneray;
import com.velnetro.risense.repertory.bean.response.WeatherInfoResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app-side wire beans: replies, jump data and the labels screens take from them. */
public class BeanWireTest {

    @Test
    public void weatherReplyGivesTheIconTheHomeScreenShows() {
        WeatherInfoResponse res = WeatherInfoResponse.parseJsonString(
                "{\"code\":0,\"weatherInfo\":{\"weather\":\"小雨\",\"temperature\":\"18\"}}");
        // Code 0 is not an error.
        assertFalse(res.isError());
        assertEquals("18", res.getWeatherInfo().getTemperature());
        assertEquals(R.drawable.ic_weather_xy, res.getWeatherInfo().getWeatherIconResId());
        // The weather text alone, parsed without the reply wrapper, also maps to an icon, and a
        // different one for different weather.
        assertEquals(R.drawable.ic_weather_by, IndexWeatherDTO.parseJsonString("{\"weather\":\"大暴雨\"}").getWeatherIconResId());
    }

    @Test
    public void errorReplyShowsServerMessageOnlyOnFailure() {
        BasicResponseModel failed = BasicResponseModel.parseJsonString("{\"code\":3,\"msg\":\"登录已过期\"}");
        assertTrue(failed.isError());
        assertEquals("登录已过期", failed.getErrorMessage());
        BasicResponseModel ok = BasicResponseModel.parseJsonString("{\"code\":0,\"msg\":\"成功\"}");
        assertFalse(ok.isError());
        // On success the error message is empty, not null, and the server's msg is not passed
        // through.
        assertEquals("", ok.getErrorMessage());
    }

    @Test
    public void jumpDataAndItsGeneralSiteLinkValAreRead() {
        // linkVal is JSON written inside a JSON string, so its quotes are escaped once more than
        // the outer ones.
        AppJumpData jump = AppJumpData.parseJsonString("{\"linkType\":\"COMMON\",\"subType\":\"DETAIL_GENERAY\","
                + "\"linkVal\":\"{\\\"generalId\\\":12,\\\"type\\\":\\\"XICHE\\\",\\\"location\\\":{\\\"lat\\\":30.5,\\\"lng\\\":114.3}}\","
                + "\"linkTitle\":\"洗车点\"}");
        assertEquals("COMMON", jump.getLinkType());
        assertEquals("洗车点", jump.getLinkTitle());
        // linkVal is read as a plain string first and only parsed into its own bean here.
        LinkValGeneray val = LinkValGeneray.parseJsonString(jump.getLinkVal());
        assertEquals(12L, val.getGeneralId());
        assertEquals("XICHE", val.getType());
        assertEquals(Double.valueOf(30.5), val.getLocation().getLat());
        // A linkVal with no generalId reads it as 0.
        assertEquals(0L, LinkValGeneray.parseJsonString("{\"type\":\"XICHE\"}").getGeneralId());
        // Writing the bean back out with toJsonString and parsing it again keeps linkVal as the
        // same string.
        assertEquals(jump.getLinkVal(), AppJumpData.parseJsonString(jump.toJsonString()).getLinkVal());
    }

    @Test
    public void nearbyTypeTitles() {
        assertEquals("加油", NearListItemDTO.getTypeChineseTitle("JIAYOU_SDHS"));
        assertEquals("洗车", NearListItemDTO.getTypeChineseTitle("XICHE"));
        assertEquals("社区-淋浴", NearListItemDTO.getTypeChineseTitle("LINYUSHEBEI"));
        // An unknown type gives an empty title rather than null.
        assertEquals("", NearListItemDTO.getTypeChineseTitle("UNKNOWN"));
    }
}
