/*
 * Checks RisenseWebServiceInfo against a fresh local HTTP server for each test. The server's URL
 * is set in the "risense.server" system property before WebServiceManage.init, and each call is
 * awaited by polling the main looper. One test follows a chat token reply through to the ip:port
 * it yields. The other checks that a non-zero code fails both an AdService and an ImService call,
 * each with its reply's msg.
 */
package com.velnetro.risense.f.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.webservice.service.AdService;
import com.velnetro.risense.repertory.webservice.service.ImService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.http.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class RisenseWebServiceInfoTest {

    private static final String CHAT_TOKEN = "/api/user_app/v3/im/getChatToken";
    private ApiStandIn server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; its url() goes into the property before init,
        // so the services built there point at it.
        server = new ApiStandIn(null).start(0);
        System.setProperty("risense.server", server.url());
        WebServiceManage.init(RuntimeEnvironment.getApplication(), new RisenseWebServiceInfo());
    }

    @After
    public void tearDown() {
        // Clearing the property and stopping the server keeps one test's server from carrying into
        // the next.
        System.clearProperty("risense.server");
        server.stop();
    }

    /** Runs the main looper until the task's callback came; gives {success, message, data}. */
    private static <T> Object[] await(WebTask<T> task) throws InterruptedException {
        Object[] result = new Object[3];
        task.setCallback((success, message, data) -> {
            result[0] = success;
            result[1] = message;
            result[2] = data;
        });
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds, until
        // the callback has set success; if result[0] is still null, the test fails.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result[0]);
        return result;
    }

    @Test
    public void chatTokenComesFromTheServerThatTheSettingNames() throws Exception {
        server.set("chat.ip", "127.0.0.1").reply(CHAT_TOKEN,
                "{\"code\":0,\"chatId\":\"7\",\"ip\":\"${chat.ip}\",\"port\":\"9100\",\"token\":\"t1\"}");

        Object[] r = await(WebServiceManage.getService(ImService.class).fetchChatToken());

        assertEquals(true, r[0]);
        assertEquals("127.0.0.1:9100", ((ImService.GetChatTokenResponse) r[2]).getServerIpAndPort());
        assertEquals("POST", server.last(CHAT_TOKEN).method);
    }

    @Test
    public void aNonZeroCodeFailsInBothReplyFamilies() throws Exception {
        // Both paths answer code 1, each with its own msg, so the assertions show that each
        // service hands that msg to the callback as its message.
        server.reply("/api/user_app/common/getRollAdList", "{\"code\":1,\"msg\":\"older\"}")
                .reply(CHAT_TOKEN, "{\"code\":1,\"msg\":\"newer\"}");

        Object[] older = await(WebServiceManage.getService(AdService.class).getRollAdList());
        Object[] newer = await(WebServiceManage.getService(ImService.class).fetchChatToken());

        assertEquals(false, older[0]);
        assertEquals("older", older[1]);
        assertEquals(false, newer[0]);
        assertEquals("newer", newer[1]);
    }
}
