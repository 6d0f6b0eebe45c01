/*
 * Builds a dialog pinned to the bottom of the screen from one layout. Callers show or hide its
 * headline, title, message, buttons and custom content through chainable setters that each return
 * the same dialog. The constructor runs init, which sets the content view, sizes the window and
 * wires the close icon. Every setter relies on that, because findViewById only finds views after
 * the content is set. getInstance keeps one shared dialog for the most recent Context, and button
 * listeners decide through their boolean result whether a tap also dismisses the dialog.
 */
package com.velnetro.risense.common.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.risense.R;

/**
 * 基础弹窗 提供了基础的按钮、宽度、UI等属性调整
 */
public class BaseDialog extends Dialog{

    /**
     * Used to inflate layouts, and compared by reference in getInstance to decide whether the
     * cached dialog can be reused.
     */
    protected Context context;

    /**
     * Holds the dialog created through getInstance for the most recent Context. A call with a
     * different Context creates a new dialog bound to that Context.
     */
    private static BaseDialog instance;//单例模式加载
    private RelativeLayout rl_content;
    private LinearLayout ll_dialog_background;//dialog布局的背景

    public BaseDialog(Context context) {
        super(context, R.style.style_dialog);
        this.context = context;
        init();
    }

    /**
     * Reuses the cached dialog only while the Context is the very same object, since the check is
     * !=, not equals; otherwise it builds a new one. A reused dialog keeps its earlier text,
     * visibility and listeners. The method already holds the class lock, so the inner block takes
     * that same lock again.
     */
    public static synchronized BaseDialog getInstance(Context context) {
        if (instance == null || instance.context != context) {
            synchronized (BaseDialog.class) {
                if (instance == null || instance.context != context) {
                    instance = new BaseDialog(context);
                }
            }
        }
        return instance;
    }

    private void init() {
        //初始化弹窗布局插件
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against a throwaway LinearLayout with attachToRoot false lets the root's
        // layout attributes produce LayoutParams, so getLayoutParams below returns a non-null
        // object to edit.
        View view = inflater.inflate(R.layout.dialog_base, new LinearLayout(context), false);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Integer math at 80% of the display width: on a 1080-pixel-wide display, 1080 * 8 / 10
        // gives 864.
        params.width = windowManager.getDefaultDisplay().getWidth() * 8 / 10;
        view.setLayoutParams(params);
        // Must come before any findViewById call, because the dialog only finds views once its
        // content is set.
        setContentView(view);
        //适配手机屏幕
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // setGravityBottom at the end of init overwrites this width again and also fixes the
        // height to WRAP_CONTENT.
        layoutParams.width = dm.widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        //关闭按钮
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_content = findViewById(R.id.basedialog_content);
        ll_dialog_background = findViewById(R.id.ll_dialog_background);

        //实现dialog底部显示
        setGravityBottom();

    }

    private BaseDialog setGravityBottom() {

        Window window = getWindow();
        //这句是关键
        window.setGravity(Gravity.BOTTOM);
        //设置为全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        //改变布局参数
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With the decor padding cleared above, MATCH_PARENT lets the window span the full screen
        // width, and WRAP_CONTENT keeps the height to what the layout needs.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return this;
    }

    public RelativeLayout getContent() {
        return (RelativeLayout) findViewById(R.id.basedialog_content);
    }
    /**
     * 采用HeadLine
     *
     * @return
     */
    public BaseDialog showHeadLine() {
        // rl_headline must sit inside a LinearLayout, or the LayoutParams cast throws
        // ClassCastException. Its margins are zeroed so it sits flush at the top.
        RelativeLayout headLine = (RelativeLayout) findViewById(R.id.rl_headline);
        //设置宽高与顶部的距离
        LinearLayout.LayoutParams linearParams =
                (LinearLayout.LayoutParams) headLine.getLayoutParams();
        linearParams.setMargins(0, 0, 0, 0);
        headLine.setLayoutParams(linearParams);
        headLine.setVisibility(View.VISIBLE);//设置显示
        return this;
    }

    /**
     * 自定义设置背景
     * @param color
     */
    public BaseDialog setBackground(int color) {
        // The argument goes to setBackgroundResource, so it is read as a resource id, not a packed
        // color value.
        ll_dialog_background.setBackgroundResource(color);
        return this;
    }
    /**
     * 设置关闭按钮
     *
     * @param text
     * @return
     */
    public BaseDialog setBtnClose(String text, final OnBtnClickListener onClickListener) {
        // With a null listener the icon keeps its current handler, by default the dismiss set in
        // init.
        ImageView tv = findViewById(R.id.iv_cancel);
        if(onClickListener!=null){
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener.onClick(BaseDialog.this))
                        dismiss();
                }
            });
        }
        return this;
    }
    public BaseDialog setBtnClose(OnBtnClickListener onClickListener) {
        return setBtnClose("取消", onClickListener);
    }

    /**
     * 设置确定按钮
     *
     * @param text
     * @return
     */
    public BaseDialog setBtnOk(String text, final OnBtnClickListener onClickListener) {
        // A null listener only changes the label and leaves any earlier handler attached. A
        // listener returning true dismisses the dialog after it runs, and false keeps it open.
        TextView tv = findViewById(R.id.tv_certain);
        tv.setText(text);
        if(onClickListener!=null){
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener.onClick(BaseDialog.this))
                        dismiss();
                }
            });
        }
        return this;
    }

    /**
     * 设置确定取消两个按钮时的占比
     *
     * @param rate
     */
    public void setBtnOkWidth(float rate) {
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvCertain = findViewById(R.id.tv_certain);
        TextView tvPlaceHolder = findViewById(R.id.tv_place_holder);
        // Cancel and the placeholder each get weight (1 - rate) * 10 and the OK button gets rate *
        // 20. For rate 0.5 that gives 5, 5 and 10, so OK fills half of what these three share.
        // Both side views share one LayoutParams object and are INVISIBLE, so unlike GONE they
        // still take up their space.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (1 - rate) * 10);
        tvCancel.setLayoutParams(cancelParams);
        tvCancel.setVisibility(View.INVISIBLE);
        tvPlaceHolder.setLayoutParams(cancelParams);
        tvPlaceHolder.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams certainParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, rate * 20);
        tvCertain.setLayoutParams(certainParams);
        tvCertain.setVisibility(View.VISIBLE);
    }

    public BaseDialog setBtnOk(OnBtnClickListener onClickListener) {
        return setBtnOk("确认", onClickListener);
    }

    /**
     * 设置取消按钮
     *
     * @param text
     * @return
     */
    public BaseDialog setBtnCancel(String text, final OnBtnClickListener onClickListener) {
        TextView tv = findViewById(R.id.tv_cancel);
        tv.setText(text);
        if(onClickListener!=null) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener.onClick(BaseDialog.this))
                        dismiss();
                }
            });
        }
        return this;
    }

    /**
     * GONE, unlike INVISIBLE, gives the cancel button's space back to the rest of the row.
     */
    public BaseDialog hideBtnNo() {
        TextView text = findViewById(R.id.tv_cancel);
        text.setVisibility(View.GONE);
        return this;
    }

    public BaseDialog hideBottom() {
        View bottom = findViewById(R.id.dialog_bottom_ll);
        bottom.setVisibility(View.GONE);
        return this;
    }

    public BaseDialog hideTitle() {
        TextView title = findViewById(R.id.tv_title);
        title.setVisibility(View.GONE);
        return this;
    }

    public BaseDialog setBtnCancel(OnBtnClickListener onClickListener) {
        return setBtnCancel("取消", onClickListener);
    }

    public BaseDialog setMessage(String message) {
        // Makes the message visible as its text is set; setMessageColor and setMessageSize only
        // style it and leave visibility alone.
        TextView tv = findViewById(R.id.tv_message);
        tv.setVisibility(View.VISIBLE);
        tv.setText(message);
        return this;
    }

    public BaseDialog setMessageColor(int color) {
        TextView tv = findViewById(R.id.tv_message);
        tv.setTextColor(color);
        return this;
    }

    public BaseDialog setMessageSize(float size) {
        TextView tv = findViewById(R.id.tv_message);
        tv.setTextSize(size);
        return this;
    }

    public BaseDialog setTitle(String title) {
        // The title lives in the headline, so the headline is made visible first.
        showHeadLine();
        TextView tv = findViewById(R.id.tv_title);
        tv.setText(title);
        return this;
    }

    public void setContent(int layout) {
        // Inflating with a null parent drops the layout's root attributes, so addView supplies
        // MATCH_PARENT width and WRAP_CONTENT height. Each call adds another view and leaves
        // earlier content in place.
        View contentView = LayoutInflater.from(context).inflate(layout, null);
        rl_content.setVisibility(View.VISIBLE);
        rl_content.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnBtnClickListener {
        /**
         * 点击
         * @param dialog
         * @return true-表示关闭弹出框，false-表示不关闭弹出框
         */
        boolean onClick(BaseDialog dialog);
    }

}
