/*
 * Exercises the ChatManager singleton on user u1's database with no socket. It covers message
 * status after a send that cannot go out, saving a download result by local id, closing a
 * conversation, the token header on file requests, and the end of a download of unknown length.
 * setUp calls init and tearDown calls release around every test, and await spins the main looper
 * so that posted work can finish before a check passes.
 */
package com.cytaza.library_chat_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadRequest;
import com.cytaza.library_chat_sdk.transfer.FileDownloadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Response;
import standin.http.ApiStandIn;

/**
 * The rules under the chat jobs, on the per-user Room database: no socket, and the HTTP stand-in
 * only where a request's headers are checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatManagerTest {
    /**
     * The same singleton serves every test, so each test depends on openStore and release to set
     * it up again.
     */
    private final ChatManager sdk = ChatManager.getInstance();

    @Before
    public void openStore() {
        // the file API's base URL, as ChatClient.init gives it; these tests make no HTTP call
        ChatManager.logInfo("http://127.0.0.1:9/");
        // Both tokens are the same here; the header test passes different ones so it can tell
        // which one becomes the token header.
        sdk.init(RuntimeEnvironment.getApplication(), "u1", "token", "token", null);
        // Cleared before each test so that no message source set earlier is still in place on the
        // shared instance.
        sdk.setMessageSource(null);
    }

    @After
    public void release() {
        sdk.release();
    }

    @Test
    public void fileRequestsSendTheUserTokenAsTheTokenHeader() throws Exception {
        // Port 0 picks a free port; the finally block stops the server even when the assertion
        // fails.
        ApiStandIn api = new ApiStandIn(null).start(0);
        try {
            // The base URL is set again and init is repeated so that file requests go to this
            // server; user-token and client-1 differ so the header check can tell them apart.
            ChatManager.logInfo(api.url() + "/");
            sdk.init(RuntimeEnvironment.getApplication(), "u1", "user-token", "client-1", null);
            // execute() runs the request synchronously, so the server has already recorded it when
            // the next line reads it.
            sdk.getContactDao().requestDirectUpload(new SystemFileDirectUploadRequest()).execute();
            assertEquals("user-token", api.last("/api/im/user/fileDirectUpload").header("token"));
        } finally {
            api.stop();
        }
    }

    @Test
    public void messageWithoutSocketEndsFailed() throws Exception {
        MyMessage message = MyMessageFactory.buildTextMessage();
        ((MyMessageText) message.getMsgBody()).setText("hi");
        message.setMsgToUid("12@u1");
        // No socket is connected, so the send cannot go out. The sender is set to the current uid
        // at once, and the stored status later becomes 2, the failed value the test waits for.
        sdk.sendMessage(message, false);
        assertEquals("u1", message.getMsgFromUid());
        await(() -> sdk.findMessageByLocalId(message.getMsgLocalId()).getMsgStatus() == 2);
        // the conversation shows the last text, sending or not
        await(() -> sdk.getContact("12@u1") != null);
        assertEquals("hi", sdk.getContact("12@u1").getContactLastConversionContent());
    }

    @Test
    public void downloadResultOfALocalMessageIsSavedByLocalId() {
        MyMessage message = MyMessageFactory.buildImageMessage();
        message.setMsgLocalId("local-1");
        // An empty server id leaves local-1 as the only key to find the stored message by.
        message.setMsgServerID("");
        message.setMsgToUid("12@u1");
        // Registers the message in the store before its image URL is set, so the URL written
        // afterwards comes only from saveAttachmentResult.
        sdk.assignDbId(message);
        ((MyMessageImg) message.getMsgBody()).setImgUrl("http://127.0.0.1/img.jpg");
        sdk.saveAttachmentResult(message);
        // Read back right away with no await, since the saved URL is already present.
        MyMessageImg stored = (MyMessageImg) sdk.findMessageByLocalId("local-1").getMsgBody();
        assertEquals("http://127.0.0.1/img.jpg", stored.getImgUrl());
    }

    @Test
    public void closingAConversationClearsItsLastMessageOnly() throws Exception {
        MyContact contact = new MyContact();
        contact.setContactUid("12@u1");
        contact.setContactName("Store 12");
        contact.setContactLastConversionTime(5000);
        contact.setContactLastConversionContent("bye");
        sdk.insertContact(contact);
        await(() -> sdk.getContact("12@u1") != null);
        // Closing sets the time from 5000 to 0 and the content from "bye" to empty, keeps the
        // name, and shows up on the very next read.
        sdk.closeConversation("12@u1");
        MyContact closed = sdk.getContact("12@u1");
        assertEquals(0, closed.getContactLastConversionTime());
        assertEquals("", closed.getContactLastConversionContent());
        assertEquals("Store 12", closed.getContactName());
    }

    @Test
    public void downloadOfUnknownLengthIsReportedDone() throws Exception {
        boolean[] done = new boolean[1];
        // Only onDownLoadSuccess is watched. onResponse is called directly with a null call and a
        // three-byte body whose length is given as -1, meaning unknown.
        new FileDownloadCallback("http://127.0.0.1/a.jpg", RuntimeEnvironment.getApplication().getCacheDir().getPath(), "a.jpg") {
            public void onDownloadStart(String url, String dir, String name) { }
            public void onDownloadingProgress(int percent, long current, long total) { }
            public void onDownLoadSuccess(File file, String url, String dir, String name) { done[0] = true; }
            public void onDownLoadFail(String url, Throwable throwable) { }
        }.onResponse(null, Response.success(ResponseBody.create(null, -1, new Buffer().writeUtf8("jpg"))));
        // Success must still be reported even though no total length is known; await gives the
        // callback time to run.
        await(() -> done[0]);
    }

    /**
     * Polls every 20 ms for up to 10 s and idles the main looper between polls so posted callbacks
     * run; the assertion fails once time runs out.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
