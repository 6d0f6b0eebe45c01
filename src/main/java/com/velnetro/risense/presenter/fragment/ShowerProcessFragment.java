/*
 * Shows the shower session for a paid order. initView parses the wash info JSON from the
 * arguments. loadData then turns the server order state into a local status and an end time, and
 * refreshState either runs a per-second countdown or offers a retry button. Tapping the button
 * asks the host wash view to refresh and logs analytics; the host later reports the restart
 * through onRestartOrder, which updates the status and end time and redraws. Starting a new
 * countdown cancels the old one, and onDestroyView cancels it so ticks stop once the views are
 * released.
 */
package com.velnetro.risense.presenter.fragment;

import androidx.annotation.NonNull;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback2.CarWasherView;
import com.velnetro.risense.callback2.SizeListener;
import com.velnetro.risense.callback2.WashActionView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UEventKeyEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.utils.MyCountDownTimer;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;
import app.frame.executor.ActivityExecutor;

import java.util.HashMap;

public class ShowerProcessFragment extends BaseFragment implements CarWasherView {
    /**
     * Set from the server state in loadData or by onRestartOrder; refreshState switches on it, so
     * it has to be set before refreshState runs.
     */
    private CarWasherGuideActivity.CarWashStatus washStatus;
    /**
     * Parsed from the arguments in initView; stays null when no arguments were given, and loadData
     * then stops early.
     */
    private GetWashInfoResponse washInfo;
    private ImageView showerImage;
    /**
     * Host callback for refresh, page changes and finish notices; every use checks it for null
     * first.
     */
    private WashActionView presenter;
    private LinearLayout minuteLayout;
    private TextView minuteText;
    private TextView stateText;
    private TextView secondText;
    private TextView startButton;
    /**
     * Copied from washInfo in loadData; the button's second analytics event is sent only once this
     * is set.
     */
    private String machineType;
    /**
     * At most one timer runs: startCountdown cancels the previous one, and onDestroyView cancels
     * it and clears the field.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Remaining time in milliseconds, used directly as the countdown length; null means no time is
     * known, and refreshState then reports the wash as finished.
     */
    private Long endTime;

    public ShowerProcessFragment() {
    }

    @Override
    public void onAttach(@NonNull Activity act) {
        super.onAttach(act);
        // Recreated by the FragmentManager through the no-argument constructor: the host is the wash view.
        if (presenter == null && act instanceof WashActionView) {
            presenter = (WashActionView) act;
        }
    }

    public ShowerProcessFragment(WashActionView presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the JSON string goes into the arguments, so it survives recreation; the presenter lives
     * in a field and is taken from the host in onAttach when the fragment is rebuilt.
     */
    public static ShowerProcessFragment newInstance(String washInfoResponse, WashActionView presenter) {
        ShowerProcessFragment processFragment = new ShowerProcessFragment(presenter);
        Bundle bundle=new Bundle();
        bundle.putString("washInfoResponse",washInfoResponse);
        processFragment.setArguments(bundle);
        return processFragment;
    }

    @Override
    public void startWash() {

    }

    @Override
    public void finishWash() {

    }

    public void startWash2() {
        // Only an order that is paid but not started reacts; in any other status a tap does
        // nothing here.
        if (washStatus == CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START) {
            showTip("处理中…");

            if (null != presenter) {
                // The host makes the actual request, and its result comes back through
                // onRestartOrder.
                presenter.refresh();
            }

            HashMap<String, String> contentMap = new HashMap<>();
            contentMap.put("底部按钮点击", "开始洗车/往复式开启道闸/开始淋浴");
            contentMap.put("用户名", AppContext.self().CURRENT_LOGIN_USER.getNickName());
            // Logged under the given event id, with the button label and the current user's
            // nickname.
            UmengUtil.umengEventHash(getActivity(), "2005", contentMap);
        }
    }

    @Override
    public void updateState(int state, boolean isSmartBrush, boolean isMicrofiber) {

    }

    @Override
    public void setCount(int i) {

    }

    @Override
    public boolean isWashing() {
        return false;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setMode(byte mode) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void showGuide(CarWasherGuideActivity.CarWashStatus guide) {

    }

    @Override
    public void onStartWash(boolean isOpDone, String errorMsg, StartWashResponse startWashResponse) {

    }

    public void refreshState() {

        // Statuses that are not listed leave the views as they are.
        switch (washStatus){
            case CARWASH_WASHING:
            case CARWASH_PAYED_FINISH:
                if (null != presenter) {
                    presenter.setPage(8);
                }
                // A running or finished wash hides the button and the state text and shows the
                // minute and second display instead.
                startButton.setClickable(false);
                startButton.setVisibility(View.GONE);
                minuteLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.GONE);
                // With an end time the countdown drives the display; without one there is nothing
                // to count, so the host is told at once that the wash is over.
                if (null!=endTime){
                    startCountdown(endTime);
                }else {
                    if (null != presenter) {
                        presenter.onWashFinished();
                    }
                }

                break;
            case PAYED_NOT_START:
                if (null != presenter) {
                    presenter.setPage(8);
                }
                // A paid but unstarted order shows a clickable retry button and the state text,
                // with the countdown hidden.
                startButton.setText("重试");
                minuteLayout.setVisibility(View.GONE);
                stateText.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.bg_selector_second_kill_button_22dp);
                startButton.setClickable(true);
                startButton.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    /**
     * The argument is in milliseconds. For example, 125400 ms gives 2 minutes, and
     * 5400 ms rounds to 5 seconds.
     */
    public void showRemaining(long millis) {
        long rmins = (millis / (1000 * 60));
        // Seconds are rounded, not truncated, from the part of the time below one minute.
        long rscnd = Math.round((millis % (1000 * 60)) / 1000.0f);
        minuteText.setText(rmins + "");
        secondText.setText(rscnd + "");
    }

    private void startCountdown(Long endTime) {
        // endTime is taken as the remaining length, not a wall-clock instant, and this timer's
        // callbacks keep that fixed value.
        final long duration = endTime ;
        // The old timer is cancelled first so that two timers never write to the same views.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        (countDownTimer = new MyCountDownTimer(duration, 1 * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Caps the shown value at the starting length; for example, a tick of 61000
                // against a duration of 60000 shows 60000, which is 1 minute 0 seconds.
                long min = millisUntilFinished > duration ? duration : millisUntilFinished;
                showRemaining(min);
            }

            @Override
            public void onFinish() {
                // The last tick can land above zero, so the display is forced to zero before the
                // host hears that the wash ended.
                showRemaining(0L);
                if (null != presenter) {
                    presenter.onWashFinished();
                }
            }
        }).start();
    }


    @Override
    protected void initView(View rootView) {

        // Makes the status bar translucent, padded by the given view, with dark icons to suit the
        // light page.
        StatusBarCompat.translucentStatusBar(getActivity(), true, rootView.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(getActivity());
        Bundle arguments = getArguments();
        if (null!=arguments){
            // Parsing happens here, before loadData reads washInfo.
            washInfo=GetWashInfoResponse.parseJsonString(arguments.getString("washInfoResponse"));
        }
        showerImage=rootView.findViewById(R.id.shower_image);
        minuteLayout=rootView.findViewById(R.id.ll_minute);
        minuteText=rootView.findViewById(R.id.tv_minute);
        secondText=rootView.findViewById(R.id.tv_second);
        startButton=rootView.findViewById(R.id.start_washer);
        stateText=rootView.findViewById(R.id.state);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startWash2();

                // washStatus is read after startWash2, which does not change it, so the logged
                // button state is the one the user saw.
                if (null != machineType) {
                    UmengUtil.umengEventHashEnum(getActivity(), UEventEnum.UEMNG_EVENT_ID_3316.getEvent_ID(),
                            UEventEnum.UEMNG_EVENT_ID_3316.getEvent_Action(), new UKeyValue(UEventKeyEnum.Uemng_Event_Key_CarWasherType.getKey(), machineType),
                            new UKeyValue(UEventKeyEnum.Uemng_Event_Key_ButtonStatus.getKey(), washStatus.getText2()));

                }
            }
        });

    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_process_shower,container,false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without parsed info no status is set and refreshState is never called, so the views keep
        // their layout defaults.
        if (null==washInfo){
            return;
        }
        machineType = washInfo.getMachineType();
        // Loads the operation image with a local fallback; once its size is known, the view is
        // resized to fit the screen width.
        GlidImageUtil.LoadImageCallBackDo(washInfo.getOperationImg(), showerImage, R.drawable.bg_shower, new SizeListener() {
            @Override
            public void onSizeChanged(int w, int h) {
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) showerImage.getLayoutParams();
                    int wpx = WindowUtils.getWidthpx(getContext());
                    // Keeps the image's aspect ratio at full screen width: a 750 by 500 image on a
                    // 1080 px screen gets a height of 500 * 1080 / 750 = 720.
                    int hpx = h * wpx / w;
                    layoutParams.width = wpx;
                    layoutParams.height = hpx;
                    showerImage.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e("TAG", "loadData: "+washInfo.getWashState().val );
        // States are compared by their numeric val, not by enum identity.
        if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_NOT_START.val()) {
            //已付款未开始 可开始洗车
            washStatus = CarWasherGuideActivity.CarWashStatus.PAYED_NOT_START;
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_FINISH.val()) {
            //已付款并完成 已完成洗车
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH;
            // Finished and washing orders both take the server end time; refreshState then counts
            // it down or, if it is null, reports completion.
            endTime = washInfo.getSrEndTime();
        } else if (washInfo.getWashState().val() == WasherOrderStatus.PAYED_WASHING.val()) {
            //已付款设备在洗 正在执行洗车
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING;
            showTip("开始淋浴");
            endTime = washInfo.getSrEndTime();
        } else {
            //所有都不是 默认已完成洗车结束
            washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_PAYED_FINISH;
        }
        refreshState();
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks before the views they update are torn down.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRestartOrder(boolean isOpDone, String errorMsg, ReStartOrderResponse reStartOrderResponse) {
        hideLoading();
        // A completed operation with a response is required; otherwise only the network error tip
        // is shown and the view is not redrawn.
        if (isOpDone && null != reStartOrderResponse) {
            // A restart flag of 1 moves the order to washing with the new end time; any other
            // value keeps the current status, which is still redrawn below.
            if (reStartOrderResponse.getRestartSuccess()==1) {
                washStatus = CarWasherGuideActivity.CarWashStatus.CARWASH_WASHING;
                endTime = reStartOrderResponse.getSrEndTime();

            } else {
                showTip("尝试开始淋浴失败，请重试");
            }
            refreshState();
        }else {
            showTip("网络异常，请重试");
        }
    }
}
