/*
 * Shows chat history records for the target given in the intent (uid, type and name), one page at
 * a time, as fetched by the ConversationRecordWorker. The two buttons change page and fetch again,
 * and each answer arrives in getMsgRecordByUidResult. That method clears the list and turns each
 * record into a Rong Message wrapped in a UIMessage, picking the content class from the record's
 * object name. page and isHaveLast are shared between the buttons and the result handler: the
 * older-page button moves only after a full page has been received.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.frame.SFrame;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.contract.ConversationRecordContact;
import com.velnetro.risense.executer.ConversationRecordWorker;
import com.velnetro.risense.packet.user.dto.MessageRecordDto;
import com.velnetro.risense.packet.user.response.chat.GetMsgRecordResponse;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConversationRecordActivity extends BaseActivity<ConversationRecordWorker> implements ConversationRecordContact.ConversationRecordPresenter {

    /**
     * Target id from the "uid" extra; -1 when the extra is absent.
     */
    private Long storeId;
    private String name;
    private int type;
    /**
     * Page index starting at 1. con_last moves it up, and con_next moves it down but never below
     * 1.
     */
    private int page = 1;
    private int PAGE_SIZE = 10;

    /**
     * Set to true when the last non-empty response held at least 10 records, meaning another page
     * may exist.
     */
    private boolean isHaveLast = false;

    private ListView conversation_record_lv;
    private MessageListAdapter messageListAdapter;
    private Button con_last, con_next;

    @Override
    protected ConversationRecordWorker initExecutor() {
        return new ConversationRecordWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_conversation_record;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        storeId = intent.getLongExtra("uid", -1);
        name = intent.getStringExtra("name");
        type = intent.getIntExtra("type", -1);
        // A missing uid only shows a tip; init still goes on and loads with -1.
        if (storeId == -1){
            showTip("出现错误");
        }
        initView();
        loadData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(name + "的聊天记录");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);

        conversation_record_lv = (ListView) findViewById(R.id.conversation_record_lv);
        con_last = (Button) findViewById(R.id.con_last);
        con_next = (Button) findViewById(R.id.con_next);

        messageListAdapter = new MessageListAdapter(this);
        conversation_record_lv.setAdapter(messageListAdapter);

        con_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Another page is requested only after a full page. For example, 10 records on
                // page 1 allow page 2 to be fetched, while 7 records do not.
                if (isHaveLast) {
                    page++;
                    executer.getMsgRecordByUid(type, storeId, page, PAGE_SIZE);
                }else{
                   showTip("没有更多消息了");
                }
            }
        });

        con_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 is the lower bound, so no request is made from it.
                if (page == 1) {
                    showTip("已经是最新一页了");
                } else {
                    page--;
                    executer.getMsgRecordByUid(type, storeId, page, PAGE_SIZE);
                }
            }
        });
    }

    private void loadData() {
        executer.getMsgRecordByUid(type, storeId, page, PAGE_SIZE);
    }

    @Override
    public void getMsgRecordByUidResult(boolean isok, String msg, GetMsgRecordResponse res) {
        if (isok) {
            // The list is cleared only on success, so after a failed request the previous records
            // are kept.
            messageListAdapter.clear();
            List<MessageRecordDto> messageList = res.getResList();
            // A null or empty record list leaves isHaveLast at its previous value.
            if (messageList != null && messageList.size() != 0) {
                if (messageList.size() < 10) {
                    isHaveLast = false;
                } else {
                    isHaveLast = true;
                }
                // Records are added from last to first, so the list shows them in the reverse of
                // the response order.
                for (int i = messageList.size() - 1; i >= 0; i--) {
                    final MessageRecordDto cBean = messageList.get(i);

                    Message message = new Message();
                    message.setReceivedStatus(new Message.ReceivedStatus(1));
                    message.setMessageId((int) System.currentTimeMillis());
                    message.setSentStatus(Message.SentStatus.READ);
                    // The content JSON is first parsed into ContentBean only to read the sender's
                    // name, which becomes the sender user id.
                    final ContentBean bean = SFrame.getGson().fromJson(cBean.getContent(), ContentBean.class);
                    if (bean.getUser() != null) {
                        message.setSenderUserId(bean.getUser().getName());
                    }
                    message.setTargetId(cBean.getToUserId());
                    message.setUId(cBean.getMsgUID());
                    // Every record is built as a received group message, whatever the type extra
                    // says.
                    message.setConversationType(Conversation.ConversationType.GROUP);
                    message.setMessageDirection(Message.MessageDirection.RECEIVE);


                    TextMessage recordTextMessage;
                    ImageMessage recordImgMessage;
                    VoiceMessage recordVoicMessage;
                    FileMessage recordFileMessage;
                    // The object name decides which Rong message class the same content JSON is
                    // parsed into. Any other name leaves the message without content.
                    switch (cBean.getObjectName()) {
                        case "RC:TxtMsg":
                            //文字消息
                            recordTextMessage = SFrame.getGson().fromJson(cBean.getContent(), TextMessage.class);
                            message.setContent(recordTextMessage);
                            break;
                        case "RC:ImgMsg":
                            //图片消息
                            recordImgMessage = SFrame.getGson().fromJson(cBean.getContent(), ImageMessage.class);
                            message.setContent(recordImgMessage);
                            break;
                        case "RC:VcMsg":
                            //语音消息
                            recordVoicMessage = SFrame.getGson().fromJson(cBean.getContent(), VoiceMessage.class);
                            message.setContent(recordVoicMessage);
                            break;
                        case "RC:FileMsg":
                            //文件消息
                            recordFileMessage = SFrame.getGson().fromJson(cBean.getContent(), FileMessage.class);
                            message.setContent(recordFileMessage);
                            break;
                        default:
                            break;
                    }

                    // A record whose msgTime does not parse in this pattern is skipped and not
                    // shown.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = simpleDateFormat.parse(cBean.getMsgTime());
                        UIMessage uiMessage = UIMessage.obtain(message);
                        uiMessage.setProgress(100);
                        uiMessage.setReceivedTime(date.getTime());
                        // Sent time and received time both come from the record's msgTime.
                        uiMessage.setSentTime(date.getTime());
                        uiMessage.setSentStatus(Message.SentStatus.READ);
                        messageListAdapter.add(uiMessage);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                messageListAdapter.notifyDataSetChanged();
            }
        } else {
            showTip(msg);
        }
    }

    /**
     * Gson target for a record's content JSON. Only user.name is read in this file.
     */
    public static class ContentBean {
        private String content;

        private UserBean user;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            private String id;
            private String name;
            private String portrait;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
