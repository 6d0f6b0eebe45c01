/*
 * Defines a service chat message body with type 51. It carries a text and a list of ServiceAction
 * items, each with a label and an id, and is serialized and parsed with Gson. Binding hides the
 * description when the text is empty and rebuilds one padded TextView per action inside the
 * options container. Each action's click reports the message, the clicked view and that action's
 * id through listener.onCustomAction.
 */
package com.cytaza.library_chat_ui.custom_messages;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MyMsgListWidgetAdapter;
import com.cytaza.library_chat_ui.custom_msg.CustomMsgRenderer;
import com.cytaza.library_chat_ui.util.ScreenUtils2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Kept through shrinking so Gson's reflective field names survive.
 */
@Keep
public class MyCustomMessageServices extends MyMessageBody implements CustomMsgRenderer {

    public static final int MSG_TYPE = 51;


    @Override
    public int getMessageType() {
        return MSG_TYPE;
    }

    @Override
    public int getMsgBodyType() {
        return getMessageType();
    }

    @Override
    public String getMsgAbstract() {
        return "[服务消息]";
    }

    @Override
    public String getBodyString() {
        // Stamps the inherited type field so the serialized JSON carries 51.
        msgType = MSG_TYPE;
        return new Gson().toJson(this);
    }

    @Override
    public MyMessageBody parseJson(String json) {
        return new Gson().fromJson(json, MyCustomMessageServices.class);
    }

    @Override
    public MyMsgListWidgetAdapter.MsgHolderBase onCreateCustomMessageViewHolder(Context context, @NonNull ViewGroup parent, int viewType) {
        return new MsgHolderServices(LayoutInflater.from(context).inflate(R.layout.my_message_item_services, parent, false));
    }

    @Override
    public void onBindCustomMessageViewHolder(Context context, MyMessage item, MyMsgListWidgetAdapter.MsgHolderBase holder, int poistion, final MyMsgListWidgetAdapter.MessageActionListener listener) {
        final MsgHolderServices h = (MsgHolderServices) holder;
        final MyCustomMessageServices bodyBean = (MyCustomMessageServices) item.getMsgBody();
        String text = bodyBean.getText();
        // TextUtils.isEmpty treats both null and "" as empty and hides the view. The text is still
        // assigned either way.
        h.descText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        h.descText.setText(text);

        // Recycled holders may hold action rows from another message. Without this clear, rows
        // would pile up on each bind.
        h.optionsContainer.removeAllViews();

        // A null or empty action list leaves the container with no rows.
        if (bodyBean.getActions() != null) {
            for (ServiceAction action : bodyBean.getActions()) {
                TextView actionTV = new TextView(context);
                // Converts 10dp to pixels and applies it as padding on all four sides of each row.
                int padding = ScreenUtils2.dp2px(context, 10.0F);
                actionTV.setPadding(padding, padding, padding, padding);
                actionTV.setText(action.getLabel());
                actionTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the message and the action are captured per row. The listener is
                        // dereferenced without a check, so the caller must pass a non-null one.
                        listener.onCustomAction(item, v, action.getActionId());
                    }
                });
                h.optionsContainer.addView(actionTV);
            }
        }
    }


    private String text;

    private List<ServiceAction> actions;

    public List<ServiceAction> getActions() {
        return actions;
    }

    public void setActions(List<ServiceAction> actions) {
        this.actions = actions;
    }

    /**
     * Creates the list on first use. Actions are appended in call order, duplicates included, and
     * are shown in that order.
     */
    public void addAction(ServiceAction action) {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(action);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class MsgHolderServices extends MyMsgListWidgetAdapter.MsgHolderBase {

        private final TextView descText;

        private final LinearLayout optionsContainer;

        // these are the options
        private final TextView option1Text;

        private final TextView option2Text;

        private MsgHolderServices(View view) {
            super(view);

            descText = view.findViewById(R.id.message_item_service_desc_tv);
            optionsContainer = view.findViewById(R.id.message_item_service_options_container);
            option1Text = view.findViewById(R.id.message_item_service_options_test_tv1);
            option2Text = view.findViewById(R.id.message_item_service_options_test_tv2);
        }

    }

    /**
     * Exposes only getters, so label and actionId get their values when Gson parses the message
     * JSON.
     */
    public static class ServiceAction {

        /**
         * 标签
         */
        private String label;

        /**
         * 动作 Id
         */
        private String actionId;

        public String getActionId() {
            return actionId;
        }

        public String getLabel() {
            return label;
        }
    }
}
