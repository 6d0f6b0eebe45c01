package com.velnetro.risense.common;

import com.velnetro.risense.ui.activity.chat.StoreChatTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** AppContext's chat session after a login: the chat server dropping the user logs the app out. */
public class AppContextChatTest extends StoreChatTest {
    @Test
    public void aKickFromTheChatServerLogsTheUserOut() {
        login();
        waitFor("the chat login", () -> im.online().contains("7"));
        untilQuiet(); // the contact replies the chat login asks for land first (one landing after the logout would meet a released chat store)
        im.send("7", 501, (byte) 2);
        waitFor("the logout", () -> !AppContext.self().isLogged());
        waitFor("the toast", () -> "用户身份失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
