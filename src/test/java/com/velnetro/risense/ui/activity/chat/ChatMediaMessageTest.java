/*
 * Sends pictures and voice from the store chat. A gallery picture, a camera photo or a
 * held-to-talk recording is uploaded with PUT to the address handed out. It is then sent over the
 * chat socket to 12@7 as a message with that link and either the picture's width and height or the
 * voice's length in seconds. A press that is too short shows a toast and asks for no upload
 * address. A recording still held at the time limit asks before sending. A cancelled pick sends
 * nothing, and the camera action asks for its permission first. Helpers open the more panel, press
 * the talk button, read the newest recording and fetch the next sent message.
 */
package com.velnetro.risense.ui.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.http.ApiStandIn;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures and voice in the store chat: the picked picture or the held-to-talk recording is
 * uploaded to the address the chat server hands out, then sent over the chat socket with its link.
 */
public class ChatMediaMessageTest extends StoreChatTest {
    /** The chat message the app sends next over the socket (once the upload's answer has reached the main thread). */
    private static MyMessage nextSent() throws Exception {
        // Holds the request outside the lambda, which cannot assign a local variable.
        AtomicReference<SendToOtherMessageRequest> sent = new AtomicReference<>();
        // Each try waits only 20 on the socket, so the outer wait keeps looping until the upload's
        // answer has let the app send.
        waitFor("a chat message sent", () -> {
            try {
                sent.set(im.next(SendToOtherMessageRequest.class, 20));
            } catch (InterruptedException e) {
                // Restores the interrupt flag. This round then returns false if nothing arrived.
                Thread.currentThread().interrupt();
            }
            return sent.get() != null;
        });
        // Every media message must go to the store's account 12@7.
        assertEquals("12@7", sent.get().getReceiveId());
        return MyMessage.parseJsonString(BasicMessage.parseJsonString(sent.get().getMessage()).getBasicMsgContentJsonString());
    }

    /** Opens the input bar's more panel and returns its action buttons (the picture's first). */
    private static List<View> moreActions(ChatActivity a) {
        Phone.tap(a.findViewById(R.id.input_bar_more_iv));
        List<View> actions = new ArrayList<>();
        View pager = a.findViewById(R.id.actions_view_pager);
        listed(pager);
        listed(pager);
        // Collects the action image views in layout order, so the picture action comes first.
        // Callers click each one's parent.
        collect(pager, R.id.action_item_image_iv, actions);
        return actions;
    }

    private static void touch(View v, int action) {
        // Down and event time are the same instant, at point 10,10. The event goes straight to the
        // view, without any window routing.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void aPictureFromTheGalleryAndOneFromTheCameraAreEachUploadedAndSentWithTheirLinkAndSize() throws Exception {
        // Camera permission is granted up front, so the photo action goes ahead without a prompt,
        // unlike the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A 40 by 30 picture, whose size must come back in both sent messages.
        File picture = picture("car.png", 40, 30);
        chatLogin();
        // Baseline of earlier uploads, so only this test's two are checked.
        int uploads = api.requests("/upload/file").size();
        // The more panel's first action picks from the gallery, its second takes a photo.
        play(ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), ChatActivity.buildChatTarget("12"), false),
                "input_bar_more_iv,action_item_image_iv#1,pick:" + picture + ",action_item_image_iv#2,pick:" + picture);
        waitFor("two uploads", () -> api.requests("/upload/file").size() == uploads + 2);
        for (ApiStandIn.Request upload : api.requests("/upload/file").subList(uploads, uploads + 2)) {
            assertEquals("PUT", upload.method);
            // The PNG file signature contains the letters PNG, so their presence shows the
            // picture's own bytes were uploaded.
            assertTrue(upload.body.contains("PNG"));
        }
        for (int i = 0; i < 2; i++) {
            MyMessageImg img = (MyMessageImg) nextSent().getMsgBody();
            // The message links to the upload address itself and carries the picture's size of 40
            // by 30.
            assertEquals(api.url() + "/upload/file", img.getImgUrl());
            assertEquals(40, img.getImgWidth());
            assertEquals(30, img.getImgHeight());
        }
    }

    /** Switches the input bar to voice and presses the hold-to-talk button. */
    private static View pressToTalk(ChatActivity a) {
        // Tapping the type container switches the input bar from text to voice.
        Phone.tap(a.findViewById(R.id.input_bar_type_container));
        View talk = a.findViewById(R.id.input_bar_input_audio_tv);
        touch(talk, MotionEvent.ACTION_DOWN);
        return talk;
    }

    /** The sound file the phone's recorder wrote last (voice/yyyy-MM-dd_HHmmss.aac). */
    private static byte[] recorded(ChatActivity a) throws Exception {
        // Picks the newest file by lastModified. If the voice folder does not exist, listFiles
        // gives null and the sort throws.
        File[] voices = new File(a.getExternalCacheDir(), "voice").listFiles();
        Arrays.sort(voices, (x, y) -> Long.compare(x.lastModified(), y.lastModified()));
        return Files.readAllBytes(voices[voices.length - 1].toPath());
    }

    @Test
    public void aVoiceHeldThreeSecondsIsUploadedAndSentAsThreeSeconds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity a = openStoreChat();
        Phone.tap(a.findViewById(R.id.input_bar_type_container));
        // Holds the talk button for 3000 ms, and sends captures the upload body that follows.
        String body = sends("/upload/file", () -> Phone.press(a.findViewById(R.id.input_bar_input_audio_tv), 3000)).body;
        byte[] sound = recorded(a);
        assertEquals(23 * 11, sound.length); // 3 s of 8 kHz AAC: 23 frames of 1024 samples, 11 bytes each
        assertEquals((byte) 0xFF, sound[0]); // an ADTS frame's sync word
        // The upload body must equal the recorded file read as the same text, so the file is sent
        // as it was written.
        assertEquals(new String(sound, StandardCharsets.UTF_8), body);
        // The request for an upload address names the aac suffix.
        assertTrue(sent("/api/im/user/fileDirectUpload").body.contains("\"suffix\":\"aac\""));
        MyMessageVoice voice = (MyMessageVoice) nextSent().getMsgBody();
        assertEquals(api.url() + "/upload/file", voice.getVoiceUrl());
        // Worked example: held 3000 ms, the voice is sent as 3 seconds.
        assertEquals(3, voice.getVoiceDuration());
    }

    @Test
    public void aVoiceHeldForAFifthOfASecondIsTooShortToSend() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity a = openStoreChat();
        int uploads = api.requests("/api/im/user/fileDirectUpload").size();
        Phone.tap(a.findViewById(R.id.input_bar_type_container));
        // A 200 ms press gives the too-short toast and no request for an upload address.
        Phone.press(a.findViewById(R.id.input_bar_input_audio_tv), 200);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        shown(a);
        assertEquals(uploads, api.requests("/api/im/user/fileDirectUpload").size());
    }

    @Test
    public void aRecordingAtTheTimeLimitIsSentOnceTheUserAgrees() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity a = openStoreChat();
        pressToTalk(a);
        // Still held when the limit is reached: the app ends the recording itself and asks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("录音已经超过时长限制，是否发送？"));
        assertEquals("确定", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Pressing the positive button is what uploads the recording.
        String body = sends("/upload/file", () -> ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()).body;
        assertEquals(new String(recorded(a), StandardCharsets.UTF_8), body);
        // The duration is checked as at least 60, since the recording stops at the limit rather
        // than at 61 seconds.
        assertTrue(((MyMessageVoice) nextSent().getMsgBody()).getVoiceDuration() >= 60);
    }

    @Test
    public void aCancelledPickSendsNothingAndTheCameraFirstAsksForItsPermission() throws Exception {
        ChatActivity a = openStoreChat();
        List<View> actions = moreActions(a);
        // the more icon shows the panel open
        assertEquals(R.drawable.icon_gb_dh, shadowOf(((ImageView) a.findViewById(R.id.input_bar_more_iv)).getDrawable()).getCreatedFromResId());
        ((View) actions.get(0).getParent()).performClick();
        // The baseline is taken after the gallery pick has started, so only uploads caused by the
        // cancel are counted.
        int uploads = api.requests("/api/im/user/fileDirectUpload").size();
        // The pick comes back cancelled with no data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shown(a);
        // A cancelled pick must request no upload address.
        assertEquals(uploads, api.requests("/api/im/user/fileDirectUpload").size());

        ((View) actions.get(1).getParent()).performClick();
        // No camera permission is granted in this test, so the photo action asks for CAMERA.
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    /**
     * Walks the tree depth first, adding a parent before its children, so matches come out in
     * layout order.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
