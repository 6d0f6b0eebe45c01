/*
 * Drives a car-wash screen for the two machine types "NFULL_AUTO_2" and "ZY_WF_1_WDZ". initView
 * parses the wash info, passed in as a JSON string argument, and binds the views. loadData then
 * maps the order's server state to a CarWashStatus, and applyWashStatus acts on it: it runs a
 * countdown that ends in a start request, shows the washing state, or closes the screen. The tag
 * on timerLayout holds the button mode (1 countdown, 2 ready, 3 washing), and the click listener,
 * the timer, onRestartOrder and showEmpty all read and change it. Most methods read machineType
 * and washInfo, so loadData must have run after initView before they are called.
 */
package com.velnetro.risense.presenter.fragment;

import androidx.annotation.NonNull;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.MyCountDownTimer;
import com.velnetro.risense.callback2.WashActionView;
import com.velnetro.risense.callback2.CarWasherView;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;

import app.frame.executor.ActivityExecutor;
import app.frame.util.PreferenceStore;

import java.util.HashMap;

/**
 * Acts as the CarWasherView for the host, which calls back into it with start results
 * (onRestartOrder), wash step numbers (setCount) and the started signal (showEmpty). It forwards
 * page, status and loading changes to the WashActionView in presenter.
 */
public class NoGateFragment extends BaseFragment implements CarWasherView {

    private TextView titleView, contentView, timeView;
    private ImageView startIcon;
    private TextView actionView;
    /**
     * Countdown length in milliseconds. It comes from the static IoT configuration when present,
     * otherwise 3000.
     */
    private Long countDownMillis;
    private RelativeLayout timerLayout;
    private MyCountDownTimer countDownTimer;
    /**
     * Set through setEnabled and reported by isWashing. When the order auto-starts, it also
     * decides whether a successful restart calls showLoading2.
     */
    private boolean autoStart = false;
    /**
     * Current screen status. It is set by loadData or showGuide and read by applyWashStatus and
     * requestStart; applyWashStatus switches on it, so it must be set before that method runs.
     */
    private CarWasherGuideActivity.CarWashStatus washStatus;
    private GetWashInfoResponse washInfo;
    private LottieAnimationView animationView, buttonAnimationView;
    /**
     * Either passed to the constructor or taken from the host activity in onAttach. Every call on
     * it is null-checked, so a host that is not a WashActionView only loses those calls.
     */
    private WashActionView presenter;
    /**
     * Copied from washInfo in loadData. It is compared with equals, so it must be non-null before
     * the callbacks below use it.
     */
    private String machineType;

    public NoGateFragment() {
    }

    @Override
    public void onAttach(@NonNull Activity act) {
        super.onAttach(act);
        // Recreated by the FragmentManager through the no-argument constructor: the host is the wash view.
        if (presenter == null && act instanceof WashActionView) {
            presenter = (WashActionView) act;
        }
    }

    /**
     * Stores the view callback directly; onAttach only replaces it when it is still null.
     */
    public NoGateFragment(WashActionView car) {
        this.presenter = car;
    }

    /**
     * Despite the parameter name, the string is the wash info JSON; initView parses it back from
     * the "washInfoResponse" key.
     */
    public static NoGateFragment newInstance(String washStatus, WashActionView car) {
        NoGateFragment infoFragment = new NoGateFragment(car);
        Bundle bundle = new Bundle();
        bundle.putString("washInfoResponse", washStatus);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }


    @Override
    public void showGuide(CarWasherGuideActivity.CarWashStatus carWashStatus) {
        washStatus = carWashStatus;
    }

    @Override
    public void startWash() {

    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    public void updateState(int chargeState, boolean leftState, boolean rightState) {

    }

    @Override
    public void onStartWash(boolean success, String errMsg, StartWashResponse response) {
    }

    @Override
    public void finishWash() {
        // Re-runs the status handling with whatever washStatus currently holds.
        applyWashStatus();
    }

    @Override
    public void onRestartOrder(boolean success, String errMsg, ReStartOrderResponse response) {
        // Hides the loading dialog opened by requestStart, whatever the outcome.
        hideLoading();
        if (success && response != null) {
            if (response.getRestartSuccess() == 1) {  //启动成功
                // Any other machine type gets no UI change on success.
                if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                    showTip("启动成功，正在为您洗车");

                    // Turns the button into the emergency-stop state and stops the button
                    // animation on frame 0.
                    startIcon.setImageResource(R.drawable.icon_stop);
                    contentView.setText("正在为您洗车，请耐心等待...");
                    buttonAnimationView.cancelAnimation();
                    buttonAnimationView.setFrame(0);

                    //把状态换为 洗车中
                    timerLayout.setTag(3);
                    actionView.setText("紧急暂停");
                    startIcon.setImageResource(R.drawable.icon_stop);
                    //是否自动启动  0 为不自动 非0 为自动
                    if (washInfo.getWf2AutoStart() == null || washInfo.getWf2AutoStart() == 0) {
                        if (presenter != null) {
                            presenter.showLoading2();
                        }
                    } else if (autoStart) {
                        if (presenter != null) {
                            presenter.showLoading2();
                        }
                    }
                }
            } else {
                //启动失败
                if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                    showTip("尝试开始洗车失败，请重试");
                    // The content text is reset only in manual-start mode. In auto-start mode the
                    // hint set by loadData stays on screen.
                    if (washInfo.getWf2AutoStart() == null || washInfo.getWf2AutoStart() == 0) {
                        contentView.setText("洗车机已就绪，请开始洗车...");
                    }
                } else {
                    showTip("不支持的洗车机类型");
                    if (washInfo.getWf2AutoStart() == null || washInfo.getWf2AutoStart() == 0) {
                        contentView.setText("洗车机已就绪，请开始洗车...");
                    }
                }
            }
        } else {
            // Covers both a failed request and a null response.
            showTip("网络异常，请重试");
            if (washInfo.getWf2AutoStart() == null || washInfo.getWf2AutoStart() == 0) {
                contentView.setText("洗车机已就绪，请开始洗车...");
            }
        }
    }

    /*
     * tag 1 倒计时中 点击立即开始洗车
     * tag 2 倒计时结束 已暂停 点击开始洗车
     * tag 3 洗车中 点击为紧急停止
     */

    @Override
    public void setEnabled(boolean isEnable) {
        // Only stores the flag; no view changes here.
        autoStart = isEnable;
    }

    @Override
    public boolean isWashing() {

        return autoStart;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nogate_carwash, container, false);
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // Without arguments washInfo stays null, and loadData then returns early.
            washInfo = GetWashInfoResponse.parseJsonString(getArguments().getString("washInfoResponse"));
        }

        animationView = view.findViewById(R.id.fr_nogate_lotteie);
        //设置图片目录(重要)
        animationView.setImageAssetsFolder("carwash_start/images");
        //设置Json动画文件(重要)
        animationView.setAnimation("carwash_start/data.json");
        animationView.playAnimation();

        buttonAnimationView = view.findViewById(R.id.fr_nogate_button_lotteie);
        //设置图片目录(重要)
        buttonAnimationView.setImageAssetsFolder("carwash_button/images");
        //设置Json动画文件(重要)
        buttonAnimationView.setAnimation("carwash_button/data.json");
        buttonAnimationView.playAnimation();
        // These views are used from loadData and the callbacks, so initView has to run first.
        titleView = view.findViewById(R.id.nogate_carwash_title);
        contentView = view.findViewById(R.id.nogate_carwash_content);
        timeView = view.findViewById(R.id.time_count);
        startIcon = view.findViewById(R.id.nogate_starticon);
        actionView = view.findViewById(R.id.nogate_text);
        timerLayout = view.findViewById(R.id.timer);

        // Example: if the configuration holds 5000, the countdown runs five seconds; if the bean,
        // its IoT part or the value is missing, it runs 3000 ms.
        IndexStaticDataResponse staticBean = AppContext.self().getStaticDataBean();
        if (staticBean != null && staticBean.getIotConfigure() != null && staticBean.getIotConfigure().getNoGateCountDown() != null) {
            countDownMillis = staticBean.getIotConfigure().getNoGateCountDown();
        } else {
            countDownMillis = 3 * 1000L;
        }
        // A new screen starts in countdown mode; applyWashStatus starts the timer only while the
        // tag is 1.
        timerLayout.setTag(1);
        timerLayout.setOnClickListener(v -> {
            // Clicks rejected by checkCanClick do nothing.
            if (!checkCanClick()) return;
            int tag = (int) timerLayout.getTag();
            // Tapping during the countdown cancels the timer first, so its onFinish cannot send a
            // second request, then shows the ready button and starts at once.
            if (tag == 1) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                timerLayout.setTag(2);
                startIcon.setVisibility(View.VISIBLE);
                startIcon.setImageResource(R.drawable.icon_start);
                timeView.setVisibility(View.GONE);
                actionView.setText("开始洗车");
                requestStart();
            }
            // The local tag still holds 1 after the branch above set the view tag to 2, so one
            // click sends only one request.
            if (tag == 2) {
                requestStart();
            }
            // In washing mode the button acts as emergency stop, which is handed to the host
            // through hideLoading2.
            if (tag == 3) {
                if (presenter != null) {
                    presenter.hideLoading2();
                }
            }
        });
    }

    /**
     * Acts only when the order is paid but not started and the machine type is supported. It shows
     * a loading dialog, asks the host to refresh, and logs analytics event "2005" with the user's
     * nickname; onRestartOrder later hides the dialog.
     */
    public void requestStart() {
        if (washStatus == CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START) {
            if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                showLoading("正在尝试开启洗车机...", null);
                if (presenter != null) {
                    presenter.refresh();
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("底部按钮点击", "往复式开始洗车");
                map.put("用户名", AppContext.self().CURRENT_LOGIN_USER.getNickName());
                UmengUtil.umengEventHash(getActivity(), "2005", map);
            }
        }
    }

    /**
     * Ticks once per second; each tick shows the remaining whole seconds in both the timer and the
     * content text.
     */
    private void startCountDown(final Long totalMillis) {

        countDownTimer = new MyCountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Caps the remaining time at the total. Rounding up keeps the display from showing
                // 0 early: 2400 ms left gives ceil(2.4) = 3, shown as "3s".
                long mLeftTime = millisUntilFinished > totalMillis ? totalMillis : millisUntilFinished;
                double d = mLeftTime;
                String s = "" + (int) Math.ceil(d / 1000.0);
                timeView.setText(s + "s");
                contentView.setText("洗车机将在" + s + "s后开始洗车");

            }

            @Override
            public void onFinish() {
                // Skips the UI work when the host activity is already closing.
                if (getActivity().isFinishing()) return;
                timeView.setText("0s");
                contentView.setText("洗车机将在0s后开始洗车");
                // If the wash was already marked as started (tag 3, set by showEmpty or
                // onRestartOrder), the washing UI stays and no new request is sent.
                if ((int) timerLayout.getTag() == 3) {
                    return;
                }
                // Same change as a tap during the countdown: ready mode, then an automatic start
                // request.
                timerLayout.setTag(2);
                startIcon.setVisibility(View.VISIBLE);
                startIcon.setImageResource(R.drawable.icon_start);
                timeView.setVisibility(View.GONE);
                actionView.setText("开始洗车");
                requestStart();
            }
        };
        countDownTimer.start();
    }

    public void applyWashStatus() {
        // Each supported case sets host page 8 or shows a tip. The finished case also ends the
        // activity.
        switch (washStatus) {
            case CARWASH_NOPAY://待付款
                showTip("订单未支付");
                break;
            case PAYED_NOT_START://待开始
                if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                    if (presenter != null) {
                        presenter.setPage(8);
                    }
                    timerLayout.setVisibility(View.VISIBLE);
                    // The countdown starts only in mode 1. If this runs again after the countdown
                    // or a tap (mode 2), the timer is not restarted.
                    int tag = (int) timerLayout.getTag();
                    actionView.setText("倒计时");
                    if (tag == 1) {
                        if (presenter != null) {
                            presenter.setStatus(8);
                        }
                        startIcon.setVisibility(View.GONE);
                        startCountDown(countDownMillis);
                    }
                } else {
                    // Unsupported machine types only get the page change, with no timer or start
                    // button.
                    if (presenter != null) {
                        presenter.setPage(8);
                    }
                }
                break;
            case CARWASH_PAYED_FINISH://洗车完成
                if (presenter != null) {
                    presenter.setPage(8);
                }
                // Clears the stored washing state and request time before closing the screen, so
                // nothing is left to resume.
                PreferenceStore.setStringSetting("Washing_Car_State", "");
                PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
                showTip("洗车结束");
                getActivity().finish();
                break;
            case CARWASH_PAYED_CAR_INTO_TIMEOUT://车辆进入超时,请和店家确认
                showTip("车辆进入超时，请和店家确认");
                break;
            case CARWASH_USER_FAST_STOP://任务紧急停止;
                if (presenter != null) {
                    presenter.setPage(8);
                }
                break;
            case CARWASH_WASHING://任务洗车中;
                if (presenter != null) {
                    presenter.setPage(8);
                }
                break;
            case CARWASH_FAST_STOP://任务紧急停止;
                if (presenter != null) {
                    presenter.setPage(8);
                }
                washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_FAST_STOP;
                break;
            default:
                break;

        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (washInfo == null) return;
        // Must come before any check below, since the later branches and callbacks compare
        // machineType.
        machineType = washInfo.getMachineType();
        if (washInfo.getWashState().val() == (WasherOrderStatus.PAYED_NOT_START.val())) {//未开始
            // With auto start configured there is no countdown. The button goes straight to ready
            // mode (tag 2) with a hint to start by hand, the host shows its loading state, and the
            // method returns without calling applyWashStatus.
            if (washInfo.getWf2AutoStart() != null && washInfo.getWf2AutoStart() != 0) {
                washStatus = CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START;
                timerLayout.setVisibility(View.VISIBLE);
                timerLayout.setTag(2);
                contentView.setText("如果机器长时间未启动，请手动点击启动按钮");
                startIcon.setVisibility(View.VISIBLE);
                startIcon.setImageResource(R.drawable.icon_start);
                timeView.setVisibility(View.GONE);
                actionView.setText("开始洗车");
                if (presenter != null) {
                    presenter.setPage(8);
                    presenter.showLoading2();
                }
                return;
            } else {
                // Manual start: applyWashStatus will show the countdown while the tag is still 1.
                washStatus = CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START;
            }

        } else if (washInfo.getWashState().val() == (WasherOrderStatus.NO_PAY.val())) {//待支付
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_NOPAY;
        } else if (washInfo.getWashState().val() == (WasherOrderStatus.PAYED_CAR_INTO_TIMEOUT.val())) {//车辆进入超时
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_CAR_INTO_TIMEOUT;
        } else if (washInfo.getWashState().val() == (WasherOrderStatus.PAYED_FINISH.val())) {//洗车完成
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH;
        } else if (washInfo.getWashState().val() == (WasherOrderStatus.PAYED_USER_CANCEL.val())) {//用户取消
            // A user cancel is shown as an emergency stop.
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_USER_FAST_STOP;
        } else if (washInfo.getWashState().val() == (WasherOrderStatus.PAYED_WASHING.val())) {
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING;
            showTip("正在为您洗车");
            // For supported machines, an order already in progress opens directly in washing mode,
            // so a button tap means emergency stop.
            if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
                timerLayout.setTag(3);
                showWashingState();
            }

        } else {
            // Any server state not listed above is treated as finished, which closes the screen in
            // applyWashStatus.
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH;
        }
        applyWashStatus();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onFinish from touching views or sending a request after the
        // fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shared washing layout: stop icon, waiting text, hidden timer and emergency-stop label. The
     * host then gets status 8 and showLoading2.
     */
    private void showWashingState() {
        startIcon.setVisibility(View.VISIBLE);
        startIcon.setImageResource(R.drawable.icon_stop);//启动图标换为暂停
        contentView.setText("正在为您洗车，请耐心等待...");
        timeView.setVisibility(View.GONE);
        actionView.setText("紧急暂停");
        if (presenter != null) {
            presenter.setStatus(8);

            presenter.showLoading2();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void setMode(byte mChangeToType) {

    }

    @Override
    public void setCount(int cou) {
        // Pauses the current animation, swaps the title and asset folder for the step, then
        // replays. A value with no matching branch, such as 13, leaves the old title and animation
        // and just resumes it.
        animationView.pauseAnimation();
        // Each machine type has its own step table. Example: for NFULL_AUTO_2, 4 shows the
        // wax-brush animation and -1 means finished.
        if (machineType.equals("NFULL_AUTO_2")) {
            if (cou == 1) {//前进泡沫刷洗中
                titleView.setText("前进泡沫刷洗中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 2) {//后退风干中
                titleView.setText("后退风干中");
                animationView.setImageAssetsFolder("carwash_air_dry/images");
                animationView.setAnimation("carwash_air_dry/data.json");
            } else if (cou == 3) {//前进泡沫刷洗中
                titleView.setText("前进泡沫刷洗中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 4) {//后退水蜡刷洗中
                titleView.setText("后退水蜡刷洗中");
                animationView.setImageAssetsFolder("carwash_rinse_brush/images");
                animationView.setAnimation("carwash_rinse_brush/data.json");
            } else if (cou == 5) {//前进风干中
                titleView.setText("前进风干中");
                animationView.setImageAssetsFolder("carwash_air_dry/images");
                animationView.setAnimation("carwash_air_dry/data.json");
            } else if (cou == 6) {//后退风干中
                titleView.setText("后退风干中");
                animationView.setImageAssetsFolder("carwash_air_dry/images");
                animationView.setAnimation("carwash_air_dry/data.json");
            } else if (cou == 7) {//前进泡沫喷洒中
                titleView.setText("前进泡沫喷洒中");
                animationView.setImageAssetsFolder("carwash_foam_spray/images");
                animationView.setAnimation("carwash_foam_spray/data.json");
            } else if (cou == 8) {//后退预洗喷淋中
                titleView.setText("后退预洗喷淋中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 9) {//前进刷洗中
                titleView.setText("前进刷洗中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 10) {//后退水蜡刷洗中
                titleView.setText("后退水蜡刷洗中");
                animationView.setImageAssetsFolder("carwash_rinse_brush/images");
                animationView.setAnimation("carwash_rinse_brush/data.json");
            } else if (cou == 11) {//前进风干中
                titleView.setText("前进风干中");
                animationView.setImageAssetsFolder("carwash_air_dry/images");
                animationView.setAnimation("carwash_air_dry/data.json");
            } else if (cou == 12) {//后退风干中
                titleView.setText("后退风干中");
                animationView.setImageAssetsFolder("carwash_air_dry/images");
                animationView.setAnimation("carwash_air_dry/data.json");
            } else if (cou == 0) {//洗车机启动中
                titleView.setText("洗车机启动中");
                animationView.setImageAssetsFolder("carwash_start/images");
                animationView.setAnimation("carwash_start/data.json");
            } else if (cou == -1) {//洗车完成
                // On completion the timer button and its label are hidden, so no further start or
                // stop can be tapped.
                timerLayout.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
                titleView.setText("洗车完成");
                contentView.setText("请确认洗车完成并驶离现场");
                animationView.setImageAssetsFolder("carwash_complete/images");
                animationView.setAnimation("carwash_complete/data.json");
            }
        } else if (machineType.equals("ZY_WF_1_WDZ")) {
            if (cou == 1) {//前进泡沫刷洗中
                titleView.setText("前进泡沫刷洗中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 2) {//后退预洗喷淋中
                titleView.setText("后退预洗喷淋中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 3) {//前进刷洗中
                titleView.setText("前进刷洗中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 4) {//后退刷洗中
                titleView.setText("后退刷洗中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 5) {//吹风前甩干
                titleView.setText("吹风前甩干");
                animationView.setImageAssetsFolder("carwash_air_dry/images");
                animationView.setAnimation("carwash_air_dry/data.json");
            } else if (cou == 6) {//前进吹风中
                titleView.setText("前进吹风中");
                animationView.setImageAssetsFolder("carwash_air_dry/images");
                animationView.setAnimation("carwash_air_dry/data.json");
            } else if (cou == 7) {//后退吹风中
                titleView.setText("后退吹风中");
                animationView.setImageAssetsFolder("carwash_air_dry/images");
                animationView.setAnimation("carwash_air_dry/data.json");
            } else if (cou == 8) {//前进泡沫刷洗中
                titleView.setText("前进泡沫刷洗中");
                animationView.setImageAssetsFolder("carwash_foam_scrubbing/images");
                animationView.setAnimation("carwash_foam_scrubbing/data.json");
            } else if (cou == 9) {//后退水蜡刷洗中
                titleView.setText("后退水蜡刷洗中");
                animationView.setImageAssetsFolder("carwash_rinse_brush/images");
                animationView.setAnimation("carwash_rinse_brush/data.json");
            } else if (cou == 20) {//洗车完成
                titleView.setText("洗车完成");
                // Same end-of-wash handling as the other machine's -1 step.
                timerLayout.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
                contentView.setText("请确认洗车完成并驶离现场");
                animationView.setImageAssetsFolder("carwash_complete/images");
                animationView.setAnimation("carwash_complete/data.json");
            }
        }
        // Runs for every machine type; for any other type it only resumes the paused animation.
        animationView.playAnimation();

    }

    @Override
    public void showEmpty() {
        if (machineType.equals("NFULL_AUTO_2") || machineType.equals("ZY_WF_1_WDZ")) {
            int tag = (int) timerLayout.getTag();
            if (tag != 3) {
                showTip("启动成功，正在为您洗车");
                startIcon.setImageResource(R.drawable.icon_stop);
                contentView.setText("正在为您洗车，请耐心等待...");
                timerLayout.setTag(3);
                titleView.setText("等待洗车");
                actionView.setText("紧急暂停");
                startIcon.setImageResource(R.drawable.icon_stop);
                // Stops the button animation on its first frame, matching the successful-start
                // path in onRestartOrder.
                buttonAnimationView.cancelAnimation();
                buttonAnimationView.setFrame(0);
            }
        }

    }

    @Override
    public void hideEmpty() {

    }

}
