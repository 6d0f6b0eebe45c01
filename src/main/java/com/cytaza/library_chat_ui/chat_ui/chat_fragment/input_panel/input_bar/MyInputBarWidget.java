/*
 * Shows the chat input bar and turns its taps and touches into InputBarListener callbacks. The
 * type button switches between text mode and voice mode, choosing by which of the two type icons
 * is visible. A touch listener on the voice label tracks one gesture at a time with
 * audioCancelled, audioReleased and audioPressInjected, and reports press, drag and release as
 * five-boolean state calls. A text watcher swaps the more and send buttons as the field empties or
 * fills, and insertText and sendBackspace let the emoji page edit the field.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_bar;

import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager;

/**
 * 输入栏组件，负责文本输入、语音按钮切换以及表情触发。
 */
public class MyInputBarWidget extends RelativeLayout {

    /**
     * 输入栏回调定义，向聊天界面抛出触摸与按钮事件。
     */
    public interface InputBarListener {

        void onTextInputRequested(EditText editText);

        void onInputTouched(EditText editText);

        boolean onSendText(Editable editable);

        void onAudioTouchStateChanged(boolean startRecording, boolean audioMessage, boolean endRecording, boolean cancel, boolean click);

        void onAudioToggleRequested(View editText);

        void onEmojiClicked();

        void onMoreClicked();
    }


    /**
     * 输入区域主容器。
     */
    private View inputContainer;
    /**
     * 类型切换容器。
     */
    private View typeContainer;
    /**
     * 音频输入模式按钮。
     */
    private View audioTypeIcon;
    /**
     * 文本输入模式按钮。
     */
    private View textTypeIcon;
    /**
     * 语音输入容器。
     */
    private View audioInputContainer;
    /**
     * 语音输入文本标签。
     */
    private View audioInputText;
    /**
     * 文字输入框。
     */
    private EditText inputEditText;
    /**
     * 表情按钮。
     */
    private ImageView emojiIcon;
    /**
     * 发送容器。
     */
    private View sendContainer;
    /**
     * 更多按钮。
     */
    private ImageView moreIcon;
    /**
     * 发送按钮。
     */
    private View sendText;

    /**
     * 当前语音按钮是否已取消。
     */
    private boolean audioCancelled = false;
    /**
     * 当前语音按钮是否已释放。
     */
    private boolean audioReleased = false;
    /**
     * 语音按钮按下时的 Y 坐标。
     */
    private float touchDownY;
    private float touchDownX = 0;
    /**
     * Set by simulateAudioTouch and cleared on each press; it is passed as the last release
     * argument, so an injected release can be told apart.
     */
    private boolean audioPressInjected = false;

    private InputBarListener listener = null;


    public MyInputBarWidget(Context context) {
        super(context);
        initView(context);
    }

    public MyInputBarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyInputBarWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 加载输入栏布局。
     */
    private void initView(Context context) {
        // The ids looked up in onFinishInflate come from this layout.
        LayoutInflater.from(context).inflate(R.layout.my_input_bar_widget, this, true);
    }

    /**
     * 显示文本输入区域。
     */
    private void showTextInput(boolean updateListener, boolean focusInput) {
        // updateListener moves focus to the field, re-applies its text and puts the cursor at the
        // end; focusInput only shows the cursor. The text-mode views are shown in every case.
        audioTypeIcon.setVisibility(VISIBLE);
        textTypeIcon.setVisibility(GONE);
        audioInputContainer.setVisibility(GONE);
        inputEditText.setVisibility(VISIBLE);

        if (updateListener) {
            inputContainer.clearFocus();
            inputEditText.requestFocus();
            // Setting the same text runs the text watcher again, so the more and send buttons
            // match the current content.
            inputEditText.setText(inputEditText.getText());
            inputEditText.setSelection(inputEditText.getText().length()); // 设置光标位置
        }
        if (focusInput) {
            inputEditText.setCursorVisible(true);
        }
        emojiIcon.setVisibility(VISIBLE);
    }

    public EditText getInputBarEditText() {
        return inputEditText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputContainer = findViewById(R.id.input_bar_container);
        typeContainer = findViewById(R.id.input_bar_type_container);
        audioTypeIcon = findViewById(R.id.input_bar_type_audio_iv);
        textTypeIcon = findViewById(R.id.input_bar_type_text_iv);
        audioInputContainer = findViewById(R.id.input_bar_input_audio_container);
        audioInputText = findViewById(R.id.input_bar_input_audio_tv);
        inputEditText = findViewById(R.id.input_bar_input_text_et);
        emojiIcon = findViewById(R.id.input_bar_emoji_iv);
        sendContainer = findViewById(R.id.input_bar_send_container);
        moreIcon = findViewById(R.id.input_bar_more_iv);
        sendText = findViewById(R.id.input_bar_send_tv);
        // Starts the voice label on its idle text.
        setAudioRecordingLabel(false);
        typeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible audio icon means text mode is showing, so a click switches to voice;
                // send is hidden and more is shown whatever text is typed.
                if (audioTypeIcon.getVisibility() == VISIBLE) {
                    if (listener != null) {
                        listener.onAudioToggleRequested(inputContainer);
                    }
                    showAudioInput();
                    sendText.setVisibility(GONE);
                    moreIcon.setVisibility(VISIBLE);
                } else {
                    if (listener != null) {
                        listener.onTextInputRequested(inputEditText);
                    }
                    showTextInput(true, true);
                }
            }
        });
        audioInputText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press sends true in the first two positions. Moves keep the second true and set
                // the fourth when cancelled. Release sets the third and passes the cancel and
                // injected flags last.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Reset for each gesture, so flags from an earlier press or an injected
                        // release do not carry over.
                        audioCancelled = false;
                        audioReleased = false;
                        audioPressInjected = false;
                        touchDownX = event.getX();
                        touchDownY = event.getY();

                        if (listener != null) {
                            listener.onAudioTouchStateChanged(true, true, false, false, false);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 上滑超过两倍触摸阈值视为取消
                        if (touchDownY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2) {
                            // Example: with a scaled slop of 8 px, a finger moving from y=100 to
                            // y=83 rises 17 px, which is over 16, and cancels; moving back under
                            // the threshold clears the cancel.
                            audioCancelled = true;

                            if (listener != null) {
                                // Moves after a release are not reported, since audioReleased
                                // stays true until the next press.
                                if (!audioReleased) {
                                    listener.onAudioTouchStateChanged(false, true, false, true, false);
                                }
                            }
                        } else {
                            audioCancelled = false;

                            if (listener != null) {
                                if (!audioReleased) {
                                    listener.onAudioTouchStateChanged(false, true, false, false, false);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A system cancel is forced to count as cancelled and then falls through
                        // into the release handling.
                        audioCancelled = true;
                    case MotionEvent.ACTION_UP:

                        if (listener != null) {
                            // Only the first release is reported; any later real or injected
                            // release in the same gesture is dropped.
                            if (!audioReleased) {
                                listener.onAudioTouchStateChanged(false, false, true, audioCancelled, audioPressInjected);
                            }
                        }
                        audioReleased = true;
                        break;
                }
                // Consuming every event keeps the move and up events coming to this view.
                return true;
            }
        });
        inputEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.onInputTouched(inputEditText);
                }
                // Returning false lets the field still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows more and otherwise shows send; this also runs when send
                // clears the field.
                if (TextUtils.isEmpty(s)) {
                    moreIcon.setVisibility(VISIBLE);
                    sendText.setVisibility(GONE);
                } else {
                    moreIcon.setVisibility(GONE);
                    sendText.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emojiIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener nothing happens, not even the switch to text mode.
                if (listener != null) {
                    showTextInput(false, true);
                    listener.onEmojiClicked();
                }
            }
        });
        moreIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows text mode without moving focus or showing the cursor, then lets the host
                // open the actions page.
                showTextInput(false, false);
                if (listener != null) {
                    listener.onMoreClicked();
                }
            }
        });
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable s = inputEditText.getText();
                // The field is cleared only when the host accepts the text; clearing fires the
                // watcher, which brings back the more button.
                if (listener != null && listener.onSendText(s)) {
                    showTextInput(false, true);
                    inputEditText.setText("");
                }
            }
        });
    }

    /**
     * 将表情文本插入当前光标位置。
     */
    public void insertText(String emoji) {
        // Splits the text at the selection end and inserts there; for example, "abcd" with the
        // cursor at 2 plus "X" gives "abXcd" with the cursor at 3. A selected range is kept, not
        // replaced.
        int i = inputEditText.getText().length();
        int i2 = inputEditText.getSelectionEnd();
        final String s1 = inputEditText.getText().subSequence(0, i2).toString();
        final String s2;
        if (i2 >= i) {
            s2 = "";
        } else {
            s2 = inputEditText.getText().subSequence(i2, i).toString();
        }
        final String s = s1 + emoji + s2;
        // The joined string goes through EmojiManager to the field, and the cursor is then placed
        // just after the inserted text.
        EmojiManager.setEmojiText(getContext(), inputEditText, s);
        inputEditText.setSelection(i2 + emoji.length());
    }

    /**
     * 模拟发出退格按键事件。
     */
    public void sendBackspace() {
        // Feeds a down/up pair of delete keys straight to the field's key handlers, so deletion
        // follows the field's own delete-key handling at the cursor.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent eventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        inputEditText.onKeyUp(KeyEvent.KEYCODE_DEL, eventUp);
    }

    public void setOnWidgetEventCallback(InputBarListener inputBarCallback) {
        this.listener = inputBarCallback;
    }

    public void setMoreIconState(boolean open, boolean requestFocus) {
        if (open) {
            moreIcon.setImageResource(R.drawable.icon_gb_dh);
        } else {
            moreIcon.setImageResource(R.drawable.icon_zk);
        }
    }

    /**
     * 切换语音按钮的标签文本。
     */
    public void setAudioRecordingLabel(boolean start) {
        if (start) {
            ((TextView) audioInputText).setText(R.string.record_audio_end);
        } else {
            ((TextView) audioInputText).setText(R.string.record_audio);
        }
    }

    /**
     * 以编程方式向语音按钮派发一次抬起事件。
     */
    public void simulateAudioTouch() {
        // The flag is set before dispatch so the release callback reports it. The up event at
        // (0,0) goes through the same touch listener as a finger, and reports nothing if that
        // gesture was already released.
        audioPressInjected = true;
        setAudioRecordingLabel(false);
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(
                downTime,
                eventTime,
                MotionEvent.ACTION_UP,
                0,
                0,
                0
        );

        audioInputText.dispatchTouchEvent(event);
    }


    public void focusTextInput() {
        showTextInput(true, true);
    }

    /**
     * 展示音频输入模式。
     */
    public void showAudioInput() {
        // Focus moves from the field, which is now hidden, to the container.
        audioTypeIcon.setVisibility(GONE);
        textTypeIcon.setVisibility(VISIBLE);
        audioInputContainer.setVisibility(VISIBLE);
        inputEditText.clearFocus();
        inputEditText.setVisibility(GONE);
        emojiIcon.setVisibility(GONE);

        inputContainer.requestFocus();
    }
}
