/*
 * Binds a list of MyContact into my_recent_item rows. Each row gets a Glide-loaded avatar, the
 * name, the last message text rendered with emoji, the formatted time and a pin icon for contacts
 * stuck at the top. The unread badge count is asked from ChatClient.sdk each time a row binds.
 * Clicks and long clicks go to the ContactActionListener given at construction, and setContacts
 * swaps the whole list and redraws every row.
 */
package com.cytaza.library_chat_ui.chat_ui.recent_fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.List;

class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.ContactViewHolder> {

    private Context context;

    private ContactActionListener listener = null;

    public RecentContactAdapter(RecyclerView recyclerView, ContactActionListener listener) {
        this.context = recyclerView.getContext();
        this.listener = listener;
    }

    /**
     * Starts empty so the list shows no rows before the first setContacts. A later null list is
     * also counted as zero rows by getItemCount.
     */
    private List<MyContact> contacts = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        MyContact item = contacts.get(position);
        holder.pinIcon.setVisibility(item.isStickyAtTop() ? View.VISIBLE : View.GONE);

        Glide.with(context).load(item.getContactAvatar()).placeholder(R.drawable.nim_avatar_default).into(holder.avatarView);

        holder.nameText.setText(item.getName());
        // This text is set again further down through EmojiManager with the last conversation
        // content.
        holder.contentText.setText(item.getName());
        long totalUnreadCount = ChatClient.sdk.getUnreadCount(item.getContactUid());
        // A count of zero or less hides the badge. A count of 3, for example, shows the text "3".
        if (totalUnreadCount <= 0) {
            holder.unreadBadge.setVisibility(View.GONE);
        } else {
            holder.unreadBadge.setText(String.valueOf(totalUnreadCount));
            holder.unreadBadge.setVisibility(View.VISIBLE);
        }
        EmojiManager.setEmojiText(context, holder.contentText, item.getContactLastConversionContent());
        holder.timeText.setText(item.getFormattedLastContactTime());
        // Cleared on every bind because holders are recycled and could otherwise keep text from
        // another contact.
        holder.otherText.setText("");
        // Both listeners are set on each bind and capture this position's item, so a recycled row
        // reports the contact it currently shows.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                return listener.onContactLongClick(item);
            }
            return false;
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContactClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_recent_item, parent, false);
        return new ContactViewHolder(view);
    }

    public void setContacts(List<MyContact> contacts) {
        this.contacts = contacts;
        // The list is held by reference, and every row is redrawn since no item-level diff is
        // computed.
        notifyDataSetChanged();
    }

    public interface ContactActionListener {
        void onContactClick(MyContact contact);

        boolean onContactLongClick(MyContact contact);
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {

        protected ImageView avatarView;

        protected View pinIcon;

        protected TextView nameText;

        protected TextView quantityText;

        protected TextView contentText;

        protected TextView timeText;

        protected TextView otherText;

        protected TextView unreadBadge;

        private ContactViewHolder(View itemView) {
            super(itemView);
            unreadBadge = itemView.findViewById(R.id.recent_item_quantity_badge_tv);
            pinIcon = itemView.findViewById(R.id.recent_item_pin_iv);
            avatarView = itemView.findViewById(R.id.recent_item_avatar_iv);
            nameText = itemView.findViewById(R.id.recent_item_name_tv);
            quantityText = itemView.findViewById(R.id.recent_item_quantity_tv);
            contentText = itemView.findViewById(R.id.recent_item_content_tv);
            timeText = itemView.findViewById(R.id.recent_item_time_tv);
            otherText = itemView.findViewById(R.id.recent_item_other_tv);
        }
    }
}
