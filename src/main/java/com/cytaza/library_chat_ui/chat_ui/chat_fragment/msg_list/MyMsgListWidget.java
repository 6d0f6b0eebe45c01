/*
 * Hosts a chat message list: a RecyclerView laid out bottom-up with the newest message at position
 * 0, plus a loading spinner. Once onFinishInflate has wired the adapter and listeners, setting the
 * event callback starts the first load. The host answers loadMessages through a
 * MessagesLoadedCallback, and onMessagesLoaded either replaces the list or appends an older page.
 * Scrolling to the oldest end while idle asks for the next page, with the spinner's visibility
 * blocking overlapping requests. Adapter actions and list touches are forwarded to the single
 * MsgListEventCallback.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_ui.R;

import java.util.List;

/**
 * des: 消息列表小部件
 */
public class MyMsgListWidget extends RelativeLayout {
    private static final String TAG = MyMsgListWidget.class.getSimpleName();
    private RecyclerView recyclerView;
    private MyMsgListWidgetAdapter adapter = null;
    private ProgressBar loadingProgressBar; // 加载中
    /**
     * Stays null until setOnWidgetEventCallback is called; while it is null, no loads are
     * requested and no actions or touches are forwarded.
     */
    private MsgListEventCallback eventCallback = null;

    public MyMsgListWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates the child layout into this widget; the child views are looked up later in
        // onFinishInflate, so the adapter exists only after that has run.
        initView(context);
    }

    public MyMsgListWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public MyMsgListWidget(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true adds the layout's views directly under this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.my_msg_list_widget, this, true);
    }


    public interface MsgListEventCallback {
        /*
         *加载消息
         * */
        void loadMessages(MyMessage lastMessage, MessagesLoadedCallback callback);

        /*
         * 消息点击
         * */
        void onMessageClick(MyMessage message);

        /*
         * 消息长按
         * */
        boolean onMessageLongClick(MyMessage message);

        /*
         * 消息重试
         * */
        void onMessageRetry(MyMessage message);

        /*
         * 消息状态点击
         * */
        void onMessageStatusClick(MyMessage message);

        /*
         * 头像点击
         * */
        void onAvatarClick(MyMessage message);

        /*
         * 触摸监听
         * */
        void onListTouched();

        /*
         * 消息内容点击
         * */
        void onMessageContentClick(MyMessage message, View view, Object o);
    }

    /**
     * With isInit true, the request passes the adapter's last message as the paging anchor and is
     * skipped while the spinner is visible. With false, it passes null and has neither that guard
     * nor the spinner.
     */
    public void requestMessages(boolean isInit) {
        if (this.eventCallback != null) {
            if (isInit) {
                if (this.loadingProgressBar.getVisibility() != View.VISIBLE) {
                    this.loadingProgressBar.setVisibility(View.VISIBLE);
                    // The spinner stays visible until onMessagesLoaded hides it, so it doubles as
                    // the in-flight flag; a second scroll during a pending load sends nothing.
                    this.eventCallback.loadMessages(this.adapter.getLastMessage(), new MessagesLoadedCallback() {
                        @Override
                        public void onMessagesLoaded(MyMessage endMessage, List<MyMessage> msgList) {
                            MyMsgListWidget.this.onMessagesLoaded(endMessage, msgList);
                        }
                    });
                }
            } else {
                this.eventCallback.loadMessages(null, new MessagesLoadedCallback() {
                    @Override
                    public void onMessagesLoaded(MyMessage endMessage, List<MyMessage> newMessages) {
                        MyMsgListWidget.this.onMessagesLoaded(endMessage, newMessages);
                    }
                });
            }
        }
    }

    public void setContact(String chatId, MyContact attr) {
        this.adapter.updateContact(attr);
    }


    public MyMessage addMessage(MyMessage newMessage) {
        this.adapter.addMessageToTop(newMessage);
        // Position 0 is the newest end in the reversed layout, so scrolling there keeps the new
        // message in view.
        this.recyclerView.scrollToPosition(0);
        return newMessage;
    }

    public void updateMessage(MyMessage message) {
        this.adapter.updateMessage(message);
    }


    public interface MessagesLoadedCallback {
        void onMessagesLoaded(MyMessage endMessage, List<MyMessage> newMessages);
    }

    /**
     * A non-null endMessage while items are already shown means an older page, which is added
     * without moving the scroll. Otherwise, as on a first load with a null end, the list is
     * replaced and scrolled to the newest message.
     */
    public void onMessagesLoaded(MyMessage endMessage, List<MyMessage> newMessages) {
        this.loadingProgressBar.setVisibility(View.GONE);

        if (endMessage != null && this.adapter.getItemCount() > 0) {
            this.adapter.appendMessages(newMessages);
        } else {
            this.adapter.setMessages(newMessages);

            this.scrollToLatest();
        }
    }

    public MyMessage prependMessage(MyMessage message) {
        this.adapter.moveMessageToTop(message);
        this.recyclerView.scrollToPosition(0);
        return message;
    }


    public MyMessage appendMessage(MyMessage newMessage) {
        this.adapter.addMessageToTop(newMessage);
        this.recyclerView.scrollToPosition(0);
        return newMessage;
    }

    public void refresh() {
        this.adapter.clearMessages();
        // Uses the guarded isInit path, so if a load is already pending no new request is sent.
        this.requestMessages(true);
    }

    public void scrollToLatest() {
        this.recyclerView.scrollToPosition(0);
        this.recyclerView.requestLayout();
        // repeat the scroll after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    MyMsgListWidget.this.recyclerView.scrollToPosition(0);
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200L);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.loadingProgressBar = (ProgressBar) this.findViewById(R.id.msg_list_loading_pb);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.msg_list_rv);


        // reverseLayout true puts position 0 at the bottom, so the newest message sits there and
        // the highest position, the oldest, is shown at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        // Each adapter action reaches the event callback only when one is set; the long-click
        // returns false when none is set, leaving the event unhandled.
        this.adapter = new MyMsgListWidgetAdapter(this.recyclerView, new MyMsgListWidgetAdapter.MessageActionListener() {
            @Override
            public void onStatusClick(MyMessage message) {
                if (MyMsgListWidget.this.eventCallback != null) {
                    MyMsgListWidget.this.eventCallback.onMessageClick(message);
                }
            }

            @Override
            public boolean onContentLongClick(MyMessage message) {
                if (MyMsgListWidget.this.eventCallback != null) {
                    return MyMsgListWidget.this.eventCallback.onMessageLongClick(message);
                }
                return false;
            }

            @Override
            public void onResendClick(MyMessage message) {
                if (MyMsgListWidget.this.eventCallback != null) {
                    MyMsgListWidget.this.eventCallback.onMessageRetry(message);
                }
            }

            @Override
            public void onAvatarClick(MyMessage message) {
                if (MyMsgListWidget.this.eventCallback != null) {
                    MyMsgListWidget.this.eventCallback.onMessageStatusClick(message);
                }
            }

            @Override
            public void onContentClick(MyMessage message) {
                if (MyMsgListWidget.this.eventCallback != null) {
                    MyMsgListWidget.this.eventCallback.onAvatarClick(message);
                }
            }

            @Override
            public void onCustomAction(MyMessage message, View view, Object actionData) {
                if (MyMsgListWidget.this.eventCallback != null) {
                    MyMsgListWidget.this.eventCallback.onMessageContentClick(message, view, actionData);
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        //列表的滚动监听
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int count = recyclerView.getAdapter().getItemCount();
                int lastItemPos = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // Fires when scrolling stops with the last position visible, meaning the oldest
                // message has been reached at the top. For example, with 20 items, seeing position
                // 19 triggers a load of the page before it. The childCount check skips an empty
                // list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPos == count - 1 && childCount > 0 && MyMsgListWidget.this.eventCallback != null) {
                    MyMsgListWidget.this.requestMessages(true);
                }
            }
        });
        // Returning false lets the RecyclerView still handle the touch for scrolling; only
        // ACTION_DOWN notifies the callback.
        this.recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (eventCallback != null) {
                            eventCallback.onListTouched();
                        }
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Setting the callback starts the first load, so it needs the adapter and spinner that
     * onFinishInflate creates.
     */
    public void setOnWidgetEventCallback(MsgListEventCallback eventCallback) {
        this.eventCallback = eventCallback;
        this.requestMessages(true);
    }
}
