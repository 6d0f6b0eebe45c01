/*
 * Extends MyCustomMsgBodyInterface with the two steps of showing a custom message type in the
 * message RecyclerView. A holder made by onCreateCustomMessageViewHolder for a view type is later
 * passed back to onBindCustomMessageViewHolder, together with the message and position to show and
 * a listener through which the bound views report actions.
 */
package com.cytaza.library_chat_ui.custom_msg;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyCustomMsgBodyInterface;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MyMsgListWidgetAdapter;

public interface CustomMsgRenderer extends MyCustomMsgBodyInterface {
    //如何创建 RecyclerView 里面的 viewHolder
    MyMsgListWidgetAdapter.MsgHolderBase onCreateCustomMessageViewHolder(Context context,@NonNull ViewGroup parent, int viewType);

    // 设置这个ViewHolder对应的数据，触发 (OnBindViewHolder())时调用
    void onBindCustomMessageViewHolder(
            Context context,
            MyMessage message,
            MyMsgListWidgetAdapter.MsgHolderBase holder,
            int position,
            MyMsgListWidgetAdapter.MessageActionListener messageActionListener
    );


}
