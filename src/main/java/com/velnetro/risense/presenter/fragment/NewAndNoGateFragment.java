/*
 * Shows the wash-control screen for one wash order whose details arrive as a JSON string in the
 * fragment arguments. initView parses that order, binds the views, picks the countdown length and
 * wires a single click handler on the round timer button. The button's Integer tag holds its mode:
 * 1 is the countdown before any tap, 2 is "start" and 3 is "stop". loadData, which needs washInfo
 * and the views set by initView, maps the order state to washStage and then calls updateWashState.
 * For the two reciprocating machine types, the countdown, a tap on the button or auto-start all
 * lead to startWashMachine.
 */
package com.velnetro.risense.presenter.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.frame.util.PreferenceStore;
import com.raldato.core.helper.DensityUtil;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.MyCountDownTimer;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import app.frame.executor.ActivityExecutor;

import java.util.HashMap;

/**新的启动模式*/
@Deprecated
public class NewAndNoGateFragment extends BaseFragment {
    private static final String TAG = NewAndNoGateFragment.class.getSimpleName();

    /**
     * Views and the wash stage are public fields. updateWashState and startWashMachine switch on
     * washStage, so they must not run before loadData sets it, because switching on a null enum
     * throws NullPointerException.
     */
    public TextView carWashTitle, contentText;
    public ImageView carWashImage;
    public FrameLayout timerLayout;
    private CarWasherGuideActivity activity;
    private FrameLayout iotStateLayout;
    private CardView cardView;
    public CarWasherGuideActivity.CarWashStatus washStage;

    /**
     * Parsed from the arguments in initView and left null when there are no arguments, in which
     * case loadData shows nothing.
     */
    private GetWashInfoResponse washInfo;
    /**
     * Copied from washInfo in loadData and compared with equals, so it must be non-null whenever a
     * PAYED_NOT_START or washing branch tests it.
     */
    private String machineType;
    private float density;
    private ImageView startIcon;
    private TextView countText, actionText;
    private LinearLayout timeLayout;
    /**
     * Created and started in startPulseAnimation; showWashingState pauses it once washing begins.
     */
    private Animator heartbeatAnimator;
    /**
     * Kept so that a manual tap and onDestroy can cancel a running countdown.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds. onTick divides by 1000 for display, so the 3000 fallback
     * shows as 3 seconds.
     */
    private Long countDownDuration;
    private LinearLayout topLayout;
    private TextView topTimeText;

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_newandnogate, container, false);

        return inflate;
    }

    @Override
    protected void initView(View rootView) {
        // The caller passes the order JSON under the key "washInfoResponse".
        Bundle bundle = getArguments();
        if (null != bundle) {
            String washInfoResponse = bundle.getString("washInfoResponse");
            washInfo = GetWashInfoResponse.parseJsonString(washInfoResponse);
        }
        // The host must be CarWasherGuideActivity, or this cast throws ClassCastException.
        activity = (CarWasherGuideActivity)getActivity();
        density = getResources().getDisplayMetrics().density;

        carWashTitle = (TextView)rootView.findViewById(R.id.nogate_carwash_title);
        timerLayout = (FrameLayout) rootView.findViewById(R.id.timer);
        contentText = (TextView)rootView.findViewById(R.id.nogate_carwash_content);
        carWashImage = (ImageView) rootView.findViewById(R.id.nogate_carwash_image);
        iotStateLayout = rootView.findViewById(R.id.iot_state_layout);
        cardView = rootView.findViewById(R.id.nogate_cardview);
        startIcon = rootView.findViewById(R.id.nogate_starticon);
        timeLayout = rootView.findViewById(R.id.time_ll);
        topLayout = rootView.findViewById(R.id.top_lin);
        actionText = rootView.findViewById(R.id.nogate_text);
        countText = rootView.findViewById(R.id.time_count);
        topTimeText = rootView.findViewById(R.id.top_time);
        // Uses the configured no-gate countdown only when every link of the chain is non-null, and
        // otherwise falls back to 3000 ms.
        IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
        if (null != staticDataBean && null != staticDataBean.getIotConfigure() && null != staticDataBean.getIotConfigure().getNoGateCountDown()) {
            countDownDuration = staticDataBean.getIotConfigure().getNoGateCountDown();
        } else {
            countDownDuration = 3000l;
        }
        // Tag 1 marks the countdown phase, before the user has tapped.
        timerLayout.setTag(1);
        timerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarWasherGuideActivity activity = (CarWasherGuideActivity) getActivity();
                // The activity can veto taps, and a vetoed tap changes nothing.
                if (activity.checkCanClick() == false) {
                    return;
                }
                // The three checks below are separate ifs, not else-ifs. They all read this local
                // copy, so when mode 1 switches the tag to 2, the mode 2 branch does not also run
                // in the same tap.
                Integer tag = (Integer) timerLayout.getTag();

                //未点击
                if (tag == 1) {
                    // Cancelling stops onFinish from firing later and calling startWashMachine a
                    // second time.
                    if(countDownTimer!=null){
                        countDownTimer.cancel();
                    }
                    timerLayout.setTag(2);
                    carWashTitle.setVisibility(View.VISIBLE);
                    contentText.setVisibility(View.VISIBLE);
                    startIcon.setVisibility(View.VISIBLE);
                    startIcon.setImageResource(R.drawable.icon_start);
                    topLayout.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                    actionText.setText("开始洗车");
                    startWashMachine();
                }
                //点击开始
                if (tag == 2) {
                    startWashMachine();
                }
                if (tag == 3) {
                    // Calls through the field set in initView, not the local variable of the same
                    // name.
                    NewAndNoGateFragment.this.activity.stopWashing();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (washInfo == null) {
            return;
        }
        machineType = washInfo.getMachineType();
        // Started before any branch so that showWashingState always has an animator to pause.
        startPulseAnimation();
        if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_NOT_START.val()) {
            // A non-null, nonzero auto-start flag skips the countdown. The button goes straight to
            // start mode with a manual-start hint, and the method returns without reaching
            // updateWashState.
            if (washInfo.getWf2AutoStart() != null && washInfo.getWf2AutoStart() != 0) {
                washStage = CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START;
                iotStateLayout.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.VISIBLE);
                activity.setPage(8);
                timerLayout.setVisibility(View.VISIBLE);
                timerLayout.setTag(2);
                carWashTitle.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                contentText.setText("如果机器长时间未启动，请手动点击启动按钮");
                startIcon.setVisibility(View.VISIBLE);
                startIcon.setImageResource(R.drawable.icon_start);
                topLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                actionText.setText("开始洗车");
                activity.showLoading2();
                return;
            } else {
                // Without auto-start, updateWashState runs the countdown for the two reciprocating
                // machine types.
                washStage = CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START;
            }
        } else if (washInfo.getWashState().val() == WasherOrderStatus.NO_PAY.val()) {
            washStage = CarWasherGuideActivity.CarWashStatus.CARWASH_NOPAY;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_CAR_INTO_TIMEOUT.val()) {
            washStage = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_CAR_INTO_TIMEOUT;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_FINISH.val()) {
            washStage = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_USER_CANCEL.val()) {
            washStage = CarWasherGuideActivity.CarWashStatus.CARWASH_USER_FAST_STOP;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_WASHING.val()) {
            /*
             * 洗车中：进入洗车指引页
             * */
            washStage = CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING;
            showTip("正在为您洗车");
            // Only these two machine types get the stop-button layout, with tag 3 so a tap stops
            // the wash.
            if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                timerLayout.setTag(3);
                showWashingState(washInfo);
            }
        } else {
            /*
             * 其他状态按洗车已完成处理
             * */
            washStage = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH;
        }
        updateWashState();
    }

    /**
     * 更新洗车状态
     */
    public void updateWashState() {
        switch (washStage) {
            case CARWASH_WASHING: //洗车中
                activity.setPage(8);
                break;
            case CARWASH_FAST_STOP://快速停止洗车
                activity.setPage(8);
                washStage = CarWasherGuideActivity.CarWashStatus.CARWASH_FAST_STOP;
                break;
            case PAYED_NOT_START:
                if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                    iotStateLayout.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.VISIBLE);
                    activity.setPage(8);
                    timerLayout.setVisibility(View.VISIBLE);
                    // The countdown starts only while the tag is still 1. Once a tap or auto-start
                    // has set tag 2, calling this method again does not restart it.
                    if ((Integer) timerLayout.getTag() == 1) {
                        carWashTitle.setVisibility(View.GONE);
                        activity.setStatus(8);
                        contentText.setVisibility(View.GONE);
                        startIcon.setVisibility(View.GONE);
                        topLayout.setVisibility(View.VISIBLE);
                        timeLayout.setVisibility(View.VISIBLE);
                        startCountDown(countDownDuration);
                    }
                } else {
                    activity.setPage(8);
                }
                break;
            case CARWASH_NOPAY: //未支付
                showTip("订单未支付");
                break;
            case CARWASH_PAYED_CAR_INTO_TIMEOUT://进入时间超时
                showTip("车辆进入超时，请和店家确认");
                break;
            case CARWASH_PAYED_FINISH://洗车完成
                activity.setPage(8);
                // Clears the stored washing state and request time before closing the activity, so
                // the finished order is not picked up again.
                PreferenceStore.setStringSetting("Washing_Car_State", "");
                PreferenceStore.setLongSetting("Washing_Car_request_time", 0l);
                showTip("洗车结束");
                activity.finish();
                break;
            case CARWASH_USER_FAST_STOP://手动停止
                activity.setPage(8);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the button to its washing look: stop icon, animated image, icon and label resized,
     * and the timer button set to a 150 dp square anchored 25 dp above the bottom edge.
     */
    private void showWashingState(GetWashInfoResponse washInfo) {
        iotStateLayout.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.VISIBLE);
        activity.setStatus(8);
        carWashTitle.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.VISIBLE);
        startIcon.setImageResource(R.drawable.icon_stop);
        contentText.setText("正在为您洗车，请耐心等待...");
        ImageLoader.loadGif(R.drawable.iotgrfimage, carWashImage);
        timeLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        // Animator.pause exists only from API 19, so on older devices the pulse keeps running.
        if (Build.VERSION.SDK_INT >= 19) {
            heartbeatAnimator.pause();
        }
        int bottom = DensityUtil.dp2px(25, density);
        int width = DensityUtil.dp2px(150, density);
        int startHeight = DensityUtil.dp2px(20, density);
        int pad = DensityUtil.dp2px(7, density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(startHeight, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        startIcon.setPadding(0, 0, 0, pad);
        startIcon.setLayoutParams(params);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(width, width);
        pa.setMargins(0, 0, 0, bottom);
        pa.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        timerLayout.setLayoutParams(pa);
        activity.showLoading2();
    }

    /**
     * Ticks once per second. The timer is kept in countDownTimer so that it can be cancelled.
     */
    private void startCountDown(Long millis) {
        (countDownTimer = new MyCountDownTimer(millis, 1000) {
            @Override
            public void onFinish() {
                countText.setText("0");
                topTimeText.setText("0");
                // If washing has already begun (tag 3), the finished countdown only shows zero.
                if ((Integer) timerLayout.getTag() == 3) {
                    return;
                }
                // Otherwise this does the same as tapping the button during the countdown: switch
                // to start mode and try to start the machine.
                timerLayout.setTag(2);
                carWashTitle.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                startIcon.setVisibility(View.VISIBLE);
                startIcon.setImageResource(R.drawable.icon_start);
                topLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                actionText.setText("开始洗车");
                startWashMachine();
            }

            @Override
            public void onTick(long l) {
                // Shows the remaining time in whole seconds, rounded up and never more than the
                // total. For example, with millis 3000, l 2400 gives 2.4 and shows 3, while l 900
                // shows 1.
                double a = 0;
                if (l > millis) {
                    a = millis;
                    a = a / 1000;
                } else {
                    a = l;
                    a = a / 1000;
                }
                a = Math.ceil(a);
                int b = (int) a;
                countText.setText(b + "");
                topTimeText.setText(b + "");
            }
        }).start();
    }

    private void startPulseAnimation() {
        // Loads the pulse animation from resources and applies it to the timer button.
        heartbeatAnimator = AnimatorInflater.loadAnimator(activity, R.animator.xintiao);
        heartbeatAnimator.setTarget(timerLayout);
        heartbeatAnimator.start();
    }

    public void startWashMachine() {
        // Only PAYED_NOT_START on the two reciprocating machine types does anything here; every
        // other stage is a no-op.
        switch (washStage) {
            case PAYED_NOT_START:
                if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                    // Shows a progress message and asks the host activity to refresh.
                    showLoading("正在尝试开启洗车机...", null);
                    activity.refresh();
                    // Records analytics event "2005" with the button action and the current user's
                    // nickname.
                    HashMap<String, String> param = new HashMap<>();
                    param.put("底部按钮点击", "往复式开始洗车");
                    param.put("用户名", AppContext.self().CURRENT_LOGIN_USER.getNickName());//当前用户名
                    UmengUtil.umengEventHash(activity, "2005", param);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so its callbacks do not touch views after the fragment is
        // destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }
}
