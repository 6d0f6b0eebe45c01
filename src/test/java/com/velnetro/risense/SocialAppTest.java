package com.velnetro.risense;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.push.URSPushService;
import com.velnetro.risense.repertory.db.UserAccountBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.BeforeClass;

import standin.http.ApiStandIn;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/** Base of the message, chat and social screen tests: a logged-in user and the texts a screen shows. */
public abstract class SocialAppTest extends AppTest {

    /**
     * The start data the run gives the HTTP stand-in (stubs/standin/http/data); a login kept from an
     * earlier test is renewed at start by token (the server knows user 7); no chat server is
     * offered unless a test starts the chat stand-in.
     */
    @BeforeClass
    public static void startData() throws IOException {
        Path data = Paths.get("stubs/standin/http/data");
        try (Stream<Path> files = Files.walk(data)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String path = "/" + data.relativize(f).toString().replace('\\', '/').replaceAll("\\.json$", "");
                api.reply(path, new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            }
        }
        api.reply("/api/user_app/washer/checkWashing", "{\"code\":0,\"haveWashing\":0}");
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":1,\"msg\":\"no chat here\"}");
        api.reply("/api/user_app/v2/common/loginByToken", "{\"code\":0,\"userId\":7,\"token\":\"tok-7\",\"nickName\":\"Lee\"}");
    }

    /**
     * Each test starts logged out: the app's AppContext outlives a test, so a login kept from an
     * earlier one is first renewed by token at start, then logged out.
     */
    @Before
    public void loggedOut() {
        AppContext app = AppContext.self();
        UserAccountBean kept = app.CURRENT_LOGIN_USER;
        if (kept != null) {
            waitFor("the kept login renewed", () -> app.CURRENT_LOGIN_USER != kept);
        }
        if (app.isLogged()) {
            app.logout("", false);
        }
    }

    /** Logs user 7 in the way the login job ends: AppContext.loginSuccess with the server's reply. */
    protected static void login() {
        LoginV2Response response = new LoginV2Response();
        response.setUserId(7L);
        response.setToken("tok-7");
        response.setNickName("Lee");
        response.setPhoneNum("13812345678");
        AppContext.self().loginSuccess(response);
    }

    /** Runs the action and returns the request it sent to the path (earlier ones don't count). */
    protected static ApiStandIn.Request sends(String path, Runnable action) {
        int before = api.requests(path).size();
        action.run();
        waitFor("a new request to " + path, () -> api.requests(path).size() > before);
        return api.last(path);
    }

    /** Hands a push to the app's push service as the push SDK does, with the given extras. */
    protected static void push(String msgId, String title, String text, String extras) {
        URSPushService service = Robolectric.buildService(URSPushService.class).create().get();
        String body = "{\"msg_id\":\"" + msgId + "\",\"body\":{\"title\":\"" + title + "\",\"text\":\"" + text
                + "\"},\"extra\":{" + extras + "}}";
        service.onMessage(RuntimeEnvironment.getApplication(), new Intent().putExtra("body", body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the activity shows once its pending frames have drawn (list rows are laid out then). */
    protected static List<String> shown(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(a.getWindow().getDecorView());
    }

    /** The texts of a list's rows, laid out on its own at a phone's size (placeholder layouts may give it no room). */
    protected static List<String> listed(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }
}
