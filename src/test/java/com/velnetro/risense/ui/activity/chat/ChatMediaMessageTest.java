package com.velnetro.risense.ui.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.ConnectionListener;
import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageRequest;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import standin.http.ApiStandIn;
import standin.socket.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures and voice in the store chat: the picked picture or the held-to-talk recording is
 * uploaded to the address the chat server hands out, then sent over the chat socket with its link.
 */
public class ChatMediaMessageTest extends SocialAppTest {
    private static ImServer im;
    private static ActivityController<ChatActivity> chat;

    @BeforeClass
    public static void chatServer() throws Exception {
        im = new ImServer();
        im.addUser("chat-7", "7").start(0);
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":0,\"chatId\":\"7\",\"ip\":\"127.0.0.1\",\"port\":\""
                + im.port() + "\",\"token\":\"chat-7\"}");
        api.reply("/api/im/user/contactList", "{\"code\":0,\"contacts\":[]}");
        api.reply("/api/im/user/contactInfo", "{\"code\":0,\"contact\":{\"accountId\":\"12@7\",\"name\":\"Store Twelve\"}}");
        api.reply("/api/im/user/messageList", "{\"code\":0,\"messages\":[]}");
    }

    @AfterClass
    public static void stopChatServer() {
        im.stop();
    }

    @After
    public void chatLogout() {
        if (chat != null) {
            chat.pause().stop().destroy();
            chat = null;
        }
        AppContext.self().logout("", false);
    }

    /** Logs in as the login job does, waits for the app's chat login, and opens store 12's chat. */
    private static ChatActivity openStoreChat() {
        AtomicReference<String> chatUser = new AtomicReference<>();
        ChatManager.addConnectionListener(new ConnectionListener() {
            public void onConnected() {
            }

            public void onConnectionLost() {
            }

            public void onLogout(boolean forced, String msg, String style) {
            }

            public void onLogin(String uid) {
                chatUser.set(uid);
            }
        });
        login();
        waitFor("the chat login", () -> chatUser.get() != null);
        Intent intent = ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), ChatActivity.buildChatTarget("12"), false);
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity a = chat.get();
        waitFor("the store's name as title", () -> "Store Twelve".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        return a;
    }

    /** The chat message the app sends next over the socket. */
    private static MyMessage nextSent() throws Exception {
        SendToOtherMessageRequest sent = im.next(SendToOtherMessageRequest.class, 10000);
        assertEquals("12@7", sent.getReceiveId());
        return MyMessage.parseJsonString(BasicMessage.parseJsonString(sent.getMessage()).getBasicMsgContentJsonString());
    }

    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void aPickedPictureIsUploadedAndSentWithItsLinkAndSize() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatActivity a = openStoreChat();
        a.findViewById(R.id.input_bar_more_iv).performClick();
        List<View> actions = new ArrayList<>();
        View pager = a.findViewById(R.id.actions_view_pager);
        listed(pager);
        listed(pager);
        collect(pager, R.id.action_item_image_iv, actions);
        ((View) actions.get(0).getParent()).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals("io.rong.imkit.cooper.MyPictureSelectorActivity", picker.getComponent().getClassName());

        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(picture));
        ApiStandIn.Request upload = sends("/upload/file", () -> shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("android.intent.extra.RETURN_RESULT", picked)));
        assertEquals("PUT", upload.method);
        assertTrue(upload.body.contains("PNG"));
        assertTrue(sent("/api/im/user/fileDirectUpload").body.contains("\"suffix\":\"png\""));

        MyMessageImg img = (MyMessageImg) nextSent().getMsgBody();
        assertEquals(api.url() + "/upload/file", img.getImgUrl());
        assertEquals(40, img.getImgWidth());
        assertEquals(30, img.getImgHeight());
    }

    /** Switches the input bar to voice and presses the hold-to-talk button. */
    private static View pressToTalk(ChatActivity a) {
        a.findViewById(R.id.input_bar_type_container).performClick();
        View talk = a.findViewById(R.id.input_bar_input_audio_tv);
        touch(talk, MotionEvent.ACTION_DOWN);
        return talk;
    }

    @Test
    public void aHeldRecordingIsUploadedAndSentWithItsLengthInSeconds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity a = openStoreChat();
        View talk = pressToTalk(a);
        // The recorder writes the sound into the file the app named on the press (voice/
        // yyyy-MM-dd_HHmmss.aac, this second or the one before); Robolectric's recorder writes
        // nothing, so the test does.
        long now = System.currentTimeMillis();
        for (long t : new long[]{now, now - 1000}) {
            File voice = new File(a.getExternalCacheDir() + "/voice/"
                    + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()).format(t) + ".aac");
            Files.write(voice.toPath(), "aac-sound".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("aac-sound", sends("/upload/file", () -> touch(talk, MotionEvent.ACTION_UP)).body);
        assertTrue(sent("/api/im/user/fileDirectUpload").body.contains("\"suffix\":\"aac\""));
        MyMessageVoice sound = (MyMessageVoice) nextSent().getMsgBody();
        assertEquals(api.url() + "/upload/file", sound.getVoiceUrl());
        assertEquals(2, sound.getVoiceDuration());
    }

    @Test
    public void aTooShortRecordingIsNotSent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity a = openStoreChat();
        int uploads = api.requests("/api/im/user/fileDirectUpload").size();
        touch(pressToTalk(a), MotionEvent.ACTION_UP);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        shown(a);
        assertEquals(uploads, api.requests("/api/im/user/fileDirectUpload").size());
    }

    @Test
    public void aRecordingAtTheTimeLimitIsSentOnceTheUserAgrees() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity a = openStoreChat();
        pressToTalk(a);
        long now = System.currentTimeMillis();
        for (long t : new long[]{now, now - 1000}) {
            File voice = new File(a.getExternalCacheDir() + "/voice/"
                    + new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()).format(t) + ".aac");
            Files.write(voice.toPath(), "long-sound".getBytes(StandardCharsets.UTF_8));
        }
        // Still held when the limit is reached: the app ends the recording itself and asks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("录音已经超过时长限制，是否发送？"));
        assertEquals("确定", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("long-sound", sends("/upload/file", () -> ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()).body);
        assertTrue(((MyMessageVoice) nextSent().getMsgBody()).getVoiceDuration() >= 60);
    }

    @Test
    public void aCancelledPickSendsNothingAndTheCameraFirstAsksForItsPermission() {
        ChatActivity a = openStoreChat();
        a.findViewById(R.id.input_bar_more_iv).performClick();
        List<View> actions = new ArrayList<>();
        View pager = a.findViewById(R.id.actions_view_pager);
        listed(pager);
        listed(pager);
        collect(pager, R.id.action_item_image_iv, actions);
        ((View) actions.get(0).getParent()).performClick();
        int uploads = api.requests("/api/im/user/fileDirectUpload").size();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shown(a);
        assertEquals(uploads, api.requests("/api/im/user/fileDirectUpload").size());

        ((View) actions.get(1).getParent()).performClick();
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
