/*
 * Hosts a single chat conversation with one peer: it shows the message list and the input panel,
 * sends text and voice messages, and reflects SDK message and connection events. The chat type and
 * peer uid arrive as fragment arguments read in onCreate, where the fragment also registers with
 * ChatClient and fetches the peer's contact; onDestroy undoes the registration. Outgoing messages
 * from the panel go through interceptMessage, which adds them to the list and sends them through
 * ChatClient.sdk. Each SDK status callback funnels through handleMessageForTarget, so only
 * messages for the current peer are updated. UI events go to an explicit listener or, failing
 * that, to a host activity that implements ChatEventListener.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.ChatService;
import com.cytaza.library_chat_sdk.ConnectionListener;
import com.cytaza.library_chat_sdk.MessageCallback;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.MessageInterceptor;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.MyInputPanelWidget;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputAction;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.PanelParams;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MyMsgListWidget;
import com.cytaza.library_chat_ui.util.InputMethodUtils;

import java.util.List;

public class MyChatFragment extends Fragment implements MessageInterceptor,
        MessageCallback, ConnectionListener {
    private static final String LOG_TAG = MyChatFragment.class.getSimpleName();
    // argument keys
    private static final String TARGET_UID = "targetUid";
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use these same
     * constants.
     */
    private static final String CHAT_TYPE = "chatType";

    /**
     * Set from getContext() in onActivityCreated and used for the recording call and the toasts;
     * it is null until that callback has run.
     */
    public Context context;
    private View rootView;
    private View msgListContainer;
    private MyMsgListWidget msgListWidget;
    private MyInputPanelWidget inputPanelWidget;
    private View audioContainer;
    private Chronometer audioTimer;
    private View audioTimerTipContainer;
    private TextView audioTimerTipText;

    /**
     * Is 0 for chats created through newPrivateChat; passed unchanged to history loading,
     * conversation deletion and PanelParams.
     */
    private int chatType;
    private String myUid;
    /**
     * Conversation peer; incoming callbacks are filtered against it, and switchTarget replaces it
     * in place.
     */
    private String targetUid;
    /**
     * Kept so that actions set before the view exists can be bound in onCreateView, and rebound by
     * switchTarget.
     */
    private List<InputAction> inputActions = null;
    /**
     * When non-null it takes precedence over a host activity that implements ChatEventListener;
     * every dispatch below checks it first.
     */
    private ChatEventListener eventListener = null;

    /**
     * Stores both values in the arguments Bundle rather than in fields, so they are read back in
     * onCreate, which is where targetUid and chatType get assigned.
     */
    public static MyChatFragment newInstance(int chatType, String targetUid) {

        Bundle bundle = new Bundle();
        bundle.putString(TARGET_UID, targetUid);
        bundle.putInt(CHAT_TYPE, chatType);
        MyChatFragment fragment = new MyChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shortcut for newInstance with chat type 0.
     */
    public static MyChatFragment newPrivateChat(String targetUid) {
        return MyChatFragment.newInstance(0, targetUid);
    }

    /**
     * Shared by the per-message status callbacks: the list widget updates the message only when
     * the message's target uid equals the open conversation, so events for other chats are
     * dropped.
     */
    private void handleMessageForTarget(MyMessage msg) {
        if (msg.getTargetUid().equals(targetUid)) {
            msgListWidget.updateMessage(msg);
        }
    }

    /**
     * Called from onLogin: rereads the current uid, which onCreate captured only once, then
     * fetches the peer's contact again.
     */
    private void refreshUidAndContact() {
        this.myUid = ChatClient.sdk.getCurrentUid();
        // get member info
        loadTargetContact();
    }

    // get member info
    private void loadTargetContact() {
        // Runs asynchronously, and a null contact is ignored entirely. Each listener notification
        // is wrapped in try/catch, so a listener that throws cannot stop the list widget update
        // that follows it.
        ChatClient.sdk.fetchContactWithCallback(targetUid, new ChatService.ContactCallback() {
            @Override
            public void onContact(String targetUid, MyContact contact) {
                if (contact != null) {
                    if (eventListener != null) {
                        try {
                            eventListener.onContactLoaded(targetUid, contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (getActivity() instanceof ChatEventListener) {
                        try {
                            ((ChatEventListener) getActivity()).onContactLoaded(targetUid, contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The callback's uid may be stale if switchTarget ran while the fetch was
                    // pending, so the contact is applied to the list only when it still matches
                    // the current targetUid.
                    if (targetUid != null && targetUid.equals(MyChatFragment.this.targetUid)) {
                        try {
                            msgListWidget.setContact(targetUid, contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    // MessageCallback
    @Override
    public void onSendError(MyMessage m, int code, String desc) {
        handleMessageForTarget(m);
    }

    @Override
    public void onSent(MyMessage msg) {
        handleMessageForTarget(msg);
    }

    @Override
    public void onReceiveError(MyMessage m, int code, String desc) {
        handleMessageForTarget(m);
    }

    @Override
    public void onReceived(MyMessage msg) {
        handleMessageForTarget(msg);
    }

    @Override
    public void onRead(MyMessage msg) {
        handleMessageForTarget(msg);
    }

    // MessageInterceptor
    @Override
    public boolean interceptMessage(MyMessage message, boolean async) {
        // Addresses the message to the current peer first, so callers such as onSendText and the
        // voice path need not set a recipient.
        message.setMsgToUid(targetUid);
        boolean sending = false;
        // Only the async path looks at the debug-log flag. With the flag on, the original message
        // is timestamped, prepended to the list and sent with true. With it off, a clone is
        // timestamped, appended and sent with false, which leaves the caller's message object
        // unchanged.
        if (async) {
            if (ChatClient.isDebugLogEnabled()) {
                message.setMsgTime(System.currentTimeMillis());
                msgListWidget.prependMessage(message);
                sending = ChatClient.sdk.sendMessage(message, true);
            } else {
                MyMessage copyMsg = message.cloneMessage();
                copyMsg.setMsgTime(System.currentTimeMillis());
                msgListWidget.appendMessage(copyMsg);
                sending = ChatClient.sdk.sendMessage(copyMsg, false);
            }
        } else {
            // Synchronous path, used by the text and voice sends here: the message is appended as
            // is, without a new timestamp, and sent with false.
            msgListWidget.appendMessage(message);
            sending = ChatClient.sdk.sendMessage(message, false);
        }
        // Returns the SDK's result, which onSendText passes back to the input panel.
        return sending;
    }

    @Override
    public void onSendProgress(MyMessage m, float percent, String extra) {
        handleMessageForTarget(m);
    }

    @Override
    public void onDownloadError(MyMessage m, int code, String desc) {
        handleMessageForTarget(m);
    }

    @Override
    public void onRevoked(MyMessage m) {
        handleMessageForTarget(m);
    }

    @Override
    public void onDeleted(MyMessage m) {
        handleMessageForTarget(m);
    }

    @Override
    public void onFileSent(MyMessage m) {
        handleMessageForTarget(m);
    }

    @Override
    public void onVoiceRead(MyMessage voiceMessage) {
        handleMessageForTarget(voiceMessage);
    }

    /**
     * Reuses the fragment for another peer. Rebinding the input actions gives them PanelParams
     * with the new targetUid; this step is skipped if no actions were ever set. The list then
     * reloads and the new contact is fetched. onCreateView must have run first, because
     * msgListWidget is used directly.
     */
    public void switchTarget(String targetUid) {
        this.targetUid = targetUid;
        this.setInputActions(inputActions);
        msgListWidget.refresh();
        loadTargetContact();
    }

    @Override
    public void onDownloadProgress(MyMessage m, float percent, String extra) {
        handleMessageForTarget(m);
    }

    /**
     * Lets the host's back handling ask the input panel first; true means the panel consumed the
     * press.
     */
    public boolean isInputPanelBackHandled(Activity activity) {
        if (inputPanelWidget.handleBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onRecalled(MyMessage m) {
        handleMessageForTarget(m);
    }

    /**
     * A null list is ignored and the previous actions are kept. One PanelParams, built from the
     * current uids and chat type, is shared by every action. If the panel view does not exist yet,
     * the list is only stored and onCreateView applies it.
     */
    public void setInputActions(List<InputAction> inputActions) {
        if (inputActions == null) return;
        this.inputActions = inputActions;
        if (inputPanelWidget != null) {
            PanelParams params = new PanelParams(this, this.myUid,
                    this.targetUid, this.chatType, this, true);
            for (InputAction action : inputActions) {
                action.setPanelParams(params);
            }
            inputPanelWidget.setInputActions(inputActions);
        }
    }

    @Override
    public void onContactUpdate(String targetUid, MyContact c) {
        // Forwards the SDK's contact update to the list widget together with its uid; unlike
        // loadTargetContact, no comparison with targetUid is made here.
        msgListWidget.setContact(targetUid, c);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is captured here, so the recording and toast code in the input-panel callbacks
        // sees a non-null value once this has run.
        this.context = getContext();

        // When the notification flag is on, the panel's onSendMessage is triggered 500 ms after
        // this callback and the list is scrolled to the newest entry; any exception is only
        // printed.
        if (ChatClient.isNotificationEnabled()) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        inputPanelWidget.onSendMessage();
                        msgListWidget.scrollToLatest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result intents are handed to the input panel unchanged.
        inputPanelWidget.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // get params from args
        Bundle args = getArguments();
        // Arguments are read before super.onCreate, so targetUid and chatType are set before
        // loadTargetContact runs below; missing arguments leave targetUid null and chatType 0.
        if (args != null) {
            targetUid = args.getString(TARGET_UID);
            chatType = args.getInt(CHAT_TYPE);
        }
        super.onCreate(savedInstanceState);
        Handler handler = new Handler(Looper.getMainLooper());
        this.myUid = ChatClient.sdk.getCurrentUid();
        // Both registrations are paired with unregistrations in onDestroy.
        ChatClient.registerMessageListener(this);
        // get member info
        loadTargetContact();
        ChatClient.registerSdkCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_chat_fragment, container, false);

        // 音频容器
        audioContainer = rootView.findViewById(R.id.chat_fragment_audio_container);

        audioTimer = rootView.findViewById(R.id.chat_fragment_audio_timer);
        audioTimerTipContainer = rootView.findViewById(R.id.chat_fragment_audio_timer_tip_container);
        audioTimerTipText = rootView.findViewById(R.id.chat_fragment_audio_timer_tip_tv);

        msgListContainer = rootView.findViewById(R.id.chat_fragment_msg_list_container);

        // init Input-Panel
        inputPanelWidget = rootView.findViewById(R.id.chat_fragment_input_panel_widget);
        // The panel is bound to the activity's decor view and to msgListContainer, so
        // getActivity() must be attached at this point.
        inputPanelWidget.bindKeyboardListener(getActivity().getWindow().getDecorView(), msgListContainer);

        // setup msg list view
        msgListWidget = rootView.findViewById(R.id.chat_fragment_msg_list_widget);
        // List events follow the same dispatch pattern as the rest of the fragment: eventListener
        // if it is set, otherwise the host activity if it implements ChatEventListener, otherwise
        // nothing.
        msgListWidget.setOnWidgetEventCallback(new MyMsgListWidget.MsgListEventCallback() {
            @Override
            public void onListTouched() {
                // Touching the list dismisses both the soft keyboard and any expanded input panel
                // before listeners are notified.
                InputMethodUtils.hideKeyboard(rootView);
                inputPanelWidget.collapseInputPanel();
                if (eventListener != null) {
                    eventListener.onMsgListTouched();
                } else if (getActivity() instanceof ChatEventListener) {
                    ((ChatEventListener) getActivity()).onMsgListTouched();
                }
            }

            @Override
            public void loadMessages(MyMessage anchor, final MyMsgListWidget.MessagesLoadedCallback callback) {
                // Wraps the widget's callback so that the anchor is handed back with the page that
                // was loaded.
                ChatManager.MessageListCallback cb2 = new ChatManager.MessageListCallback() {
                    @Override
                    public void onMessagesLoaded(List<MyMessage> messages) {
                        callback.onMessagesLoaded(anchor, messages);
                    }
                };
                // Loads pages of 20. A null anchor means the first load and is queried with time
                // 0; later loads pass the anchor message's msgTime, so scrolling back from a
                // message stamped T asks for 20 messages keyed on T.
                if (anchor == null)
                    ChatClient.sdk.loadHistoryMessages(chatType, targetUid, 0, 20, cb2);
                else
                    ChatClient.sdk.loadHistoryMessages(chatType, targetUid, anchor.getMsgTime(), 20, cb2);
            }

            @Override
            public void onAvatarClick(MyMessage msg) {
                // voice message
                if (msg.getMsgType() == MyMessage.MSG_TYPE_VOICE) {
                    // Voice messages are marked listened and saved, and their playback is toggled,
                    // before the click is dispatched as onMessageClick.
                    MyMessageVoice body = (MyMessageVoice) msg.getMsgBody();
                    body.setVoiceListenedAndSave(msg);
                    body.playOrStopVoice(msg);
                }
                if (eventListener != null) {
                    eventListener.onMessageClick(msg);
                } else if (getActivity() instanceof ChatEventListener)
                    ((ChatEventListener) getActivity()).onMessageClick(msg);
            }

            @Override
            public void onMessageClick(MyMessage msg) {
                // The widget's click event is dispatched as onMessageResend; the handlers below
                // likewise map a status click to onMessageAvatarClick and a retry to
                // onMessageStatusClick.
                if (eventListener != null) {
                    eventListener.onMessageResend(msg);
                } else if (getActivity() instanceof ChatEventListener)
                    ((ChatEventListener) getActivity()).onMessageResend(msg);
            }

            @Override
            public boolean onMessageLongClick(MyMessage msg) {
                // Returns the listener's answer; with no listener at all, the long click is
                // reported as not handled.
                if (eventListener != null) {
                    return eventListener.onMessageLongClick(msg);
                } else if (getActivity() instanceof ChatEventListener)
                    return ((ChatEventListener) getActivity()).onMessageLongClick(msg);
                return false;
            }

            @Override
            public void onMessageStatusClick(MyMessage msg) {
                if (eventListener != null) {
                    eventListener.onMessageAvatarClick(msg);
                } else if (getActivity() instanceof ChatEventListener)
                    ((ChatEventListener) getActivity()).onMessageAvatarClick(msg);
            }

            @Override
            public void onMessageContentClick(MyMessage msg, View view, Object extra) {
                if (eventListener != null) {
                    eventListener.onMessageContentClick(msg, view, extra);
                } else if (getActivity() instanceof ChatEventListener)
                    ((ChatEventListener) getActivity()).onMessageContentClick(msg, view, extra);
            }

            @Override
            public void onMessageRetry(MyMessage msg) {
                if (eventListener != null) {
                    eventListener.onMessageStatusClick(msg);
                } else if (getActivity() instanceof ChatEventListener)
                    ((ChatEventListener) getActivity()).onMessageStatusClick(msg);
            }
        });

        // setup input panel
        inputPanelWidget.setOnWidgetEventCallback(new MyInputPanelWidget.InputPanelListener() {
            // Posted on audioTimer when recording starts and removed when recording stops or is
            // discarded; when it fires, it simulates an audio touch only if MessageHelper still
            // reports that recording is in progress.
            private Runnable simulateTouchTask = new Runnable() {
                @Override
                public void run() {
                    if (MessageHelper.getInstance().isRecording()) inputPanelWidget.simulateAudioTouch();
                }
            };

            @Override
            public void onScreenYChanged(int screenY) {
                if (eventListener != null) {
                    eventListener.onInputPanelStateChanged(screenY);
                } else if (getActivity() instanceof ChatEventListener)
                    ((ChatEventListener) getActivity()).onInputPanelStateChanged(screenY);
            }

            @Override
            public void onPanelHidden(boolean fromKeyboard, boolean fromEditText) {

            }

            // Builds a text message from the editor content and sends it through the synchronous
            // interceptMessage path; the boolean result goes back to the panel.
            @Override
            public boolean onSendText(Editable content) {
                MyMessage message = MyMessageFactory.buildTextMessage();
                MyMessageText body = (MyMessageText) message.getMsgBody();
                body.setText(content.toString());
                return interceptMessage(message, false);
            }

            @Override
            public void onTextInputRequested(EditText input) {
                // Focus is requested before the keyboard is shown, then the list is scrolled to
                // the latest message.
                input.requestFocus();
                InputMethodUtils.showKeyboard(input);
                msgListWidget.scrollToLatest();
            }

            @Override
            public void onInputTouched(EditText input) {
                InputMethodUtils.showKeyboard(input);
                msgListWidget.scrollToLatest();
            }

            @Override
            public void onSendMessage(View v) {
                InputMethodUtils.showKeyboard(v);
            }

            @Override
            public void onBackPressedWithKeyboard(View v) {
                // hide keyboard
                InputMethodUtils.hideKeyboard(v);
            }

            @Override
            public void onAudioTouchStateChanged(boolean isInitialState, boolean isTimeLong,
                                                 boolean isUp, boolean isNowInArea, boolean notifyBeforeSend) {
                // Every audio touch event first hides the keyboard and stops any voice playback
                // through doPlayVoice(null).
                InputMethodUtils.hideKeyboard(inputPanelWidget);
                MessageHelper.getInstance().doPlayVoice(null);// stop play

                // On press, recording starts only if RECORD_AUDIO is already granted. Otherwise
                // the listener is told and the audio container stays hidden, which later makes the
                // release branch return early.
                if (isInitialState) {
                    // confirm permission
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (eventListener != null) {
                            eventListener.onRecordPermissionDenied();
                        } else if (getActivity() instanceof ChatEventListener)
                            ((ChatEventListener) getActivity()).onRecordPermissionDenied();
                        return;
                    }

                    // begin recording
                    audioContainer.setVisibility(View.VISIBLE);
                    audioTimerTipText.setText(R.string.recording_cancel);

                    inputPanelWidget.setRecordingState(true);
                    // If MessageHelper is already recording, the UI is shown but no new recording
                    // starts and the timer is not restarted. An empty result from doRecording
                    // means failure: a toast is shown and the container and panel state are reset.
                    if (!MessageHelper.getInstance().isRecording()) {
                        String result = MessageHelper.getInstance().doRecording(context);
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
                            audioContainer.setVisibility(View.GONE);
                            inputPanelWidget.setRecordingState(false);
                        } else {
                            // The chronometer base is set to now, so that on release
                            // elapsedRealtime minus the base gives the recorded length in
                            // milliseconds.
                            audioTimer.setBase(SystemClock.elapsedRealtime());// 重置计时器
                            audioTimer.start();

                            // Schedules simulateTouchTask after ChatClient's reconnect interval.
                            audioTimer.postDelayed(simulateTouchTask, ChatClient.getReconnectInterval());
                        }
                    }
                    return;
                }

                // Branch order matters here: release outside the area reported by isNowInArea is
                // tested before isTimeLong, so such a release always lands in this branch, which
                // sends.
                if (isUp && !isNowInArea) {
                    // check container if visible
                    boolean isPlaying = audioContainer.getVisibility() == View.VISIBLE;
                    if (!isPlaying) {
                        return;
                    }

                    // hide container
                    audioContainer.setVisibility(View.GONE);
                    audioTimer.stop();// 停止计时

                    try {// 停止模拟触摸
                        audioTimer.removeCallbacks(simulateTouchTask);
                        inputPanelWidget.setRecordingState(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // stop record
                    String filePath = MessageHelper.getInstance().doStopRecording();// 停止录音
                    // Measured from the chronometer base set at press time, in milliseconds.
                    long duration = SystemClock.elapsedRealtime() - audioTimer.getBase();

                    // Recordings of 300 ms or less, or with no file, produce a toast and are not
                    // sent; a 250 ms tap, for example, stops here.
                    if (TextUtils.isEmpty(filePath) || duration <= 300) {
                        // rise alert
                        inputPanelWidget.setRecordingState(false);
                        Toast.makeText(context, "录音时间太短", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Duration is stored in whole seconds, truncated, with a floor of 1. For
                    // example, 2500 ms gives 2 and 800 ms gives 1; exactly 1000 ms also gives 1,
                    // because only values above 1000 are divided.
                    MyMessage voiceMessage = MyMessageFactory.buildVoiceMessage();
                    ((MyMessageVoice) voiceMessage.getMsgBody()).setVoiceLocalUrl(filePath);
                    ((MyMessageVoice) voiceMessage.getMsgBody()).setVoiceDuration(duration > 1000 ?
                            ((int) (duration / 1000)) : 1);
                    inputPanelWidget.setRecordingState(false);

                    boolean consumed = false;
                    // The listener gets a chance to consume the voice message only when the panel
                    // asks for it; if it returns true, the fragment neither lists nor sends the
                    // message.
                    if (notifyBeforeSend) {
                        if (eventListener != null)
                            consumed = eventListener.onBeforeSendVoice(voiceMessage);
                        else if (getActivity() instanceof ChatEventListener) {
                            consumed = ((ChatEventListener) getActivity()).onBeforeSendVoice(voiceMessage);
                        }
                    }
                    if (consumed) return;// if consumed, let the listener do post-work
                    interceptMessage(voiceMessage, false);// then send to server
                } else if (isTimeLong) {
                    // check container if visible
                    boolean isPlaying = audioContainer.getVisibility() == View.VISIBLE;

                    // convert tip
                    if (isPlaying) {
                        // While the container is visible, the tip text switches as the touch moves
                        // into or out of the area.
                        if (isNowInArea) {
                            audioTimerTipText.setText(R.string.recording_cancel_tip);
                        } else {
                            audioTimerTipText.setText(R.string.recording_cancel);
                        }
                    }
                } else {
                    // hide container
                    audioContainer.setVisibility(View.GONE);
                    // Any other event, such as a release inside the area when isTimeLong is false,
                    // discards the recording: the timer, the pending task and the recorder are
                    // stopped, and the file path from doStopRecording is dropped.
                    audioTimer.stop();// 停止计时

                    // stop sim touch
                    try {
                        audioTimer.removeCallbacks(simulateTouchTask);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // stop record
                    MessageHelper.getInstance().doStopRecording();// 停止录音
                    inputPanelWidget.setRecordingState(false);
                }
            }

            @Override
            public void onAudioToggleRequested(View v) {
                // hide keyboard
                InputMethodUtils.hideKeyboard(v);
            }

            @Override
            public void onInputActionSelected(InputAction ia) {
                // intercept
                boolean consumed = false;
                // The action runs its own execute() unless the listener returns true to take it
                // over.
                if (eventListener != null) {
                    consumed = eventListener.onInputActionClick(ia);
                } else if (getActivity() instanceof ChatEventListener)
                    consumed = ((ChatEventListener) getActivity()).onInputActionClick(ia);
                if (consumed) return;
                ia.execute();
            }

            @Override
            public void onEmojiClicked() {
                // Hides the keyboard and scrolls the list to its latest message; onMoreClicked
                // below does the same.
                InputMethodUtils.hideKeyboard(inputPanelWidget);
                msgListWidget.scrollToLatest();
            }

            @Override
            public void onMoreClicked() {
                InputMethodUtils.hideKeyboard(inputPanelWidget);
                msgListWidget.scrollToLatest();
            }
        });

        // Applies actions set before the view existed, now that inputPanelWidget is available.
        if (this.inputActions != null) {
            this.setInputActions(inputActions);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate.
        ChatClient.unregisterMessageListener(this);
        ChatClient.unregisterSdkCallback(this);
    }

    // ConnectionListener
    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onLogin(String userID) {
        // After a login the current uid may differ, so both the uid and the peer's contact are
        // refreshed.
        refreshUidAndContact();
    }

    @Override
    public void onLogout(boolean expelled, String deviceId, String reason) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Replaces the chatting-with value that onResume set to targetUid; onNewMessage compares
        // that value with targetUid before deleting and marking read.
        ChatClient.getInstance().setChattingWith("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the input panel unchanged.
        inputPanelWidget.forwardPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this peer as the one being chatted with, which onNewMessage checks; the
        // conversation for this chat type and peer is then deleted and the peer is marked read.
        ChatClient.getInstance().setChattingWith(targetUid);

        // mark and delete
        ChatClient.sdk.deleteConversation(chatType, targetUid);
        ChatClient.sdk.markRead(targetUid);
    }

    /**
     * Callbacks for the host; each one goes to eventListener if it is set, or else to the activity
     * if the activity implements this interface. For the boolean methods, true means the event was
     * taken over.
     */
    public interface ChatEventListener {
        void onMessageAvatarClick(MyMessage msg);

        void onMessageContentClick(MyMessage msg, View view, Object extra);

        void onMessageStatusClick(MyMessage msg);

        boolean onMessageLongClick(MyMessage msg);

        void onMessageResend(MyMessage msg);

        void onMessageClick(MyMessage msg);

        boolean onInputActionClick(InputAction inputAction);

        void onInputPanelStateChanged(int inputPanelY);

        void onRecordPermissionDenied();

        void onMsgListTouched();

        boolean onBeforeSendVoice(MyMessage voiceMessage);

        void onContactLoaded(String uid, MyContact contact);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onNewMessage(MyMessage msg) {
        // Messages for other peers are ignored. While the chatting-with value equals this peer,
        // each new message is added to the list, then deleted through the SDK, and the peer is
        // marked read.
        if (msg.getTargetUid().equals(targetUid)) {
            msgListWidget.addMessage(msg);
            if (ChatClient.getInstance().getChattingWith().equals(targetUid)) {
                ChatClient.sdk.deleteMessage(msg);
                ChatClient.sdk.markRead(targetUid);
            }
        }
    }
}
