/*
 * Displays a chat conversation in a RecyclerView, keeping one in-memory list of MyMessage objects
 * and choosing a view holder per message type. onCreateViewHolder lets ChatClient supply holders
 * for view types above 50 and otherwise inflates one of five built-in layouts. onBindViewHolder
 * fills the shared header (time, avatar, name, send status, left/right alignment), wires clicks to
 * a MessageActionListener, then tries ChatClient's custom binding before the per-type body
 * binding. Any body it cannot show falls back to the unknown-message text. The mutators (set,
 * append, add or move to top, update) each change the list and then fire the matching notify call.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageSystem;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager;
import com.cytaza.library_chat_ui.util.RoundedBitmapDrawable;
import com.cytaza.library_chat_ui.util.RoundedCropTransformation;
import com.cytaza.library_chat_ui.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages list is the only data source; every mutator edits it and then issues the matching
 * notify call so RecyclerView's positions stay in step with the list.
 */
public class MyMsgListWidgetAdapter extends RecyclerView.Adapter<MyMsgListWidgetAdapter.MsgHolderBase> {
    private Context context;
    /**
     * Adapter-owned list; setMessages and appendMessages copy the caller's elements into it rather
     * than keeping the caller's list.
     */
    private List<MyMessage> messages = new ArrayList<>();
    private MessageActionListener listener = null;

    /**
     * Static, so it is shared by every instance of this adapter and built once, on the first bind
     * that finds it null.
     */
    public static RoundedBitmapDrawable defaultAvatar = null;

    /**
     * Only the RecyclerView's context is kept; the view itself is not stored.
     */
    public MyMsgListWidgetAdapter(RecyclerView rv, MessageActionListener listener) {
        context = rv.getContext();
        this.listener = listener;
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is empty, so callers must check before use.
     */
    public MyMessage getLastMessage() {
        if (messages.size() > 0) {
            return messages.get(messages.size() - 1);
        }
        return null;
    }

    /**
     * A null list is ignored; otherwise the new items go after the current last index, e.g. 5
     * existing plus 3 new notifies an insert of 3 at position 5.
     */
    public void appendMessages(List<MyMessage> messages) {
        if (messages != null) {
            int originSize = this.messages.size();
            this.messages.addAll(messages);
            this.notifyItemRangeInserted(originSize, messages.size());
        }
    }

    @NonNull
    @Override
    public MsgHolderBase onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types above 50 are left to ChatClient; a null result falls through to the switch,
        // where an unrecognised type gets the unknown layout.
        if (viewType > 50) {
            MsgHolderBase customViewHolder = ChatClient.createCustomViewHolder(context, parent, viewType);
            if (customViewHolder != null) {
                return customViewHolder;
            }
        }

        // Each case pairs a MyMessage type constant, as returned by getItemViewType, with its
        // layout; every layout must also hold the ids that MsgHolderBase looks up.
        switch (viewType) {
            case MyMessage.MSG_TYPE_TEXT:
                return new TextHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_text, parent, false));
            case MyMessage.MSG_TYPE_VOICE:
                return new VoiceHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_voice, parent, false));
            case MyMessage.MSG_TYPE_IMG:
                return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_image, parent, false));
            case MyMessage.MSG_TYPE_SYSTEM:
                return new SystemHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_system, parent, false));
            default:
                return new UnknownHolder(LayoutInflater.from(context).inflate(R.layout.my_message_item_unknown, parent, false));
        }
    }

    class TextHolder extends MsgHolderBase {
        private TextView contentText;

        private TextHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.message_item_text_content_tv);
        }
    }

    /**
     * contentView is cast to RelativeLayout during binding, so the voice layout must use a
     * RelativeLayout for that id.
     */
    class VoiceHolder extends MsgHolderBase {
        private ImageView unreadIndicator;
        private ImageView playingAnimation;
        private TextView durationText;
        private View contentView;

        private VoiceHolder(View itemView) {
            super(itemView);
            unreadIndicator = itemView.findViewById(R.id.message_item_voice_unread_indicator_iv);
            playingAnimation = itemView.findViewById(R.id.message_item_voice_playing_animation_iv);
            durationText = itemView.findViewById(R.id.message_item_voice_duration_tv);
            contentView = itemView.findViewById(R.id.message_item_voice_content_view);
        }
    }

    /**
     * loadingProgress is hidden by the Glide listener once the image load succeeds or fails.
     */
    class ImageHolder extends MsgHolderBase {
        private ImageView contentImage;
        private ProgressBar loadingProgress;

        private ImageHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.message_item_image_content_iv);
            loadingProgress = itemView.findViewById(R.id.message_item_image_loading_pb);
        }
    }

    class SystemHolder extends MsgHolderBase {
        private TextView contentText;

        private SystemHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.message_item_system_content_tv);
        }
    }

    class UnknownHolder extends MsgHolderBase {
        private TextView contentText;

        private UnknownHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.message_item_unknown_content_tv);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The message type doubles as the view type, which is why onCreateViewHolder switches on the
     * same constants.
     */
    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getMsgType();
    }

    /**
     * Inserting at index 0 shifts every existing position up by one; notifyItemInserted(0) tells
     * RecyclerView the same.
     */
    public void addMessageToTop(MyMessage message) {
        messages.add(0, message);
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(MsgHolderBase holder, int position) {
        final MyMessage message = messages.get(position);

        // The time label shows on the last item, and elsewhere only when this message and the next
        // one are at least ChatClient.getConnectTimeout() apart; with times 1000 and 1300 and a
        // threshold of 300 the gap is 300, so it shows.
        if (position == messages.size() - 1) {
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            if (Math.abs(message.getMsgTime() - messages.get(position + 1).getMsgTime()) >= ChatClient.getConnectTimeout()) {
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
        }
        holder.timeText.setText(message.getMsgShowTime());

        // Status text is set only when ChatClient.isVibrationEnabled() is true; with message sync
        // on, the read/unread text is used and its colour follows isRemoteUnread().
        if (ChatClient.isVibrationEnabled()) {
            if (ChatClient.isMessageSyncEnabled()) {
                holder.statusText.setText(message.getMsgStatusDescStringReadOrNot());
                if (message.isRemoteUnread()) {
                    holder.statusText.setTextColor(android.graphics.Color.parseColor("#FF785E")); // 红色
                } else {
                    holder.statusText.setTextColor(android.graphics.Color.parseColor("#999999")); // 灰色
                }
            } else {
                holder.statusText.setText(message.getMsgStatusDescString());
            }
        }

        // Built lazily because a context is needed; the shape 1 and 8dp corner radius match the
        // rounded transformation used for loaded avatars.
        if (defaultAvatar == null) {
            RoundedBitmapDrawable bitmapDrawable = new RoundedBitmapDrawable(context, R.drawable.nim_avatar_default);
            bitmapDrawable.setShape(1);
            bitmapDrawable.setCornerRadius(ScreenUtils2.dp2px(context, 8.0F));
            defaultAvatar = bitmapDrawable;
        }

        // Without user info the default avatar resource is loaded through the same transform and
        // the name is cleared, so a recycled holder never keeps the previous sender's name.
        final MyMsgUserInfo userInfo = message.getMsgShowContactInMsgList();
        if (userInfo != null) {
            Glide.with(context).load(userInfo.getAvatar()).placeholder(defaultAvatar)
                .transform(new CenterCrop(context), new RoundedCropTransformation(context, ScreenUtils2.dp2px(context, 8.0F))).into(holder.senderAvatar);
            holder.senderNameText.setText(userInfo.getName());
        } else {
            Glide.with(context).load(R.drawable.nim_avatar_default).placeholder(defaultAvatar)
                .transform(new CenterCrop(context), new RoundedCropTransformation(context, ScreenUtils2.dp2px(context, 8.0F))).into(holder.senderAvatar);
            holder.senderNameText.setText("");
        }

        // Incoming messages hide the status and sending views and pin the avatar to the left, with
        // the content to its right.
        if (message.isMsgIsIncoming()) { // 接收消息
            holder.statusText.setVisibility(View.INVISIBLE);

            // The sender name is shown for incoming messages only when ChatClient.isSoundEnabled()
            // is true.
            if (ChatClient.isSoundEnabled()) {
                holder.senderNameText.setVisibility(View.VISIBLE);
            } else {
                holder.senderNameText.setVisibility(View.GONE);
            }

            holder.sendingView.setVisibility(View.GONE);

            // Holders are recycled across incoming and outgoing rows, so each side removes the
            // opposite rule before adding its own; without removeRule a reused row would keep both
            // left and right alignment.
            if (holder.senderAvatar.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.senderAvatar.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                holder.senderAvatar.setLayoutParams(layoutParams);
            }

            if (holder.alignContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.alignContainer.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.LEFT_OF);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, holder.senderAvatar.getId());
                holder.alignContainer.setLayoutParams(layoutParams);
            }

            holder.alignContainer.setGravity(Gravity.LEFT);
        } else { // 发送消息
            // Outgoing messages hide the sender name and show the status text.
            holder.statusText.setVisibility(View.VISIBLE);

            holder.senderNameText.setVisibility(View.GONE);

            // A spinner shows while sending only if ChatClient.isHistoryEnabled() is true; a
            // failed message shows the icon_js image, otherwise the view is INVISIBLE so it still
            // keeps its space.
            if (ChatClient.isHistoryEnabled() && message.getMsgStatus() == MyMessage.MSG_STATUS_SENDING) {
                holder.sendingView.setVisibility(View.VISIBLE);
                if (holder.sendingView instanceof ImageView) {
                    ((ImageView) holder.sendingView).setImageResource(R.drawable.my_progress_bar_loading_drawable_gray);
                }
            } else if (message.getMsgStatus() == MyMessage.MSG_STATUS_FAILED) {
                holder.sendingView.setVisibility(View.VISIBLE);
                if (holder.sendingView instanceof ImageView) {
                    ((ImageView) holder.sendingView).setImageResource(R.drawable.icon_js);
                }
            } else {
                holder.sendingView.setVisibility(View.INVISIBLE);
            }

            if (holder.senderAvatar.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.senderAvatar.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                holder.senderAvatar.setLayoutParams(layoutParams);
            }

            // Only RIGHT_OF is removed here; right alignment of the content comes from the avatar
            // rule and the container's RIGHT gravity.
            if (holder.alignContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.alignContainer.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.RIGHT_OF);
                holder.alignContainer.setLayoutParams(layoutParams);
            }

            holder.alignContainer.setGravity(Gravity.RIGHT);
        }

        // Listeners are reattached on every bind so the captured message matches the row's current
        // data after recycling; each checks listener for null.
        holder.senderAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(message);
                }
            }
        });

        // A tap on the name is forwarded to the avatar, so both reach onAvatarClick.
        holder.senderNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.senderAvatar.performClick();
            }
        });

        // Status and sending clicks fire the listener only while the view is VISIBLE, so an
        // INVISIBLE or GONE view never triggers onStatusClick or onResendClick.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getVisibility() == View.VISIBLE) {
                    if (listener != null) {
                        listener.onStatusClick(message);
                    }
                }
            }
        });

        holder.sendingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getVisibility() == View.VISIBLE) {
                    if (listener != null) {
                        listener.onResendClick(message);
                    }
                }
            }
        });

        holder.contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onContentClick(message);
                }
            }
        });

        // The long-click result comes from the listener; without one it returns false, leaving the
        // event unconsumed.
        holder.contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null){
                    return listener.onContentLongClick(message);
                }
                return false;
            }
        });

        // stays false for a custom message whose custom binding did not take it
        boolean success = false;
        // A custom message that ChatClient binds returns early, skipping the built-in body
        // binding; if it returns false or throws, success stays false and the unknown fallback
        // below runs.
        if (message.isCustomMessage()) {
            try {
                success = ChatClient.bindCustomMessage(context, message, holder, position, listener);
                if (success) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            success = true;
        }

        // Screen size bounds the voice bubble width and the image size below.
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        int screenHeight = ScreenUtils2.getScreenHeight(context);
        try {
            switch (message.getMsgType()) {
                case MyMessage.MSG_TYPE_VOICE:
                    final VoiceHolder voiceHolder = (VoiceHolder) holder;
                    final MyMessageVoice voiceBody = (MyMessageVoice) message.getMsgBody();

                    // Bubble width grows linearly from minWidth to maxWidth over a duration of 60;
                    // unread incoming voice loses the 25dp needed for the unread dot.
                    int minWidth = ScreenUtils2.dp2px(context, 70.0F);
                    int maxWidth = screenWidth - ScreenUtils2.dp2px(context, 110.0F);

                    int hintWidth = ScreenUtils2.dp2px(context, 25.0F);
                    if (message.isMsgIsIncoming() && !message.isMsgRead()) {
                        maxWidth -= hintWidth;
                    }

                    // With minWidth 210px and maxWidth 750px, rate is 540 / 60 = 9, so a duration
                    // of 20 gives 210 + 180 = 390px, and a duration of 90 gives 1020px, capped to
                    // 750px.
                    float rate = (maxWidth - minWidth) / 60.0F;
                    float voiceWidth = minWidth + rate * voiceBody.getVoiceDuration();
                    if (voiceWidth > maxWidth) {
                        voiceWidth = maxWidth;
                    }
                    ViewGroup.LayoutParams layoutParams = voiceHolder.contentView.getLayoutParams();
                    layoutParams.width = (int) voiceWidth;
                    voiceHolder.contentView.setLayoutParams(layoutParams);
                    voiceHolder.durationText.setText(voiceBody.getShowDuration());

                    // Like the header, both branches reset background, text colour, gravity and
                    // the icon and duration rules, so a holder reused from the other direction
                    // lays out correctly.
                    if (message.isMsgIsIncoming()) {
                        voiceHolder.contentView.setBackgroundResource(R.drawable.bg_message_text_received);
                        voiceHolder.durationText.setTextColor(android.graphics.Color.parseColor("#333333")); // 黑色
                        ((RelativeLayout) voiceHolder.contentView).setGravity(Gravity.LEFT);

                        if (voiceHolder.playingAnimation.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams playingAnimationLayoutParams = (RelativeLayout.LayoutParams) voiceHolder.playingAnimation.getLayoutParams();
                            playingAnimationLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            playingAnimationLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            voiceHolder.playingAnimation.setLayoutParams(playingAnimationLayoutParams);
                        }

                        if (voiceHolder.durationText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams durationLayoutParams = (RelativeLayout.LayoutParams) voiceHolder.durationText.getLayoutParams();
                            durationLayoutParams.removeRule(RelativeLayout.LEFT_OF);
                            durationLayoutParams.addRule(RelativeLayout.RIGHT_OF, voiceHolder.playingAnimation.getId());
                            voiceHolder.durationText.setLayoutParams(durationLayoutParams);
                        }

                        // The _3 drawable is the still icon shown when not playing; the animated
                        // list replaces it only while playback runs.
                        voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_left_3);

                        if (voiceBody.isVoiceListened()) {
                            voiceHolder.unreadIndicator.setVisibility(View.GONE);
                        } else {
                            voiceHolder.unreadIndicator.setVisibility(View.VISIBLE);
                        }
                    } else {
                        voiceHolder.contentView.setBackgroundResource(R.drawable.bg_message_text_sent);
                        voiceHolder.durationText.setTextColor(android.graphics.Color.parseColor("#ffffff")); // 白色
                        ((RelativeLayout) voiceHolder.contentView).setGravity(Gravity.RIGHT);

                        if (voiceHolder.playingAnimation.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams playingAnimationLayoutParams = (RelativeLayout.LayoutParams) voiceHolder.playingAnimation.getLayoutParams();
                            playingAnimationLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            playingAnimationLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            voiceHolder.playingAnimation.setLayoutParams(playingAnimationLayoutParams);
                        }

                        if (voiceHolder.durationText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams durationLayoutParams = (RelativeLayout.LayoutParams) voiceHolder.durationText.getLayoutParams();
                            durationLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                            durationLayoutParams.addRule(RelativeLayout.LEFT_OF, voiceHolder.playingAnimation.getId());
                            voiceHolder.durationText.setLayoutParams(durationLayoutParams);
                        }

                        voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_right_3);

                        voiceHolder.unreadIndicator.setVisibility(View.GONE);
                    }

                    // The callback is set on the message body on each bind, so it always drives
                    // the holder that most recently showed this message.
                    voiceBody.setVoicePlayCallback(new MyMessageVoice.VoicePlayCallback() {
                        @Override
                        public void onStartPlay() {
                            // Each UI step has its own try so a failure in one still lets the next
                            // step run.
                            try {
                                voiceHolder.unreadIndicator.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (message.isMsgIsIncoming()) {
                                    voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_left);
                                } else {
                                    voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_right);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                ((AnimationDrawable) voiceHolder.playingAnimation.getDrawable()).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPlayFinish() {
                            try {
                                ((AnimationDrawable) voiceHolder.playingAnimation.getDrawable()).stop();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Playback end stops the animation first, then swaps back to the still
                            // icon for the message's side.
                            try {
                                if (message.isMsgIsIncoming()) {
                                    voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_left_3);
                                } else {
                                    voiceHolder.playingAnimation.setImageResource(R.drawable.nim_audio_animation_list_right_3);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                case MyMessage.MSG_TYPE_TEXT:
                    TextHolder textHolder = (TextHolder) holder;
                    if (message.isMsgIsIncoming()) {
                        textHolder.contentText.setBackgroundResource(R.drawable.bg_message_text_received);
                        textHolder.contentText.setTextColor(android.graphics.Color.parseColor("#333333")); // 黑色
                    } else {
                        textHolder.contentText.setBackgroundResource(R.drawable.bg_message_text_sent);
                        textHolder.contentText.setTextColor(android.graphics.Color.parseColor("#FFFFFF")); // 白色
                    }
                    // EmojiManager renders the text into the view, so emoji handling stays out of
                    // this adapter.
                    String text = ((MyMessageText) message.getMsgBody()).getText();
                    EmojiManager.setEmojiText(context, textHolder.contentText, text);
                    break;
                case MyMessage.MSG_TYPE_IMG:
                    final ImageHolder imageHolder = (ImageHolder) holder;
                    final MyMessageImg imgBody = (MyMessageImg) message.getMsgBody();

                    String url = imgBody.getImgShowUrlForMessageList();

                    int width = imgBody.getImgWidth();
                    int height = imgBody.getImgHeight();

                    // The image keeps its aspect ratio while clamped to two thirds of the screen
                    // in each direction; on a 1080x1920 screen the limits are 720x1280, so a
                    // 2000x1000 image with ratio 2 becomes 720x360.
                    float aspectRatio = width * 1.0f / height;

                    int maxViewWidth = (int) (screenWidth / 3.0f * 2.0f);
                    int maxViewHeight = (int) (screenHeight / 3.0f * 2.0f);

                    if (width > maxViewWidth) {
                        width = maxViewWidth;
                        height = (int) (width * 1.0 / aspectRatio);
                    }
                    // The height check runs after the width clamp, so an image still too tall is
                    // scaled down again by height, e.g. 500x3000 becomes 213x1280.
                    if (height > maxViewHeight) {
                        height = maxViewHeight;
                        width = (int) (height * aspectRatio);
                    }

                    // Each side has a floor of 20px so a very small or thin image remains visible,
                    // even if that changes its ratio.
                    if (height < 20) {
                        height = 20;
                    }
                    if (width < 20) {
                        width = 20;
                    }

                    ViewGroup.LayoutParams imageLayoutParams = imageHolder.contentImage.getLayoutParams();
                    imageLayoutParams.width = width;
                    imageLayoutParams.height = height;
                    imageHolder.contentImage.setLayoutParams(imageLayoutParams);

                    // The progress bar is hidden on both outcomes; returning false lets Glide
                    // still set the error or loaded drawable itself.
                    Glide.with(context).load(url).error(R.drawable.nim_default_img_failed).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            imageHolder.loadingProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            imageHolder.loadingProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imageHolder.contentImage);
                    break;
                case MyMessage.MSG_TYPE_SYSTEM:
                    SystemHolder systemHolder = (SystemHolder) holder;
                    MyMessageSystem myMessageSystem = (MyMessageSystem) message.getMsgBody();
                    // System message text is parsed as HTML, so markup in it is rendered rather
                    // than shown literally.
                    systemHolder.contentText.setText(Html.fromHtml(myMessageSystem.getText()));
                    break;
                // These types have no built-in body binding, so clearing success routes them to
                // the unknown fallback.
                case MyMessage.MSG_TYPE_UNKNOWN:
                case MyMessage.MSG_TYPE_LOC:
                case MyMessage.MSG_TYPE_FILE:
                case MyMessage.MSG_TYPE_VIDEO:
                case MyMessage.MSG_TYPE_MONEY:
                case MyMessage.MSG_TYPE_CALL:
                    success = false;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any failure during body binding, such as a holder or body cast not matching the
            // type, also routes to the unknown fallback.
            success = false;
            e.printStackTrace();
        }

        // Fallback: when the holder is not an UnknownHolder the cast throws and is caught, leaving
        // unknownHolder null so no text is set; a body that is not MyMessageUnknown is replaced by
        // a new empty one for its text.
        if (holder instanceof UnknownHolder || message.getMsgType() == MyMessage.MSG_TYPE_UNKNOWN || !success) {
            UnknownHolder unknownHolder = null;
            try {
                unknownHolder = (UnknownHolder) holder;
            } catch (Exception e) {
                e.printStackTrace();
            }

            MyMessageUnknown unknownBody = null;
            if (message.getMsgBody() instanceof MyMessageUnknown) {
                unknownBody = (MyMessageUnknown) message.getMsgBody();
            } else {
                unknownBody = new MyMessageUnknown();
            }

            if (unknownHolder != null) {
                unknownHolder.contentText.setText(unknownBody.getText());
            }
        }
    }

    /**
     * Looks up by equals first; when that fails, it searches for a message with the same direction
     * whose non-empty server ID, or else local ID, matches, and copies only the status onto the
     * stored instance.
     */
    public void updateMessage(MyMessage message) {
        int oldIndex = messages.indexOf(message);

        if (oldIndex != -1) {
            // The message is passed as a payload, but only the two-argument onBindViewHolder is
            // overridden here, so the whole row is rebound.
            notifyItemChanged(oldIndex, message);
        } else {
            boolean found = false;
            for (int i = 0; i < messages.size(); i++) {
                MyMessage oldMessage = messages.get(i);
                if (message.isMsgIsIncoming() == oldMessage.isMsgIsIncoming()) {
                    if (!TextUtils.isEmpty(oldMessage.getMsgServerID()) && oldMessage.getMsgServerID().equals(message.getMsgServerID())) {
                        oldMessage.setMsgStatus(message.getMsgStatus());
                        notifyItemChanged(i, message);
                        found = true;
                        break;
                    } else if (oldMessage.getMsgLocalId().equals(message.getMsgLocalId())) {
                        oldMessage.setMsgStatus(message.getMsgStatus());
                        notifyItemChanged(i, message);
                        found = true;
                        break;
                    }
                }
            }
            // When no match is found at all, the whole list is refreshed.
            if (!found) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the message from its old place and inserts it at index 0, reporting the change as a
     * move so RecyclerView can animate it.
     */
    public void moveMessageToTop(MyMessage message) {
        int oldIndex = messages.indexOf(message);
        messages.remove(message);
        messages.add(0, message);
        notifyItemMoved(oldIndex, 0);
    }

    /**
     * A null argument leaves the current list untouched; otherwise the contents are replaced and
     * the whole view refreshed.
     */
    public void setMessages(List<MyMessage> messages) {
        if (messages != null) {
            this.messages.clear();
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    /**
     * Every message whose sender uid equals the contact's uid gets the new avatar and name written
     * into its sender info, then its row is refreshed.
     */
    public void updateContact(MyContact contactInfo) {
        for (MyMessage message : messages) {
            int i = messages.indexOf(message);
            String contactID = message.getMsgFromUid();
            if (contactID.equals(contactInfo.getContactUid())) {
                message.getMsgFrom().setAvatar(contactInfo.getContactAvatar());
                message.getMsgFrom().setName(contactInfo.getName());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Looks up the views shared by every message layout; onBindViewHolder uses them without null
     * checks, so built-in and custom layouts must all contain these ids.
     */
    public static class MsgHolderBase extends RecyclerView.ViewHolder {
        protected TextView timeText;
        protected TextView senderNameText;
        protected ImageView senderAvatar;
        protected TextView statusText;
        protected View contentContainer;
        protected View sendingView;
        protected RelativeLayout mainContainer;
        protected LinearLayout alignContainer;

        public MsgHolderBase(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.message_item_time_tv);
            senderNameText = itemView.findViewById(R.id.message_item_sender_name_tv);
            senderAvatar = itemView.findViewById(R.id.message_item_sender_avatar_iv);
            statusText = itemView.findViewById(R.id.message_item_status_text_view);
            contentContainer = itemView.findViewById(R.id.message_item_content_container);
            sendingView = itemView.findViewById(R.id.message_item_sending_view);
            mainContainer = itemView.findViewById(R.id.message_item_main_container);
            alignContainer = itemView.findViewById(R.id.message_item_align_container);
        }
    }

    /**
     * Receives the user actions on a message row; onCustomAction is not called from this adapter,
     * and the listener itself is handed to ChatClient.bindCustomMessage for custom rows.
     */
    public interface MessageActionListener {
        void onAvatarClick(MyMessage message);

        void onStatusClick(MyMessage message);

        void onResendClick(MyMessage message);

        void onContentClick(MyMessage message);

        boolean onContentLongClick(MyMessage message);

        void onCustomAction(MyMessage message, View view, Object obj);
    }
}
