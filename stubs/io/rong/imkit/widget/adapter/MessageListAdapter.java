// Stand-in for Rong IMKit (io.rong.imkit, not on Maven Central; the app's code uses the old 2.x
// API): widget.adapter.MessageListAdapter. Messages go to the in-memory store of the io.rong.imlib stand-in.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

/** One text row a message: its text, or the kind of message; sent ones on the right. */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        messages.clear();
    }

    public void add(UIMessage message) {
        messages.add(message);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static String summary(MessageContent content) {
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        if (content instanceof RichContentMessage) return ((RichContentMessage) content).getTitle();
        return content == null ? "" : "[" + content.getClass().getSimpleName() + "]";
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(int position, View convertView, ViewGroup parent) {
        UIMessage shown = getItem(position);
        IContainerItemProvider.MessageProvider provider = shown.getContent() == null ? null
                : io.rong.imkit.RongIM.getMessageTemplate(shown.getContent().getClass());
        if (provider != null) { // a registered template draws its own rows
            View row = provider.newView(context, parent);
            provider.bindView(row, position, shown.getContent(), shown);
            row.setOnClickListener(v -> provider.onItemClick(v, position, shown.getContent(), shown));
            return row;
        }
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        UIMessage message = getItem(position);
        view.setText(summary(message.getContent()));
        // Rows carry only the summary text and a side. IMKit's rows also show the sender's
        // portrait, name and sent status.
        view.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? android.view.Gravity.END : android.view.Gravity.START);
        view.setPadding(24, 12, 24, 12);
        return view;
    }
}
