// Stand-in for Rong IM (io.rong.imlib, not on Maven Central; the app's code uses the old IMKit 2.x API):
// RongIMClient, the in-memory message store. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextId = 1;

    public static RongIMClient getInstance() {
        return instance;
    }

    public enum ErrorCode {
        /**
         * Only three codes exist here, against the many of the SDK's enum, so code that switches
         * on other codes will not compile against this stub.
         */
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return name();
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    <T> void answer(final ResultCallback<T> callback, final T value) {
        if (callback != null) main.post(() -> callback.onSuccess(value));
    }

    /** Every conversation, the newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list;
        synchronized (this) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getReceivedTime(), a.getReceivedTime()));
        answer(callback, list);
    }

    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean had;
        synchronized (this) {
            had = messages.remove(key(type, targetId)) != null;
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) c.setLatestMessage(null);
        }
        answer(callback, had);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean had;
        synchronized (this) {
            had = conversations.remove(key(type, targetId)) != null;
        }
        answer(callback, had);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            conversation(type, targetId).setNotificationStatus(status);
        }
        answer(callback, status);
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) {
            c = new Conversation(type, targetId);
            conversations.put(key(type, targetId), c);
        }
        return c;
    }

    /** Stores the message as sent; its conversation is created or moved to the top. */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getConversationType() == null || message.getTargetId() == null) {
            if (callback != null) main.post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            return;
        }
        synchronized (this) {
            // The id comes from a counter in this process, starting at 1 and counting up.
            // Direction is always SEND because nothing ever arrives from another user, and
            // pushContent and pushData are ignored, where the SDK uses them for the remote push.
            message.setMessageId(nextId++);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(Message.SentStatus.SENT);
            List<Message> list = messages.get(key(message.getConversationType(), message.getTargetId()));
            if (list == null) {
                list = new ArrayList<>();
                messages.put(key(message.getConversationType(), message.getTargetId()), list);
            }
            list.add(message);
            Conversation c = conversation(message.getConversationType(), message.getTargetId());
            c.setLatestMessage(message.getContent());
            c.setReceivedTime(message.getSentTime());
        }
        if (callback != null) {
            main.post(() -> {
                // Both calls arrive together, as nothing goes over a network. In the SDK,
                // onAttached comes when the message is stored and onSuccess only after the server
                // accepts it.
                callback.onAttached(message);
                callback.onSuccess(message);
            });
        }
    }
}
