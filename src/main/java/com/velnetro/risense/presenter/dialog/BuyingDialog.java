/*
 * Shows a waiting dialog that cannot be cancelled by the user, with a spinning icon and a
 * per-second countdown, and reports progress to a BuyingListener. onViewCreated binds the views
 * and builds a 20 s timer but does not start it, so startCountdown must be called after that. Each
 * tick lowers remainingSeconds. When the count reaches -1, the title switches to the queue message
 * and the cancel text is shown. When the timer finishes, the dialog closes unless the listener
 * reports the purchase done.
 */
package com.velnetro.risense.presenter.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velnetro.risense.R;

/**
 * 描述             请购弹窗 启动20s倒计时，秒数倒数完后提示“当前排队人数较多，可点击取消抢购”，倒计时结束后，请购未完成的话直接关掉弹窗
 */

public class BuyingDialog extends DialogFragment {
    /**
     * Created in onViewCreated and nulled by dismiss or onDestroyView, so it is non-null only while the dialog's
     * view exists.
     */
    private CountDownTimer countDownTimer;
    /**
     * Ticks show 3s, 2s, 1s and 0s. The tick that leaves the value at -1 triggers the queue
     * message.
     */
    private int remainingSeconds = 3; //剩余秒数
    private ImageView iconView;
    private TextView titleView;
    private TextView cancelView;
    private TextView countdownView;
    /**
     * Because this field is static, newInstance replaces it for every instance, and dismiss on any
     * instance sets it to null for all of them.
     */
    private static BuyingListener listener;

    /**
     * 创建类对象
     */
    public static BuyingDialog newInstance(BuyingListener listener) {
        BuyingDialog buyingDialog = new BuyingDialog();
        Bundle args = new Bundle();
        buyingDialog.setArguments(args);
        buyingDialog.setArguments(args);
        BuyingDialog.listener = listener;
        return buyingDialog;
    }


    public BuyingDialog() {
    }

    /**
     * 启动请购倒计时
     */
    public void startCountdown(){
        // Does nothing until onViewCreated has built the timer. remainingSeconds is not reset
        // here, so a later call continues the count from its current value while the timer
        // restarts its full 20 s.
        if (countDownTimer != null) {
            // Shows the current number at once, before the first tick. At 0 or below, the
            // countdown text is hidden instead.
            if (remainingSeconds > 0) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setText(remainingSeconds + "s");
            } else {
                countdownView.setVisibility(View.GONE);
            }
            countDownTimer.start();
        }
    }

    @Override
    public void dismiss() {
        // The timer is cancelled after the dialog is dismissed. Any exception from cancel is
        // swallowed, so the listener is still cleared.
        super.dismiss();
        if (countDownTimer != null) {
            try {
                countDownTimer.cancel();
            } catch (Exception exception) {

            }
            countDownTimer = null;
        }
        listener = null;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so that no tick or finish callback touches the
        // released views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_buying, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches cannot close the dialog; only the cancel text, the
        // timer finish or a dismiss call can.
        setCancelable(false);

        iconView = view.findViewById(R.id.buying_iv);
        titleView = view.findViewById(R.id.buying_title_tv);
        cancelView = view.findViewById(R.id.buying_cancel_tv);
        countdownView = view.findViewById(R.id.buying_countdown_tv);

        //启动旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(4000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iconView.startAnimation(rotateAnimation);


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or while the listener reports cancel locked, tapping cancel
                // does nothing.
                if (listener != null && !listener.isCancelLocked()) {
                    dismiss();
                }
            }
        });


        //倒计时设置
        //20s倒计时，每1s回调一次
        countDownTimer = new CountDownTimer(20000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownView.setText(remainingSeconds + "s");
                remainingSeconds--;
                if (listener != null) {
                    listener.onCountdownTick();
                }
                //秒数倒数完的时候显示排队提示
                if (remainingSeconds == -1) {
                    if (listener != null) {
                        listener.onQueueCrowded();
                    }
                    countdownView.setVisibility(View.GONE);
                    titleView.setText("当前排队人数较多，可点击取消抢购");
                    cancelView.setVisibility(View.VISIBLE);
                } else if (remainingSeconds < -1) {
                    //秒数已倒数完，隐藏倒计时
                    countdownView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // A missing listener counts as not done, so the dialog closes. A listener that
                // reports the purchase done keeps it open.
                if (listener != null) {
                    if (!listener.isPurchaseDone()) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        };
    }

    public interface BuyingListener {

        /**
         * 检查取消是否被锁定
         */
        boolean isCancelLocked();

        /**
         * 执行过程过倒计时滴答回调
         */
        void onCountdownTick();

        /**
         * 排队人数较多
         */
        void onQueueCrowded();

        /**
         * 检查请购是否完成了
         * @return 如果是true，则倒计时结束时不关闭弹窗
         */
        boolean isPurchaseDone();
    }
}
