// Stand-in for Rong IMKit (io.rong.imkit, not on Maven Central; the app's code uses the old 2.x
// API): fragment.ConversationFragment, one conversation's screen. Messages go to the in-memory store of the io.rong.imlib stand-in.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * The messages of the conversation its rong:// URI names (.../conversation/{type}?targetId=...),
 * with a text box and a send button; what is sent goes to the in-memory store and shows at once.
 */
public class ConversationFragment extends Fragment {
    private Uri uri;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private MessageListAdapter adapter;
    private RongExtension extension;

    public void setUri(Uri uri) {
        this.uri = uri;
        if (uri != null) {
            type = Conversation.ConversationType.setValue(uri.getLastPathSegment());
            targetId = uri.getQueryParameter("targetId");
        }
    }

    public Uri getUri() {
        return uri;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        adapter = new MessageListAdapter(getContext());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(getContext());
        extension.setConversation(type, targetId, this);
        final EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            input.setText("");
            send(TextMessage.obtain(text));
        });
        extension.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        extension.addView(send);
        root.addView(extension);
        reload();
        return root;
    }

    private void reload() {
        if (adapter == null) return;
        adapter.clear();
        // Reads the whole history in one call, where IMKit's fragment loads history in pages. It
        // is called only on creation and after a send of this fragment succeeds, since no listener
        // here hears of other incoming messages.
        for (Message message : RongIMClient.getInstance().getHistoryMessages(type, targetId)) {
            adapter.add(UIMessage.obtain(message));
        }
        adapter.notifyDataSetChanged();
    }

    private void send(MessageContent content) {
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        reload();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /** Sends each picked image as an image message. */
    public void onImageResult(List<Uri> uris, boolean sendOriginal) {
        if (uris == null) return;
        for (Uri image : uris) send(ImageMessage.obtain(image, image, sendOriginal));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (extension == null || !extension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
