/*
 * Coordinates a chat input area made of an input bar above an expandable body that holds emoji and
 * action pages, sized to match the soft keyboard. Bar events arrive through the InputBarListener
 * set in onFinishInflate. That listener changes the body's visibility and height and the content
 * view's height and weight, then forwards each event to the InputPanelListener set by the host.
 * The keyboard height from SoftKeyboardWatcher becomes panelHeight, and is written to
 * SharedPreferences while none is stored, so a later instance starts from it. Many layout steps
 * are posted 200 ms later on the main looper, so they land after the keyboard change has begun.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_bar.MyInputBarWidget;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputAction;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.MyInputBodyWidget;
import com.cytaza.library_chat_ui.util.ScreenUtils2;
import com.cytaza.library_chat_ui.util.SoftKeyboardWatcher;

import java.util.List;

/**
 * 输入面板组件，支持键盘监听、语音录制、表情选择和扩展面板切换。
 */
public class MyInputPanelWidget extends LinearLayout {

    /**
     * 输入面板回调接口，统一处理输入面板与键盘的交互。
     */
    public interface InputPanelListener {

        void onTextInputRequested(EditText editText);

        void onInputTouched(EditText editText);

        boolean onSendText(Editable editable);

        void onAudioTouchStateChanged(boolean startRecording, boolean audioMessage, boolean endRecording, boolean cancel, boolean click);

        void onAudioToggleRequested(View editText);

        void onInputActionSelected(InputAction action);

        void onEmojiClicked();

        void onMoreClicked();

        void onSendMessage(View editText);

        void onBackPressedWithKeyboard(View editText);

        void onPanelHidden(boolean animate, boolean fromMoreButton);

        void onScreenYChanged(int screenY);
    }


    private MyInputBarWidget inputBar;
    private MyInputBodyWidget inputBody;
    private View contentView;

    /**
     * Pixel height given to the body when it opens; it starts from the stored keyboard height or
     * 380 dp and follows the keyboard on each show.
     */
    private int panelHeight = 0;
    /**
     * Keyboard height read from preferences; while it is 0, the next keyboard height seen is
     * stored once.
     */
    private int savedInputHeight = 0;
    /**
     * Last screen Y of the bar that was reported to the listener, used to skip repeats.
     */
    private int lastScreenY = 0;
    /**
     * Set by the keyboard watcher and read by back handling and by the emoji and more paths.
     */
    private boolean keyboardVisible = false;
    private InputPanelListener listener = null;
    /**
     * Reused buffer for getLocationOnScreen, so onLayout allocates nothing on each pass.
     */
    private final int[] screenLocation = new int[2];


    public MyInputPanelWidget(Context context) {
        super(context);
        initView(context);
    }

    public MyInputPanelWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyInputPanelWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 保存软键盘高度到本地，供下次展开面板时复用。
     */
    private void saveInputHeight(Context context, int i) {
        // Uses commit, so the write finishes before this returns; a failure is only printed, and
        // the in-memory height stays as it is.
        try {
            SharedPreferences sp = context.getSharedPreferences("softInputHeight", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putInt("inputHeight", i);
            e.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延时恢复布局。
     */
    private void restoreLayoutDelayed() {
        // Both calls below pass false, and each posts one more 200 ms step, so the weight and
        // wrap-content sizes take effect about 400 ms after this call.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setContentExpanded(false);
                setBodyExpanded(false);
            }
        }, 200L);
    }

    /**
     * 调整内容区域高度展示模式。
     */
    private void setContentExpanded(boolean expanded) {
        // Only true changes anything now: the content wraps and takes leftover space with weight
        // 1. False schedules the true case 200 ms later.
        if (expanded) {
            // -2 is LayoutParams.WRAP_CONTENT.
            contentView.getLayoutParams().height = -2;
            ((LayoutParams) contentView.getLayoutParams()).weight = 1.0F;
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setContentExpanded(true);
                }
            }, 200L);
        }
    }

    /**
     * 调整输入面板主体高度展示模式。
     */
    private void setBodyExpanded(boolean expanded) {
        // True sets the body to wrap its content and refreshes it; false schedules that same step
        // 200 ms later and shrinks nothing now.
        if (expanded) {
            inputBody.getLayoutParams().height = -2;
            inputBody.refresh();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBodyExpanded(true);
                }
            }, 200L);
        }
    }

    /**
     * 初始化布局与默认高度。
     */
    private void initView(Context context) {
        // Inflating adds the bar and body children that onFinishInflate looks up; a stored height
        // of 0, or a failed read, leaves panelHeight at 380 dp.
        LayoutInflater.from(context).inflate(R.layout.my_input_panel_widget, this, true);
        try {
            SharedPreferences sp = context.getSharedPreferences("softInputHeight", Context.MODE_PRIVATE);
            savedInputHeight = sp.getInt("inputHeight", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (savedInputHeight == 0) {
            panelHeight = ScreenUtils2.dp2px(context, 380.0F);
        } else {
            panelHeight = savedInputHeight;
        }
    }

    /**
     * 固定内容区域高度，或延时固定。
     */
    private void setContentFixed(boolean fixed) {
        // True pins the content view at its current pixel height with weight 0, so a body shown
        // below does not resize it; for example, 1200 px stays 1200 px. False only schedules this
        // after 200 ms.
        if (fixed) {
            contentView.getLayoutParams().height = contentView.getHeight();
            ((LayoutParams) contentView.getLayoutParams()).weight = 0;
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setContentFixed(true);
                }
            }, 200L);
        }
    }

    /**
     * 设置输入面板主体的高度。
     */
    private void setBodyHeight(boolean immediate) {
        // True gives the body exactly panelHeight pixels and refreshes it; false defers that by
        // 200 ms.
        if (immediate) {
            inputBody.getLayoutParams().height = panelHeight;
            inputBody.refresh();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    setBodyHeight(true);
                }
            }, 200L);
        }
    }

    /**
     * Resets the more icon to its closed image and reports to the host; it does not change the
     * body's visibility.
     */
    private void hideInputPanel(boolean animate, boolean fromMoreButton) {
        inputBar.setMoreIconState(false, false);
        if (listener != null) {
            listener.onPanelHidden(animate, fromMoreButton);
        }
    }

    /**
     * 切换到文本输入时收起输入面板主体。
     */
    private void toggleInputBody(EditText editText) {
        // If the body is open, the content is frozen at its height, and 200 ms later the body is
        // hidden and both views return to wrap and weight, so the chat area keeps its size during
        // the switch. Otherwise only the delayed restore runs.
        hideInputPanel(false, false);
        if (panelHeight > 0) {
            if (inputBody.getVisibility() == VISIBLE) {
                setContentFixed(true);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputBody.setVisibility(GONE);
                        setContentExpanded(true);
                        setBodyExpanded(true);
                    }
                }, 200);
            } else {
                restoreLayoutDelayed();
            }
            // Runs right away, before the delayed hide, so the body keeps panelHeight until it
            // goes.
            setBodyHeight(true);
        } else {
            // With no known height there is no size to hold, so the body is just hidden.
            inputBody.setVisibility(GONE);
        }
    }

    public void forwardPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        inputBody.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setRecordingState(boolean recording) {
        inputBar.setAudioRecordingLabel(recording);
    }

    /**
     * Ends a recording from code by having the bar dispatch a synthetic release on the voice
     * button.
     */
    public void simulateAudioTouch() {
        inputBar.simulateAudioTouch();
    }

    /**
     * Puts the bar into focused text mode and collapses the body, then hands the edit field to the
     * host.
     */
    public void onSendMessage() {
        inputBar.focusTextInput();
        toggleInputBody(inputBar.getInputBarEditText());
        if (listener != null) {
            listener.onSendMessage(inputBar.getInputBarEditText());
        }
    }

    /**
     * 监听键盘变化，记录键盘高度。
     */
    public void bindKeyboardListener(View content, View container) {
        // contentView is assigned only here, so this must be called before any path that fixes or
        // expands the content area.
        contentView = container;
        new SoftKeyboardWatcher().watch(content, new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean keyboardShowing, int keeboardHeight, int kewboardY) {
                keyboardVisible = keyboardShowing;
                // panelHeight follows every keyboard show, but only the first height seen while
                // none is stored is saved; hide events leave the height as it is.
                if (keyboardShowing) {
                    panelHeight = keeboardHeight;
                    if (savedInputHeight == 0) {
                        savedInputHeight = panelHeight;
                        saveInputHeight(getContext(), panelHeight);
                    }
                }
            }
        });
    }

    public EditText getInputBarEditText() {
        return inputBar.getInputBarEditText();
    }

    /**
     * Measured height, so it reads 0 until the bar has gone through a measure pass.
     */
    public int getInputBarHeight() {
        return inputBar.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These children come from the layout that the constructor inflated into this view.
        inputBar = findViewById(R.id.input_panel_bar_widget);
        inputBody = findViewById(R.id.input_panel_body_widget);
        inputBar.setOnWidgetEventCallback(new MyInputBarWidget.InputBarListener() {
            @Override
            public void onTextInputRequested(EditText e) {
                // For text mode, the body is sized to panelHeight and hidden, then the layout
                // restore runs about 400 ms later.
                hideInputPanel(false, false);
                if (panelHeight > 0) {
                    setBodyHeight(true);
                }
                inputBody.setVisibility(GONE);
                if (listener != null) {
                    listener.onTextInputRequested(e);
                }
                restoreLayoutDelayed();
            }

            @Override
            public void onInputTouched(EditText e) {
                toggleInputBody(e);
                if (listener != null) {
                    listener.onInputTouched(e);
                }
            }

            @Override
            public boolean onSendText(Editable s) {
                if (listener != null) {
                    return listener.onSendText(s);
                }
                return false;
            }

            @Override
            public void onAudioTouchStateChanged(boolean down, boolean click, boolean up, boolean cancel, boolean simulate) {
                if (listener != null) {
                    listener.onAudioTouchStateChanged(down, click, up, cancel, simulate);
                }
            }

            @Override
            public void onAudioToggleRequested(View v) {
                // Voice mode uses neither keyboard nor body, so weight and wrap sizes are restored
                // at once and the body is hidden.
                hideInputPanel(false, false);
                if (panelHeight > 0) {
                    setContentExpanded(true);
                    setBodyExpanded(true);
                }
                inputBody.setVisibility(GONE);
                if (listener != null) {
                    listener.onAudioToggleRequested(v);
                }
            }

            @Override
            public void onEmojiClicked() {
                // Reports fromMoreButton as true. The content is frozen when the body or the
                // keyboard is already taking space; && binds tighter than ||, so the keyboard
                // check counts only when a listener is set. The final setContentExpanded(false)
                // gives the content its weight back 200 ms later.
                hideInputPanel(false, true);
                if (panelHeight > 0) {
                    setBodyHeight(true);
                    if (inputBody.getVisibility() == VISIBLE || listener != null && keyboardVisible) {
                        setContentFixed(true);
                    }
                }
                inputBody.setVisibility(VISIBLE);
                inputBody.showEmojis();
                if (listener != null) {
                    listener.onEmojiClicked();
                }
                setContentExpanded(false);
            }

            @Override
            public void onMoreClicked() {
                // isBodyVisible is true only for the actions page, so a second tap closes it the
                // same way a touch on the field does, while a tap with the emoji page open
                // switches to actions.
                if (isBodyVisible()) {
                    hideInputPanel(false, false);
                    onInputTouched(inputBar.getInputBarEditText());
                } else {
                    if (panelHeight > 0) {
                        setBodyHeight(true);
                        if (inputBody.getVisibility() == VISIBLE || listener != null && keyboardVisible) {
                            setContentFixed(true);
                        }
                    }
                    inputBody.setVisibility(VISIBLE);
                    inputBody.showActions();
                    if (listener != null) {
                        listener.onMoreClicked();
                    }
                    setContentExpanded(false);
                    // The more icon shows its open image while the actions page is shown.
                    inputBar.setMoreIconState(true, false);
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reports the bar's screen Y after a layout in which it moved. lastScreenY is updated only
        // when a listener exists, so a move made before setOnWidgetEventCallback is reported on
        // the next layout.
        super.onLayout(changed, l, t, r, b);
        inputBar.getLocationOnScreen(screenLocation);
        if (lastScreenY != screenLocation[1]) {
            if (listener != null) {
                lastScreenY = screenLocation[1];
                listener.onScreenYChanged(lastScreenY);
            }
        }
    }

    public boolean isBodyVisible() {
        // An open emoji page counts as not visible here, even though the body is shown.
        return inputBody.getVisibility() == VISIBLE && inputBody.isActionsVisible();
    }

    public void setInputActions(List<InputAction> actions) {
        // Emoji text and delete taps from the body edit the bar's field directly; action picks go
        // to the host.
        inputBody.setActions(actions, new MyInputBodyWidget.InputBodyCallback() {

            @Override
            public void onTextInserted(String text) {
                inputBar.insertText(text);
            }

            @Override
            public void onDeleteClicked() {
                inputBar.sendBackspace();
            }

            @Override
            public void onActionSelected(InputAction action) {
                if (listener != null) {
                    listener.onInputActionSelected(action);
                }
            }
        });
    }

    public void setOnWidgetEventCallback(InputPanelListener listener) {
        this.listener = listener;
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        inputBody.dispatchActivityResult(requestCode, resultCode, data);
    }

    public boolean handleBackPressed() {
        // Returns true when the press is used. It first closes an open body and restores the
        // layout at once; failing that, it lets the host handle a showing keyboard. False leaves
        // back handling to the caller.
        if (inputBody.getVisibility() == VISIBLE) {
            inputBody.setVisibility(GONE);
            setBodyExpanded(true);
            setContentExpanded(true);
            return true;
        } else if (listener != null && keyboardVisible) {
            listener.onBackPressedWithKeyboard(inputBar);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 收起底部扩展面板并恢复状态。
     */
    public void collapseInputPanel() {
        // Hides the body now, restores the layout about 400 ms later, resets the more icon and
        // notifies the host.
        inputBody.setVisibility(GONE);
        restoreLayoutDelayed();
        hideInputPanel(false, false);
    }
}
