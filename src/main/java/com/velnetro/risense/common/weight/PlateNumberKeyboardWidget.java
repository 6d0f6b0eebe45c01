/*
 * A custom licence-plate keyboard built as a FlowLayout of generated keys. It shows either the
 * province-abbreviation set or the letter-and-digit set, depending on whether setShowProvince or
 * setShowNumbers was called last, and the province set is shown first at construction. Each key
 * carries its text as a tag, and one shared click listener turns taps into OnWidgetEventListener
 * callbacks. Rebuilding the keys goes through updateContent, which also asks the flow layout to
 * arrange them by screen width.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;

import app.frame.util.WindowAlphaUtil;

/**
 * 车牌键盘
 */
public class PlateNumberKeyboardWidget extends LinearLayout {

    /**
     * Both key arrays hold 39 entries. Empty strings become blank keys that ignore taps, and "删除"
     * becomes the delete key.
     */
    private static final String stringProvinces[] = new String[]{
            "京", "津", "冀", "鲁", "晋", "蒙",
            "辽", "吉", "黑",
            "沪", "苏", "浙", "皖", "闽", "赣", "豫",
            "鄂", "湘", "粤", "桂", "渝",
            "川", "贵", "云", "藏",
            "陕", "甘", "青", "琼", "新", "宁", "", "", "","","","","",
             "删除"
    };

    private static final String stringPlateNumbers[] = new String[]{
            "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "0",
            "Q", "W", "E", "R", "T", "Y", "U", "P",
            "港", "澳", "A", "S", "D", "F", "G", "H", "J", "K", "L", "学",
            "Z", "X", "C", "V", "B","N","M", "", "删除"
    };

    private FlowLayout plate_number_keyboard_flow_layout;
    private Context mContext;
    private int mMargin = 10;
    private OnWidgetEventListener mListener;
    /**
     * One listener is used by every key. The tag, not the displayed text, decides the action.
     */
    private View.OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                String text = (String) v.getTag();
                // Blank keys have the tag "", so the empty case silently swallows their taps.
                switch (text) {
                    case "删除":
                        if (mListener != null)
                            mListener.onPlateNumberDeleteClicked();
                        break;
                    case "":
                        break;
                    default:
                        if (mListener != null)
                            mListener.onPlateNumberClicked(text);
                        break;
                }
            } catch (Exception e) {
                // A missing or non-String tag ends up here instead of crashing the click.
                e.printStackTrace();
            }
        }
    };
    private boolean isInitFinished = false;

    public PlateNumberKeyboardWidget(Context context) {
        super(context);
        init(context);
    }

    public PlateNumberKeyboardWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlateNumberKeyboardWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // 创建流式布局
        plate_number_keyboard_flow_layout = new FlowLayout(context);
        plate_number_keyboard_flow_layout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        int padding = WindowAlphaUtil.dp2px(mContext, 5);
        int paddingV = WindowAlphaUtil.dp2px(mContext, 3);
        plate_number_keyboard_flow_layout.setPadding(padding, paddingV, padding, paddingV);
        addView(plate_number_keyboard_flow_layout);
        // Replaces the 10 px default with 3 dp before any keys are built, so every key gets the
        // scaled margin.
        mMargin = WindowAlphaUtil.dp2px(mContext, 3);
        setShowProvince();
    }

    private void updateContent(String[] texts) {
        // The old keys are removed first, so switching between the province and number sets never
        // stacks keys.
        plate_number_keyboard_flow_layout.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            // The delete entry is drawn as an icon, but it keeps the same tag so the shared
            // listener can recognise it.
            if (texts[i].equals("删除")) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.carnumberdelete);
                imageView.setBackgroundResource(R.drawable.item_keyboarddelete);
                imageView.setTag("删除");
                imageView.setOnClickListener(mOnClickListener);

                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, mMargin, 0, mMargin);
                plate_number_keyboard_flow_layout.addView(imageView, layoutParams);
                continue;
            }
            TextView textView = new TextView(mContext);
            textView.setText(texts[i]);
            textView.setTag(texts[i]);
            textView.setOnClickListener(mOnClickListener);
            textView.setTextColor(Color.parseColor("#333333"));
            // Blank keys get no key background, so they show as gaps in the grid.
            if (!TextUtils.isEmpty(texts[i])) {
                textView.setBackgroundResource(R.drawable.item_keyboard);
            }
            textView.setGravity(Gravity.CENTER);
            LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(0, mMargin, 0, mMargin);
            plate_number_keyboard_flow_layout.addView(textView, layoutParams2);
        }

        // 按屏幕宽度排列按键
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int heightDimenSize = (int) mContext.getResources().getDimension(R.dimen.car_numberhei);
        // Only the first update that runs while the widget is visible calls
        // relayoutToAlignByParams. Every other update, including ones made while hidden, calls
        // alignByParams with the same screen width, 12 and key height.
        if (!isInitFinished && getVisibility() == VISIBLE) {
            isInitFinished = true;
            plate_number_keyboard_flow_layout.relayoutToAlignByParams(screenWidth, 12, heightDimenSize);
        } else {
            plate_number_keyboard_flow_layout.alignByParams(screenWidth, 12, heightDimenSize);
        }
    }

    public void setOnWidgetEventCallback(OnWidgetEventListener listener) {
        mListener = listener;
    }

    public void setShowNumbers() {
        updateContent(stringPlateNumbers);
    }

    public void setShowProvince() {
        updateContent(stringProvinces);
    }

    public interface OnWidgetEventListener {
        void onPlateNumberClicked(String number);

        void onPlateNumberDeleteClicked();
    }
}
