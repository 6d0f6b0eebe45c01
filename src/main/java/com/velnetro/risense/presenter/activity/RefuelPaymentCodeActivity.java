/*
 * Shows a refuelling payment QR code for one station, identified by the storeId extra. Each time
 * the activity resumes, it disconnects any open MobileClient, shows loading and asks the presenter
 * for the QR data. onSdhsQrLoaded then connects to the order server address in that response, and
 * the QR bitmap is drawn only once onStateChanged reports LOGIN_SUCCESS. A message pushed over the
 * connection is checked with SdgsPushBean and opens the order payment screen for result. When that
 * screen returns RESULT_OK, this one closes too. Failures along the way show the same failure
 * layout and image.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.app.client.mobile.ClientEventListener;
import com.cytaza.app.client.mobile.ConnectState;
import com.cytaza.app.client.mobile.MobileClient;
import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.SdhsQrCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.qrcode.QRCodeBeanUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.presenter.QrCodePresenter;
import com.velnetro.risense.repertory.bean.SdgsPushBean;
import com.velnetro.risense.repertory.bean.response.SdhsQrResponse;
import com.cytaza.base_common.log.AppLogger;

/**
 * Description: 加油付款码
 */
@Deprecated
public class RefuelPaymentCodeActivity extends BaseActivity<QrCodePresenter> implements SdhsQrCallback, ClientEventListener {

    private static final String TAG = RefuelPaymentCodeActivity.class.getSimpleName();
    /**
     * Station id from the launch intent; 0 when the extra is missing.
     */
    private long storeId;
    private TextView stationNameView;
    private LinearLayout helpButton;
    private ImageView qrCodeView;
    private TextView refreshButton;
    private LinearLayout failLayout;
    private TextView codeLayout;
    /**
     * Connection to the order server. It is created in onSdhsQrLoaded and set to null after
     * disconnecting in onDestroy or after a push message.
     */
    private MobileClient paymentClient;
    /**
     * Last successful QR response. It is stored before connecting because onStateChanged reads its
     * QR text when login succeeds.
     */
    private SdhsQrResponse qrResponse;

    // 标志当前通讯 SDK 连接的状态
    private ConnectState connectState;


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_refuel_payment_code;
    }

    @Override
    protected QrCodePresenter initExecutor() {
        return new QrCodePresenter(this);
    }

    /**
     * Only the station id is passed; init reads it back under the same "storeId" key.
     */
    public static void launch(Context context, Long id) {
        Intent intent = new Intent();
        intent.setClass(context, RefuelPaymentCodeActivity.class);
        intent.putExtra("storeId", id);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setLightIconMode(this);
        storeId = getIntent().getLongExtra("storeId", 0);
        stationNameView = findViewById(R.id.refuel_payment_code_tv_name);
        helpButton = findViewById(R.id.refuel_payment_code_iv_help);
        qrCodeView = findViewById(R.id.refuel_payment_code_iv_code);
        refreshButton = findViewById(R.id.refuel_payment_code_tv_refresh);
        failLayout = findViewById(R.id.refuel_payment_code_ll);
        codeLayout = findViewById(R.id.refuel_payment_code_tv_show_code);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InnerBrowserActivity.startBrowser(RefuelPaymentCodeActivity.this, "", UrlUtils.getSdgsExplain());
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the same request that onResume makes, showing loading first; the result
                // goes through onSdhsQrLoaded again.
                showLoading("", null);
                requestQrCode();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one passed to SdgsOrderPayActivity.launchForResult in
        // onMessageReceived.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (paymentClient != null) {
                paymentClient.disconnect();
                paymentClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Drops the previous connection before a new QR request, since onSdhsQrLoaded opens a
        // fresh client. The old reference is not cleared here; it is replaced when a new response
        // with an address arrives.
        try {
            if (paymentClient != null) {
                paymentClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading("", null);
        requestQrCode();
    }

    private void requestQrCode() {
        executer.loadQrCode(storeId);
    }


    @Override
    public void onSdhsQrLoaded(boolean success, String msg, SdhsQrResponse response) {
        if (success && response != null) {
            qrResponse = response;
            // 获取二维码请求成功，开始连接通信通道
            stationNameView.setText(response.getStationName());
            // Without an order server address no connection can be made, so the failure view is
            // shown and no client is created.
            if (TextUtils.isEmpty(response.getOrderServerIP())) {
                // 获取不到IP地址
                hideLoading();
                failLayout.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.GONE);
                qrCodeView.setImageResource(R.drawable.bg_refuel_payment_code_fail);
                return;
            }

            String[] strs = response.getOrderServerIP().split(":");
            paymentClient = new MobileClient();
            paymentClient.setListener(this);
            try {
                // Loading stays visible after this call returns; onStateChanged hides it on
                // NOT_CONNECT or LOGIN_SUCCESS.
                paymentClient.connect(strs[0], Integer.parseInt(strs[strs.length - 1]), 1, AppContext.self().CURRENT_LOGIN_USER.getToken());
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
                failLayout.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.GONE);
                qrCodeView.setImageResource(R.drawable.bg_refuel_payment_code_fail);
            }
        } else {
            // 获取二维码请求失败
            hideLoading();
            T.show(msg);
            failLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
            qrCodeView.setImageResource(R.drawable.bg_refuel_payment_code_fail);
        }
    }


    @Override
    public void onStateChanged(final ConnectState connectState) {
        AppLogger.log("stateChange: " + connectState);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RefuelPaymentCodeActivity.this.connectState = connectState;
                if (connectState == ConnectState.NOT_CONNECT) {
                    // 连接错误
                    hideLoading();
                    failLayout.setVisibility(View.VISIBLE);
                    codeLayout.setVisibility(View.GONE);
                    qrCodeView.setImageResource(R.drawable.bg_refuel_payment_code_fail);
                    return;
                }
                if (connectState == ConnectState.LOGIN_SUCCESS) {
                    hideLoading();
                    // 登录成功，渲染二维码
                    int width = DensityUtil.dp2px(RefuelPaymentCodeActivity.this, 205);
                    Bitmap mLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap bitmap = QRCodeBeanUtil.createImage(qrResponse.getUniFuelPayQrCode(), width, width, mLogo);
                    qrCodeView.setImageBitmap(bitmap);
                    failLayout.setVisibility(View.GONE);
                    codeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onMessageReceived(final String msg) {
        AppLogger.log("stateChange: " + msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 收到通知，需要生成订单
                try {
                    SdgsPushBean.parseJsonString(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    failLayout.setVisibility(View.VISIBLE);
                    codeLayout.setVisibility(View.GONE);
                    qrCodeView.setImageResource(R.drawable.bg_refuel_payment_code_fail);
                    return;
                }

                // Uses request code 100 so onActivityResult can finish this screen. The connection
                // is dropped afterwards, so no more pushes reach this activity.
                SdgsOrderPayActivity.launchForResult(RefuelPaymentCodeActivity.this, msg, 100);
                try {
                    if (paymentClient != null) {
                        paymentClient.disconnect();
                        paymentClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
