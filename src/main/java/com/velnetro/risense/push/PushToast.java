/*
 * Shows a custom toast-style view with a push message's title and description, and reports taps
 * through ToastClickListener. show inflates push_layout_toast and wires its click area to the
 * listener. It then sizes the background to the full screen width and 115dp high, and passes the
 * view to T.show.
 */
package com.velnetro.risense.push;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.repertory.db.MessageItem;

public class PushToast {
    private ToastClickListener clickListener;
    private MessageItem message;
    private Context context;

    /**
     * An Application context is kept as is; any other context is swapped for its application
     * context, so the object holds no Activity.
     */
    public PushToast(Context mContext) {
        if (mContext instanceof Application){
            context = mContext;
        } else {
            context = mContext.getApplicationContext();
        }
    }

    /**
     * dp转像素
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 115dp gives
        // 172.5, which becomes 173.
        return (int) (dp * scale + 0.5f);
    }

    public void show(final MessageItem message, final ToastClickListener clickListener) {
        // A null message shows nothing and leaves the earlier message and listener fields
        // unchanged.
        if (message == null) {
            return;
        }

        // The click handler uses the message and listener passed to this call, so a later show()
        // does not change what clicks on an earlier view report.
        this.message = message;
        this.clickListener = clickListener;

        View view = LayoutInflater.from(context).inflate(R.layout.push_layout_toast, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        LinearLayout llBackground = (LinearLayout) view.findViewById(R.id.push_toast_ly);

        tvTitle.setText(message.getTitle());
        tvContent.setText(message.getDescribe());

        view.findViewById(R.id.push_toast_event_ly).setOnClickListener(new View.OnClickListener() {
       @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onMessageClick(message);
                }
            }
        });

       //获取手机屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics exists from API 17 and includes the system bars. Older versions fall back
        // to getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
       //自定义View宽高（高度单位dp）
        llBackground.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels, dpToPx(context, 115)));

        T.show(view);
    }

    /**
     * 推送点击回调
     */
    public interface ToastClickListener {
        /**
         * Receives the exact MessageItem shown in the tapped view.
         */
        void onMessageClick(MessageItem message);
    }
}
