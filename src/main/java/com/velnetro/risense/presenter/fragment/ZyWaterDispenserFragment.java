/*
 * Drives one water-dispensing session from a GetWashInfoResponse passed as JSON in the
 * "washInfoResponse" argument. loadData sets the first screen from the order state. The Integer
 * tag on timerView records which action the next tap performs. The click handler sends dispense,
 * pause or retry requests to the WashActionView listener and shows a loading state with clicks
 * disabled. The callbacks updateState, setMode and onRestartOrder then hide the loading state,
 * re-enable clicks and set the next tag. Most of the other CarWasherView methods are empty.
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

public class ZyWaterDispenserFragment extends BaseFragment implements CarWasherView {

    private static final String TAG = ZyWaterDispenserFragment.class.getSimpleName();

    private TextView riseContent;
    private FrameLayout timerView;
    private ImageView startIcon;
    /**
     * Set either by the listener constructor or, after recreation, by onAttach from the host
     * activity. It may stay null, and every use checks for that.
     */
    private WashActionView listener;
    private TextView actionText;

    /**
     * Stays null when no arguments were given, and loadData then leaves the screen in its layout
     * defaults.
     */
    private GetWashInfoResponse washInfo;


    /**
     * The framework uses this constructor when it recreates the fragment, so no listener is
     * available at that point.
     */
    public ZyWaterDispenserFragment() {
    }

    @Override
    public void onAttach(@NonNull Activity act) {
        super.onAttach(act);
        // Recreated by the FragmentManager through the no-argument constructor: the host is the wash view.
        if (listener == null && act instanceof WashActionView) {
            listener = (WashActionView) act;
        }
    }

    public ZyWaterDispenserFragment(WashActionView listener) {
        this.listener = listener;
    }
    /**
     * Despite its name, path carries the response JSON that initView parses.
     */
    public static ZyWaterDispenserFragment newInstance(String path, WashActionView listener) {
        Bundle args = new Bundle();
        args.putString("washInfoResponse", path);
        ZyWaterDispenserFragment fragment = new ZyWaterDispenserFragment(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_zy_water_dispenser, container, false);
    }

    @Override
    public void startWash() {

    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView(View rootView) {
        StatusBarCompat.translucentStatusBar(getActivity(), true, rootView.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(getActivity());

        Bundle bundle = getArguments();
        // Parsing happens here so that washInfo is ready before loadData reads it.
        if (bundle!=null){
            String json = bundle.getString("washInfoResponse");
            washInfo = GetWashInfoResponse.parseJsonString(json);
        }
        riseContent = rootView.findViewById(R.id.risecontent);
        timerView = rootView.findViewById(R.id.timer);
        startIcon = rootView.findViewById(R.id.starticon);
        actionText = rootView.findViewById(R.id.textcontent);
        timerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 标签: 0 重试, 1 出水, 2 暂停, 3 完成
                Object tag = view.getTag();
                // Until loadData, setMode or onRestartOrder sets a tag, taps are ignored.
                if (!(tag instanceof Integer)) {
                    return;
                }
                int status = (Integer) tag;
                if(status == 1){
                    // 点击播放按钮
                    if(listener!=null){
                        // If the listener reports ready, the tap is dropped without showing
                        // loading or disabling the button.
                        if(listener.isReady()){return ;}
                        showLoading("", null);
                        // Clicks stay off until updateState, setMode or onRestartOrder turns them
                        // back on.
                        timerView.setClickable(false);
                        // Status 1 sends a first byte of 0 and status 2 sends a first byte of 1;
                        // both send 90 as the second byte.
                        listener.setRange((byte) 0,(byte) 90);
                    }
                }else if(status == 2){
                    if(listener!=null){
                        if(listener.isReady()){return ;}
                        showLoading("", null);
                        timerView.setClickable(false);
                        listener.setRange((byte) 1,(byte) 90);
                    }
                }else if(status == 0){
                    //point out to refresh
                    timerView.setClickable(false);
                    showLoading("", null);
                    if (listener!=null){
                        listener.refresh();
                    }
                }else if(status == 3){
                    T.show("打水完成");
                    // Tag 3 is set only by loadData's finished branch, which has already closed
                    // the activity.
                    getActivity().finish();
                }

            }
        });
    }

    @Override
    public void updateState(int status, boolean isConnect, boolean isCleaning) {
        // Any state report ends the pending request. A failure toast shows only for status 0 or 1
        // without a connection; other statuses just re-enable the button.
        hideLoading();
        timerView.setClickable(true);
        if(status == 0x00){
            if(!isConnect){
                T.show("请求失败，请重试");
            }
        }else if(status == 0x01){
            if(!isConnect){
                T.show("请求失败，请重试");
            }
        }

    }

    @Override
    public void finishWash() {
    }

    @Override
    public void setCount(int count) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }


    @Override
    public void setMode(byte mode) {
        // The update is posted to the UI thread so this callback can arrive from a background
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                timerView.setClickable(true);
                // Mode 0 means water is flowing, so the next tap must pause (tag 2). Mode 1 means
                // paused, so the next tap resumes dispensing (tag 1). Any other mode only clears
                // loading.
                if(mode == 0){
                    riseContent.setText("正在为您打水中，请耐心等待");
                    startIcon.setImageResource(R.drawable.icon_tz);
                    timerView.setTag(2);
                    actionText.setText("暂停");
                    AppLogger.log("run: "+ riseContent.getText());
                }else if(mode == 1){
                    riseContent.setText("设备已暂停，可以继续打水哦");
                    startIcon.setImageResource(R.drawable.icon_cs);
                    timerView.setTag(1);
                    actionText.setText("继续");
                    AppLogger.log("run: "+ riseContent.getText());
                }
            }
        });
    }

    @Override
    public void onStartWash(boolean success, String msg, StartWashResponse response) {


    }

    @Override
    public void onRestartOrder(boolean success, String msg, ReStartOrderResponse response) {
        // 重试的回调
        /**
         * If success = true 。 服务器收到，否则失败
         * restartSuccess = 1: 单片机回应成功。
         * */
        hideLoading();
        timerView.setClickable(true);
        // When the server accepts the call, response is read without a null check.
        if(success){
            if(response.getRestartSuccess() == 1){
                // 单片机已回应 直接修改为已就绪状态
                riseContent.setText("设备已就绪，请开始打水");
                actionText.setText("出水");
                startIcon.setImageResource(R.drawable.icon_cs);
                T.show("设备锁定成功");
                // After a confirmed restart the screen matches loadData's locked state: the next
                // tap dispenses, and the listener gets setStatus(0) and showLoading2.
                timerView.setTag(1);
                if(listener != null){
                    listener.setStatus(0);
                    listener.showLoading2();
                }
            }else{
                // If the server accepted the call but restartSuccess is not 1, the server message
                // is shown and the tag stays at 0, so another tap retries.
                T.show(msg);
            }
        }else{
            showTip("重试失败");
        }
    }

    @Override
    public boolean isWashing() {
        return false;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    protected void loadData() {
       super.loadData();
       if(washInfo == null){
           return ;
       }
        // A locked order and a working order both open on the ready screen with tag 1.
        if(washInfo.getWashState() == WasherOrderStatus.PAYED_WP1_LOCKED || washInfo.getWashState() == WasherOrderStatus.PAYED_WP1_WORKING ){
            timerView.setTag(1);
            riseContent.setText("设备已就绪，请开始打水");
            startIcon.setImageResource(R.drawable.icon_cs);
            actionText.setText("出水");
            if(listener != null){
                listener.setStatus(0);
                listener.showLoading2();
            }
        }else if(washInfo.getWashState() == WasherOrderStatus.PAYED_NOT_START){
            // 支付了但是未开始
            riseContent.setText("设备未就绪，请重试");
            // Tag 0 turns the next tap into a refresh through the listener.
            timerView.setTag(0);
            startIcon.setImageResource(R.drawable.icon_retry);
            actionText.setText("重试");
        }else if(washInfo.getWashState() == WasherOrderStatus.PAYED_FINISH){
            timerView.setTag(3);
            startIcon.setImageResource(R.drawable.icon_cs);
            actionText.setText("出水");
            riseContent.setText("出水完成");
            // The activity closes as soon as a finished order is shown. Any order state not
            // handled above leaves the tag unset, so taps do nothing.
            getActivity().finish();
        }
    }

    @Override
    public void showGuide(CarWasherGuideActivity.CarWashStatus blueToothLockGuide) {
    }


}
