package com.velnetro.risense.common;

import com.velnetro.risense.SocialAppTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.socket.ImServer;

/** AppContext's chat session after a login: the chat server dropping the user logs the app out. */
public class AppContextChatTest extends SocialAppTest {
    private static ImServer im;

    @BeforeClass
    public static void chatServer() throws Exception {
        im = new ImServer();
        im.addUser("chat-7", "7").start(0);
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":0,\"chatId\":\"7\",\"ip\":\"127.0.0.1\",\"port\":\""
                + im.port() + "\",\"token\":\"chat-7\"}");
    }

    @AfterClass
    public static void stopChatServer() {
        im.stop();
    }

    @Test
    public void aKickFromTheChatServerLogsTheUserOut() {
        login();
        waitFor("the chat login, then the kick", () -> im.send("7", 501, (byte) 2));
        waitFor("the logout", () -> !AppContext.self().isLogged());
        waitFor("the toast", () -> "用户身份失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
