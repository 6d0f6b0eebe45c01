/*
 * Ties the fragment lifecycle to services of the hosting activity. onAttach casts the host to
 * BaseActivity. onCreate registers with EventBus, builds the permission helper and registers a
 * local receiver for login changes. onCreateView creates the executor once and asks the subclass
 * for its view, and onViewCreated wires the optional back icon, then calls initView and then
 * loadData. Permission results arrive as request codes routed to overridable grant-result hooks,
 * loading and popup calls go to the host activity, and onDestroy undoes both registrations.
 */
package com.velnetro.risense.common.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.RequestPermission;
import com.velnetro.risense.presenter.event.MessageEvent;

import app.frame.executor.ActivityExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends ActivityExecutor> extends Fragment {

    private RequestPermission requestPermission;
    /**
     * The cast in onAttach throws ClassCastException unless the host extends BaseActivity, and
     * every forwarding method below depends on it.
     */
    protected BaseActivity context;
    private long lastClickTime = 0L;
    /**
     * Created lazily in onCreateView and then kept, so a fragment whose view is rebuilt reuses the
     * same executor.
     */
    protected T executor;
    private BroadcastReceiver mReceiver;

    @Override
    public void onAttach(@NonNull Activity act) {
        super.onAttach(act);
        this.context = (BaseActivity) act;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (executor == null) {
            executor = initExecutor();
        }

        return invidalView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Layouts without an iv_back view skip this. With one, a tap finishes the whole host
        // activity rather than just leaving the fragment.
        View back = view.findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // initView runs before loadData, so loaded data can be written into views that are already
        // bound.
        initView(view);

        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestPermission is created in onCreate, so this and the permission methods below
        // expect onCreate to have run.
        requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 名    称：isHaveDownloadPermission
     */
    public boolean isHaveDownloadPermission() {
        return requestPermission.isHaveDownLoadPermission();
    }

    /**
     * 名    称：isHaveLocationPermission
     */
    public boolean isHaveLocationPermission() {
        return requestPermission.isHaveLocationPermission();
    }

    /**
     * 名    称：requestPermissionForLocation
     */
    public void requestPermissionForLocation() {
        requestPermission.requestLocationPermission();
    }

    /**
     * 名    称：requestPermissionForDownload
     */
    public void requestPermissionForDownload() {
        requestPermission.requestDownloadPermission();
    }

    /**
     * 名    称：requestPermissionForDownAndLocation
     */
    public void requestPermissionForDownAndLocation() {
        requestPermission.requestDownloadAndLocationPermission();
    }

    /**
     * 名    称：onLocationPermissionGrantResult
     */
    public void onLocationPermissionGrantResult(boolean isGranted) {

    }

    ;

    /**
     * 名    称：onDownLoadPermissionGrantResult
     */
    public void onDownLoadPermissionGrantResult(boolean isGranted) {

    }

    ;

    /**
     * 名    称：onDownloadAndLocationPermissionGrantResult
     */
    public void onDownloadAndLocationPermissionGrantResult(boolean isGranted) {

    }

    /**
     * 名    称：onCameraAndGalleryPermissionGrantResult
     */
    public void onCameraAndGalleryPermissionGrantResult(boolean isGranted) {
    }

    public void onPhoneStatePermissionGrantResult(boolean isGranted) {
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver from onCreate; both calls use getContext(), so both reach the
        // same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);//广播取消注册
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    protected void showTip(String msg) {
        com.velnetro.risense.common.utils.T.show(msg);
    }

    //登录状态改变
    public void onLoginChanged(boolean isLoginned) {

    }

    ;

    /**
     * 显示遮罩层
     */
    public void showLoading(String msg, @Nullable BaseActivity.ProgressInterruptListener listener) {
        context.showLoading(msg, listener);
    }

    /**
     * 隐藏遮罩层
     */
    public synchronized void hideLoading() {
        context.hideLoading();
    }

    /**
     * 显示三级联动
     **/
    public void showThirdPopupWindow(View view, String textColor, String textSize, String backgroundColor, String titleColor) {
        context.showThirdPopupWindow(view, textColor, textSize, backgroundColor, titleColor);
    }

    ;

    /**
     * 防止按钮多次点击
     *
     * @return false-重复点击
     */
    public boolean checkCanClick() {
        long cu = System.currentTimeMillis();
        // More than 1000 ms must pass. With the last tap at 3500 and now 4200, the gap is 700, so
        // false; at 5000 it is 1500, so true. The time is stored even on refusal, so taps less
        // than a second apart keep being refused. The first call passes because lastClickTime
        // starts at 0.
        boolean canClick = cu - lastClickTime > 1000;
        lastClickTime = cu;
        return canClick;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent message) {

    }

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    ;


    /**
     * 初始化执行器
     */
    protected abstract T initExecutor();

    /**
     * 初始化布局
     *
     * @return
     */
    protected abstract View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化View
     */
    protected abstract void initView(View view);

    protected ApplicationEx getApplicationEx() {
        return (ApplicationEx) context.getApplication();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Only LOGIN_CHANGED is acted on. A missing isLogged extra defaults to false and is
        // reported as logged out.
        mReceiver = new BroadcastReceiver() {//声明广播接收者
            @Override
            public void onReceive(Context context, Intent intent) {//通过上下文与意图接收广播
                if (intent == null) return;
                String action = intent.getAction();
                if ("LOGIN_CHANGED".equals(action)) {//判断广播类型
                    //在此处理广播
                    if (intent.getBooleanExtra("isLogged", false)
                    ) {
                        onLoginChanged(true);//标记登录状态
                    } else {
                        onLoginChanged(false);
                    }
                }
            }
        };

        requestPermission = new RequestPermission(this, new RequestPermission.OnPermissionGrantResultListener() {
            @Override
            public void onPermissionGrantResult(int requestCode, boolean isGranted, boolean isFinalDecision) {

                // Only these five codes reach a hook, with 1115 going to the combined
                // download-and-location hook; any other code gets no callback.
                switch (requestCode) {
                    case 1112:
                        onLocationPermissionGrantResult(isGranted);
                        break;

                    case 1113:
                        onDownLoadPermissionGrantResult(isGranted);
                        break;

                    case 1115:
                        onDownloadAndLocationPermissionGrantResult(isGranted);
                        break;
                    case 1110:
                        onCameraAndGalleryPermissionGrantResult(isGranted);
                        break;
                    case 1114:
                        onPhoneStatePermissionGrantResult(isGranted);
                        break;
                    default:
                        break;
                }

            }
        });
        IntentFilter filter = new IntentFilter();//定义过滤器
        filter.addAction("LOGIN_CHANGED");
        // Through LocalBroadcastManager, only broadcasts sent within this app via the same manager
        // reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);//广播注册
    }

}
