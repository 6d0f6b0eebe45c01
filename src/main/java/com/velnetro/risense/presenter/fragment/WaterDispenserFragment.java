/*
 * Drives a water-dispensing device for an already-paid order. The order's wash info arrives as
 * JSON in the arguments and sets the first screen state in loadData. The timer view's Integer tag
 * works as a small state machine: 0 retry, 1 start, 2 stop, 3 done. A click either sends a command
 * through the WashActionView controller or finishes the activity. The callbacks setMode,
 * onRestartOrder and updateState hide the loading dialog, re-enable the click and, in some cases,
 * move the tag to the next state.
 */
package com.velnetro.risense.presenter.fragment;

import androidx.annotation.NonNull;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback2.CarWasherView;
import com.velnetro.risense.callback2.WashActionView;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;

import app.frame.executor.ActivityExecutor;

/**
 * Has no presenter; all device commands go through the controller.
 */
public class WaterDispenserFragment extends BaseFragment implements CarWasherView {
    private static final String TAG = WaterDispenserFragment.class.getSimpleName();
    private TextView statusText;
    private FrameLayout timerView;
    private ImageView startIcon;
    private TextView actionText;
    private TextView quantityText;
    /**
     * Parsed from the arguments in initView and read in loadData. If it stays null, no tag is ever
     * set and clicks do nothing.
     */
    private GetWashInfoResponse washInfo;
    /**
     * Receives the device commands; set by the constructor or, after recreation, by onAttach.
     */
    private WashActionView controller;

    /**
     * Used when the system recreates the fragment; controller stays null until onAttach finds a
     * WashActionView host.
     */
    public WaterDispenserFragment() {
    }

    @Override
    public void onAttach(@NonNull Activity act) {
        super.onAttach(act);
        // Recreated by the FragmentManager through the no-argument constructor: the host is the wash view.
        if (controller == null && act instanceof WashActionView) {
            controller = (WashActionView) act;
        }
    }

    /**
     * The controller is held only in this field, not in the arguments, so after recreation it
     * comes from the host activity instead.
     */
    public WaterDispenserFragment(WashActionView controller) {
        this.controller = controller;
    }


    /**
     * The wash info goes in as a JSON string and is parsed only in initView.
     */
    public static WaterDispenserFragment newInstance(String washInfoResponse, WashActionView controller) {
        WaterDispenserFragment fragment = new WaterDispenserFragment(controller);
        Bundle bundle = new Bundle();
        bundle.putString("washInfoResponse", washInfoResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStartWash(boolean success, String errmsg, StartWashResponse response) {

    }

    @Override
    public void startWash() {

    }

    @Override
    public void onRestartOrder(boolean success,String errmsg,ReStartOrderResponse response) {
        hideLoading();
        timerView.setClickable(true);
        if(success){
            if(response.getRestartSuccess()==1){
                statusText.setText("设备已就绪,请开始");
                actionText.setText("出水");
                T.show("设备锁定成功");
                timerView.setTag(1);
                if(controller!=null){
                    controller.showLoading2();
                }
            }else{
                T.show(errmsg);
            }
        }else{
            showTip("重试失败");
        }


    }

    @Override
    public void setCount(int i) {

    }

    @Override
    public void setMode(final byte mode) {
        // Posted through runOnUiThread so the views are updated on the main thread, whichever
        // thread calls it. Mode 0 sets tag 2, so the next click stops. Mode 1 sets tag 1, so the
        // next click starts. Any other mode only hides the loading dialog and re-enables the
        // click.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                timerView.setClickable(true);
                if (mode == 0) {
                    statusText.setText("开始出水");
                    startIcon.setImageResource(R.drawable.icon_tz);
                    timerView.setTag(2);
                    actionText.setText("停止");
                    AppLogger.log("run: "+statusText.getText());
                } else if (mode == 1) {
                    statusText.setText("停止出水");
                    startIcon.setImageResource(R.drawable.icon_cs);
                    timerView.setTag(1);
                    actionText.setText("出水");
                    AppLogger.log("run: "+statusText.getText());
                }
            }
        });

    }

    @Override
    public void updateState(int state, boolean success, boolean needClose) {
        // Both states just end the pending command. They re-enable the click and show a toast only
        // on failure, leaving the tag and text unchanged.
        hideLoading();
        timerView.setClickable(true);
        if (state == 0) {
            if (!success) {
                T.show("请求失败，请重试");
            }

        } else if (state == 1) {
            if (!success) {
                T.show("请求失败，请重试");
            }
        }
    }

    @Override
    public void finishWash() {

    }

    @Override
    public boolean isWashing() {
        return false;
    }

    @Override
    public void showMessage(String msg) {
        // Messages are shown in the quantity field.
        quantityText.setText(msg);
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void showGuide(CarWasherGuideActivity.CarWashStatus lockStatus) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    protected void initView(View view) {
        StatusBarCompat.translucentStatusBar(getActivity(),true,view.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(getActivity());
        Bundle bundle = getArguments();
        // Without arguments, washInfo stays null and loadData returns early.
        if (bundle != null) {
            washInfo = GetWashInfoResponse.parseJsonString(bundle.getString("washInfoResponse"));
        }
        statusText = view.findViewById(R.id.risecontent);

        timerView = view.findViewById(R.id.timer);
        startIcon = view.findViewById(R.id.starticon);
        actionText = view.findViewById(R.id.textcontent);
        quantityText = view.findViewById(R.id.water_quantity);

        timerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must be an Integer. It is set only in loadData and the callbacks, and a
                // click on an untagged view is ignored.
                Object tagValue = v.getTag();
                if (!(tagValue instanceof Integer)) {
                    return;
                }
                int tag = (Integer) tagValue;
                // Start sends setRange with mode byte 0 and stop sends mode byte 1, both with 90.
                // The click stays disabled with the loading dialog shown until setMode or
                // updateState re-enables it. If controller.isReady() is true, or the controller is
                // null, the click does nothing.
                if (tag == 1) { // 开始出水
                    if (controller != null) {
                        if(controller.isReady()){
                            return;
                        }
                        showLoading("", null);
                        timerView.setClickable(false);
                        controller.setRange((byte) 0, (byte) 90);
                    }
                } else if (tag == 2) { // 停止
                    if (controller != null) {
                        if(controller.isReady()){
                            return;
                        }
                        showLoading("", null);
                        timerView.setClickable(false);
                        controller.setRange((byte) 1, (byte) 90);
                    }
                }
                else if(tag==0){//重试
                    // The click is disabled before refresh is called and becomes clickable again
                    // in a callback such as onRestartOrder.
                    timerView.setClickable(false);
                    showLoading("",null);
                    if (controller != null) {
                        controller.refresh();
                    }
                }
                else if(tag==3){
                    T.show("打水完成");
                    // Tag 3 means the order is done, so the click only closes the host activity.
                    getActivity().finish();

                }
            }
        });
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_waterdispenser, container, false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (washInfo == null) {
            return;
        }
        // A locked or working device goes straight to the ready state with tag 1, so the first
        // click starts dispensing.
        if (washInfo.getWashState() == WasherOrderStatus.PAYED_WP1_LOCKED || washInfo.getWashState() == WasherOrderStatus.PAYED_WP1_WORKING) {
            timerView.setTag(1);
            statusText.setText("设备已就绪,请开始");
            startIcon.setImageResource(R.drawable.icon_cs);
            actionText.setText("出水");
           if(controller!=null){
                controller.showLoading2();
           }

        } else {
            // Payment without a started device offers a retry through tag 0; any state not listed
            // here leaves the view untagged.
            if (washInfo.getWashState() == WasherOrderStatus.PAYED_NOT_START) {
                statusText.setText("设备未就绪，请重试");
                timerView.setTag(0);
                startIcon.setImageResource(R.drawable.icon_cs);
                actionText.setText("重试");
            } else if (washInfo.getWashState() == WasherOrderStatus.PAYED_FINISH) {
                timerView.setTag(3);
                startIcon.setImageResource(R.drawable.icon_cs);
                actionText.setText("出水");
                statusText.setText("出水完成");
                // A finished order closes the host activity right away. The tag 3 set above only
                // matters if a click arrives before the activity closes.
                getActivity().finish();
            }
        }
    }


    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }
}
