/*
 * Stacks the emoji panel and the actions panel and shows one at a time through showEmojis and
 * showActions. Events from both panels funnel into a single InputBodyCallback. A chosen emoji
 * becomes onTextInserted with the emoji's tag as the text, the delete cell becomes
 * onDeleteClicked, and a chosen action becomes onActionSelected. The callback is stored only by
 * setActions, so emoji events are dropped until that method is called. Activity and permission
 * results are handed to the actions panel, which routes them to the action that asked.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager.EmojiItem;

import java.util.List;

/**
 * 消息输入区域实现， 包括自定义的表情和动作显示。
 */
public class MyInputBodyWidget extends RelativeLayout {

    private MyInputBodyEmojiWidget emojiWidget;
    private MyInputBodyActionsWidget actionsWidget;
    private InputBodyCallback callback = null;

    public MyInputBodyWidget(Context context) {
        super(context);
        init(context);
        // Created in code, so no inflater will call this to find the panels.
        onFinishInflate();
    }

    public MyInputBodyWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating the children here lets the outer inflater's later onFinishInflate call find
        // both panels.
        init(context);
    }

    public MyInputBodyWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.my_input_body_widget, this, true);
    }

    /**
     * 动作面板是否展示中
     */
    public boolean isActionsVisible() {
        return actionsWidget.getVisibility() == View.VISIBLE;
    }

    public void refresh() {
        // Both panels rebuild their pages, whichever one is showing.
        emojiWidget.refresh();
        actionsWidget.refresh();
    }

    /**
     * 把Activity结果转给动作面板
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        actionsWidget.dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * 把权限请求结果转给动作面板
     */
    public void dispatchRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        actionsWidget.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置动作事件
     */
    public void setActions(List<InputAction> actions, InputBodyCallback inputBodyCallback) {
        // This one field also serves the emoji listeners set in onFinishInflate, so setting it
        // turns on events from both panels.
        this.callback = inputBodyCallback;
        // Needs onFinishInflate to have run first, because actionsWidget is null until then.
        actionsWidget.setMyInputActions(actions);
        actionsWidget.setOnWidgetEventCallback(new MyInputBodyActionsWidget.ActionsWidgetCallback() {
            @Override
            public void onActionSelected(InputAction action) {
                if (callback != null) {
                    callback.onActionSelected(action);
                }
            }
        });
    }

    /**
     * 展示动作区域
     */
    public void showActions() {
        actionsWidget.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden panel takes no space in the layout.
        emojiWidget.setVisibility(View.GONE);
    }

    /**
     * 展示表情区域
     */
    public void showEmojis() {
        emojiWidget.setVisibility(View.VISIBLE);
        actionsWidget.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        emojiWidget = findViewById(R.id.input_body_emojis_widget);
        actionsWidget = findViewById(R.id.input_body_actions_widget);

        // The listener reads callback at event time, so a callback stored later by setActions is
        // still used.
        emojiWidget.setOnWidgetEventCallback(new MyInputBodyEmojiWidget.EmojiEventCallback() {
            @Override
            public void onEmojiSelected(EmojiItem emoji) {
                if (callback != null) {
                    callback.onTextInserted(emoji.getTag());
                }
            }

            @Override
            public void onDelete() {
                if (callback != null) {
                    callback.onDeleteClicked();
                }
            }
        });
    }

    public interface InputBodyCallback {
        void onTextInserted(String text);
        void onDeleteClicked();
        void onActionSelected(InputAction action);
    }

}
