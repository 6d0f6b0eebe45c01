package com.velnetro.risense.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Names are grouped under the first letter of their pinyin in the contact and city lists. */
@RunWith(RobolectricTestRunner.class)
public class PinYinUtilsTest {

    @Test
    public void chineseNamesBecomeUpperCasePinyin() {
        assertEquals("ZHANGSAN", PinYinUtils.getPinyin("张三"));
        assertEquals("QINGDAOSHI", PinYinUtils.getPinyin("青岛市"));
    }

    @Test
    public void lettersAreKeptAndNullGivesNothing() {
        assertEquals("ABC1", PinYinUtils.getPinyin("abc1"));
        assertEquals("", PinYinUtils.getPinyin(null));
    }
}
