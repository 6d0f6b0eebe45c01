/*
 * Drives service calls through WebServiceManage against an HttpServer on a loopback address. setUp
 * starts the server, points Info at it and sets a default token header. Each test then registers a
 * handler with answer before it makes its call. The handler records the method, headers and body
 * into seen and seenBody for the test thread to check. Results come back as a WebTask whose
 * callback is posted to the main looper, and await pumps that looper until Got has been called.
 * Info's result handle decides success and the message: a null result gives the connection text,
 * and a Reply whose code is not 0 is failed through ResultCheck with the server's msg.
 */
package com.velnetro.frame.repertory.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A service call through WebServiceManage against an HTTP server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceManageTest {

    /** A reply the way the app's services read it: code 0 is success. */
    public static class Reply {
        /**
         * Gson fills these fields by reflection. code is an Integer, so a reply with no code stays
         * null and is treated as a failure by the handle.
         */
        Integer code;
        String msg;
        String name;
    }

    /**
     * The request body. Gson writes it as {"carNo":...}, exactly the body asserted in the success
     * test.
     */
    public static class Ask {
        String carNo;

        Ask(String carNo) {
            this.carNo = carNo;
        }
    }

    /**
     * Reaches the base class's request helpers. find passes a path that is added to the server
     * URL, while upload and fetch take full URLs built from info.url.
     */
    public static class CarService extends BaseWebService {
        public WebTask<Reply> find(String carNo) {
            return request("/api/user_app/car/find", new Ask(carNo), null, Reply.class);
        }

        public <T> WebTask<T> upload(String url, File file) {
            return updateFile(url, file, null);
        }

        public WebTask<File> fetch(String url, String savePath) {
            return download(url, savePath);
        }
    }

    /** The same convertor and handle rules as the app's configurations. */
    static class Info extends WebServiceInfo {
        /**
         * Changeable after init. The unreachable-server test sets a new address and expects later
         * calls to use it.
         */
        String url;

        @Override
        public Class<?>[] getInterFaceClass() {
            return new Class<?>[]{CarService.class};
        }

        @Override
        public String getServerUrl() {
            return url;
        }

        @Override
        public ResultConvertor getDefaultResultConvertor() {
            return new ResultConvertor() {
                @Override
                public <T> T convertor(String content, Type type) {
                    // Parses the raw body into the requested type. A body that is not JSON, such
                    // as "not json", makes the call fail with null data, as one test expects.
                    return new Gson().fromJson(content, type);
                }
            };
        }

        @Override
        public ResultHandle getDefaultResultHandle() {
            return new ResultHandle() {
                @Override
                public <T> String handle(T result) {
                    // A missing result is what an HTTP 500 or an unreachable server produces in
                    // these tests, and both expect this exact message.
                    if (result == null) {
                        return "服务器无法连接,请检查网络..";
                    }
                    if (result instanceof Reply) {
                        Reply reply = (Reply) result;
                        // A null code or any code other than 0 fails the check with the server's
                        // msg. The failed-code test shows that the callback still gets the parsed
                        // reply as its data.
                        ResultCheck.checkResult(reply.code != null && reply.code == 0, reply.msg);
                    }
                    return "操作成功！";
                }
            };
        }
    }

    /** What a callback received, and on which thread. */
    static class Got<T> implements SProgressCallback<T> {
        /**
         * volatile and written last in callback, so a loop that sees it true also sees the result
         * fields written before it.
         */
        volatile boolean called;
        boolean success;
        String message;
        T data;
        boolean onMain;
        final List<Float> progress = new ArrayList<>();

        @Override
        public void callback(boolean success, String message, T data) {
            this.success = success;
            this.message = message;
            this.data = data;
            // Records whether the callback ran on the main looper's thread.
            this.onMain = Looper.myLooper() == Looper.getMainLooper();
            this.called = true;
        }

        @Override
        public void onProgress(float value) {
            // Progress values are kept in arrival order, so the tests can check that they rise and
            // end at 1.
            progress.add(value);
        }
    }

    private HttpServer server;
    private Info info;
    /**
     * Written on the server's handler thread and read on the test thread, hence the concurrent map
     * and the volatile body array.
     */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    private volatile byte[] seenBody;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which the URL below reads back. Backlog 0 uses
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        info = new Info();
        info.url = "http://127.0.0.1:" + server.getAddress().getPort();
        WebServiceManage.init(RuntimeEnvironment.getApplication(), info);
        // A default header that every request carries. The success test finds it on the server
        // side as t-42.
        WebServiceManage.getDefaultHeadFeild().put("token", "t-42");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clears the default header so the token from setUp does not carry over to later tests.
        WebServiceManage.getDefaultHeadFeild().clear();
    }

    private void answer(String path, final int status, final String body, final long delayMs) {
        // The handler runs on a server thread and records the request before any delay. Missing
        // headers are stored as an empty string because ConcurrentHashMap rejects null values.
        server.createContext(path, exchange -> {
            seen.put("method", exchange.getRequestMethod());
            seen.put("path", exchange.getRequestURI().getPath());
            String token = exchange.getRequestHeaders().getFirst("token");
            seen.put("token", token == null ? "" : token);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            seen.put("type", type == null ? "" : type);
            seenBody = readAll(exchange.getRequestBody());
            try {
                // The delay lets the cancellation test cancel while the request is still waiting
                // for its reply.
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            reply(exchange, status, body);
        });
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // For HttpExchange, a length of -1 means no response body. The upload reply is "", which
        // gives -1 here.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads until read returns -1 at the end of the stream, so the whole request body is
        // captured.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the main looper until the callback has run, or fails after 10 s. */
    private static void await(Got<?> got) throws InterruptedException {
        // Each round sleeps 10 ms and then runs the tasks posted to the main looper, which is
        // where the callback is delivered. It gives up after 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!got.called && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("callback ran", got.called);
    }

    @Test
    public void successReachesTheCallbackOnTheMainThreadWithTheServersMessage() throws Exception {
        answer("/api/user_app/car/find", 200, "{\"code\":0,\"msg\":\"好\",\"name\":\"A1\"}", 0);
        Got<Reply> got = new Got<>();

        WebTask<Reply> task = WebServiceManage.getService(CarService.class).find("沪A1");
        // setCallback returns the same task, so a call can be chained straight onto it.
        assertSame(task, task.setCallback(got));
        await(got);

        assertTrue(got.success);
        assertEquals("好", got.message);
        assertEquals("A1", got.data.name);
        assertTrue(got.onMain);
        // A service call goes out as a POST with a JSON content type, and its body is the Gson
        // form of Ask.
        assertEquals("POST", seen.get("method"));
        assertEquals("t-42", seen.get("token"));
        assertTrue(seen.get("type").startsWith("application/json"));
        assertEquals("{\"carNo\":\"沪A1\"}", new String(seenBody, StandardCharsets.UTF_8));
        // getService returns the same instance each time, not a new service per call.
        assertSame(WebServiceManage.getService(CarService.class), WebServiceManage.getService(CarService.class));
    }

    @Test
    public void aFailedServerCodeStillHandsOnTheReply() throws Exception {
        // Any code other than 0 counts as failure, here 100.
        answer("/api/user_app/car/find", 200, "{\"code\":100,\"msg\":\"失败\"}", 0);
        Got<Reply> got = new Got<>();

        WebServiceManage.getService(CarService.class).find("x").setCallback(got);
        await(got);

        assertFalse(got.success);
        assertEquals("失败", got.message);
        assertEquals(Integer.valueOf(100), got.data.code);
    }

    @Test
    public void anHttpErrorOrAnUnreadableBodyGivesTheConnectionMessage() throws Exception {
        // An HTTP 500 gives no data and the connection message, even though the body "oops" was
        // sent.
        answer("/api/user_app/car/find", 500, "oops", 0);
        Got<Reply> got = new Got<>();
        WebServiceManage.getService(CarService.class).find("x").setCallback(got);
        await(got);
        assertFalse(got.success);
        assertEquals("服务器无法连接,请检查网络..", got.message);
        assertNull(got.data);

        // HttpServer refuses a second context on a path that is already registered, so the old
        // handler is removed first.
        server.removeContext("/api/user_app/car/find");
        answer("/api/user_app/car/find", 200, "not json", 0);
        Got<Reply> unreadable = new Got<>();
        WebServiceManage.getService(CarService.class).find("x").setCallback(unreadable);
        await(unreadable);
        assertFalse(unreadable.success);
        assertNull(unreadable.data);
    }

    @Test
    public void anUnreachableServerGivesTheConnectionMessage() throws Exception {
        int closedPort;
        // Binds a free port and closes it right away, so nothing is listening on it when the call
        // is made.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        info.url = "http://127.0.0.1:" + closedPort;
        Got<Reply> got = new Got<>();

        WebServiceManage.getService(CarService.class).find("x").setCallback(got);
        await(got);

        assertFalse(got.success);
        assertEquals("服务器无法连接,请检查网络..", got.message);
        assertNull(got.data);
    }

    @Test
    public void anUploadSendsTheFileAndReportsRisingProgress() throws Exception {
        answer("/put", 200, "", 0);
        // 100 KiB of bytes following i cast to a byte, so the pattern wraps every 256 (256 → 0). A
        // shifted or truncated body fails the array comparison.
        byte[] bytes = new byte[100 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        File file = File.createTempFile("upload", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        Got<Object> got = new Got<>();

        WebServiceManage.getService(CarService.class).upload(info.url + "/put", file).setCallback(got);
        await(got);

        assertTrue(got.success);
        // The upload goes out as a PUT whose body is the file's raw bytes.
        assertEquals("PUT", seen.get("method"));
        assertArrayEquals(bytes, seenBody);
        // At least two progress reports, each strictly higher than the last, with the final one
        // equal to 1 within 0.0001.
        assertTrue(got.progress.size() > 1);
        for (int i = 1; i < got.progress.size(); i++) {
            assertTrue(got.progress.get(i) > got.progress.get(i - 1));
        }
        assertEquals(1f, got.progress.get(got.progress.size() - 1), 0.0001f);
        file.delete();
    }

    @Test
    public void aDownloadWritesTheFileAndReportsProgress() throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 64 * 1024; i++) {
            body.append((char) ('a' + i % 26));
        }
        answer("/app.apk", 200, body.toString(), 0);
        // A target in a subfolder of the temp directory. It is deleted first so that a file left
        // over from an earlier run cannot pass the length check.
        File target = new File(File.createTempFile("download", ".tmp").getParentFile(), "frame-test/app.apk");
        target.delete();
        Got<File> got = new Got<>();

        WebServiceManage.getService(CarService.class).fetch(info.url + "/app.apk", target.getPath()).setCallback(got);
        await(got);

        assertTrue(got.success);
        assertEquals(target, got.data);
        // 64 × 1024 ASCII letters take one byte each in UTF-8, so the file must be exactly 65536
        // bytes.
        assertEquals(64 * 1024, target.length());
        assertTrue(got.progress.size() > 1);
        assertEquals(1f, got.progress.get(got.progress.size() - 1), 0.0001f);
        target.delete();
    }

    @Test
    public void aCancelledTaskNeverCallsBack() throws Exception {
        // The reply is held back 1000 ms. The task is cancelled at about 200 ms, and the looper is
        // then pumped for 2 s, so a late callback would have had time to run.
        answer("/api/user_app/car/find", 200, "{\"code\":0,\"msg\":\"好\"}", 1000);
        Got<Reply> got = new Got<>();

        WebTask<Reply> task = WebServiceManage.getService(CarService.class).find("x").setCallback(got);
        Thread.sleep(200);
        task.cancelTask();
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(got.called);
        // Cancelling drops the callback. A second cancel, and a cancel on a task that was never
        // started, must not throw.
        assertNull(task.getCallback());
        task.cancelTask();
        new WebTask<Reply>().cancelTask();
    }

    @Test
    public void theCallbackIsNeverRunInsideSetCallback() {
        // Points at a local port where no server is expected. Even if the failure comes fast, the
        // callback must only be posted, not run inside setCallback.
        info.url = "http://127.0.0.1:1";
        Got<Reply> got = new Got<>();
        WebServiceManage.getService(CarService.class).find("x").setCallback(got);
        assertFalse(got.called);
        assertNotNull(WebServiceManage.getWebServiceInfo());
    }
}
