/*
 * Runs one payment for a calling activity and returns a text outcome under the "result" extra with
 * RESULT_OK before finishing. An order arrives as a serializable "data" extra. It is sent by pay
 * type and channel to the WeChat app, to PayManager's other pay path, or to a browser test page. A
 * launch URI whose scheme matches the app's own scheme resource is treated as a return, and its
 * query becomes the result. Payment callbacks come back through onPayResult. The stopped,
 * waitingForReturn and wxPayStatus flags let onResume and onNewIntent report a cancel when the
 * user comes back without a result.
 */
package com.cytaza.cydrpay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.cheyoudanren.cydrpay.R;
import com.cytaza.cydrpay.a.PaymentOrder;
import com.cytaza.cydrpay.a.WxPayBean;
import com.cytaza.cydrpay.kotlin.PayManager;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeActivity extends Activity implements PayManager.PayCallback {

    private static final String TAG = "SchemeActivity";

    /**
     * Set true by onStop and reset only when onResume or onNewIntent report a cancel.
     */
    public boolean stopped = false;
    /**
     * Set when openTestPayment hands off to the browser. A later data-less resume after onStop
     * then counts as a cancelled test payment.
     */
    public boolean waitingForReturn = false;

    // 0: idle, 1: WeChat app launched for payment, 2: left the activity while paying in WeChat
    public int wxPayStatus = 0;
    /**
     * Fetched in onCreate before any URI dispatch or order handling, so createPayment and
     * payWithWxApp can rely on it.
     */
    public PayManager payManager;

    public String payChannel;
    /**
     * These result texts are built by createPayment from resource templates with the channel
     * filled in. They stay null until an order is processed, so a cancel reported earlier carries
     * a null result.
     */
    public String cancelMessage;
    public String failedMessage;
    public String successMessage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PayManager.isDebug) {
            Log.d(TAG, "ACTIVITY_LIFE_CYCLE onCreate. savedInstanceState :" + savedInstanceState);
        }
        setContentView(R.layout.activity_scheme);

        Intent intent = getIntent();
        Log.d(TAG, "ACTIVITY_LIFE_CYCLE onCreate. intent :" + intent);
        Uri uri = intent.getData();
        payManager = PayManager.getOrCreateInstance();
        if (uri != null) {
            if (PayManager.isDebug) {
                Log.d(TAG, "uri = " + uri);
            }
            dispatchUri(uri);
        }

        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            Log.e(TAG, "the bundle is null");
            return;
        }
        // A missing "data" key yields null, and such an intent is then only logged and left open.
        PaymentOrder data = (PaymentOrder) bundle.getSerializable("data");

        if (PayManager.isDebug) {
            Log.d(TAG, "onCreate data = " + data);
        }
        if (data != null)
            createPayment(data);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (PayManager.isDebug) {
            Log.d(TAG, "ACTIVITY_LIFE_CYCLE onResume..............");
        }
        Intent intent = getIntent();
        Uri uri = intent.getData();

        // Status 2 means onPause ran after the WeChat app was launched. Coming back before
        // onPayResult has reset it is therefore reported as a cancel.
        if (wxPayStatus == 2) {
            if (PayManager.isDebug) {
                Log.d(TAG, " onResume..wxPayStatus = " + wxPayStatus);
            }

            intent.putExtra("result", cancelMessage);
            setResult(RESULT_OK, intent);
            finish();
        }

        // getIntent still returns the launch intent because onNewIntent never calls setIntent. A
        // URI that started the activity is therefore dispatched again on every resume.
        if (uri != null) {
            if (PayManager.isDebug) {
                Log.d(TAG, "onResume uri = " + uri);
            }
            dispatchUri(uri);
        } else if (stopped && waitingForReturn) {
            if (PayManager.isDebug) {
                Log.d(TAG, "onResume else uri = null");
            }
            intent.putExtra("result", cancelMessage);
            setResult(RESULT_OK, intent);
            stopped = false;
            waitingForReturn = false;
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns true only when WeChat is installed and reports an API level at or above the SDK's
     * payment minimum. The level is logged when it is too low.
     */
    public final boolean isWxAppAvailable() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(SchemeActivity.this, null);
        // 570425345 is the lowest WeChat API level that supports app payment
        boolean available = msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (msgApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT)
            Log.d(TAG, "msgApi.getWXAppSupportAPI() = " + msgApi.getWXAppSupportAPI());
        return available;
    }

    /**
     * Parses the order's payInfo JSON, reading each WeChat field under a key taken from string
     * resources, and passes them to PayManager.payWxApp with this activity as the callback. A null
     * order or empty payInfo finishes with the failure message.
     */
    public final void payWithWxApp(PaymentOrder order) {
        if (order != null && !TextUtils.isEmpty(order.getPayInfo())) {
            String payInfo = order.getPayInfo();
            if (PayManager.isDebug) {
                Log.d(TAG, "createPayment payInfo = " + payInfo);
            }
            try {
                // Set before parsing, so the onPause that follows the WeChat launch can move it to
                // 2.
                wxPayStatus = 1;
                if (PayManager.isDebug) {
                    Log.d(TAG, "wxAppPay: wxPayStatus = " + wxPayStatus);
                }
                JSONObject jsonObject = new JSONObject(payInfo);
                WxPayBean wxPayBean = new WxPayBean();
                // JSONObject.getString throws JSONException when a key is absent, which skips the
                // payWxApp call.
                wxPayBean.setAppId(jsonObject.getString(getResources().getString(R.string.wx_app_id)));
                wxPayBean.setPartnerId(jsonObject.getString(getResources().getString(R.string.wx_partner_id)));
                wxPayBean.setPrepayId(jsonObject.getString(getResources().getString(R.string.wx_prepay_id)));
                wxPayBean.setNonceStr(jsonObject.getString(getResources().getString(R.string.wx_nonce_str)));
                wxPayBean.setTimeStamp(jsonObject.getString(getResources().getString(R.string.wx_time_stamp)));
                wxPayBean.setPackageValue(jsonObject.getString(getResources().getString(R.string.wx_package_value)));
                wxPayBean.setSign(jsonObject.getString(getResources().getString(R.string.wx_sign)));
                if (PayManager.isDebug) {
                    Log.d(TAG, "createPayment wxPayBean = " + wxPayBean);
                }
                payManager.payWxApp(wxPayBean.getAppId(), wxPayBean.getPartnerId(), wxPayBean.getPrepayId(),
                        wxPayBean.getNonceStr(), wxPayBean.getTimeStamp(), wxPayBean.getPackageValue(), wxPayBean.getSign(),
                        "", this);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", failedMessage);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Pay type 1 means in-app payment chosen by channel, and any other type opens the browser test
     * page. For example, type 1 with "CP_WX_APP" checks isWxAppAvailable, then calls payWithWxApp.
     * The result messages are formatted first, so every later exit can use them. payChannel must
     * be non-null when the type is 1, because a switch on a null String throws
     * NullPointerException.
     */
    public final void createPayment(PaymentOrder order) {
        boolean isAppPay = order.getPayType() == 1;
        payChannel = order.getPayChannel();
        boolean isWxPay = "CP_WX_APP".equals(payChannel);
        boolean isAliPay = "CP_ZFB_APP".equals(payChannel);

        cancelMessage = String.format(getResources().getString(R.string.pay_result_cancel), payChannel);
        failedMessage = String.format(getResources().getString(R.string.pay_result_failed), payChannel);
        successMessage = String.format(getResources().getString(R.string.pay_result_success), payChannel);
        String unsupportedMessage = String.format(getResources().getString(R.string.pay_result_un_support), payChannel);

        if (PayManager.isDebug) {
            Log.d(TAG, "createPayment isAliPay = " + isAliPay +
                    ", isWxPay = " + isWxPay);
        }

        if (isAppPay) {
            switch (payChannel) {
                case "CP_WX_APP":
                    if (isWxAppAvailable()) {
                        payWithWxApp(order);
                    } else {
                        if (PayManager.isDebug)
                            Log.d(TAG, "un install the wx app or un Supported wx pay");
                        Intent intent = new Intent();
                        intent.putExtra("result", getResources().getString(R.string.pay_result_un_install_wx));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case "CP_ZFB_APP":
                    // The activity is passed twice, once as the PayCallback, so the outcome
                    // arrives in onPayResult.
                    payManager.pay(order.getPayInfo(), this, this);
                    break;
                default: {
                    Intent intent = new Intent();
                    intent.putExtra("result", unsupportedMessage);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else {
            openTestPayment(order);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (PayManager.isDebug) {
            Log.d(TAG, "onNewIntent uri = " + uri);
        }

        if (uri != null) {
            dispatchUri(uri);
        } else {
            intent.putExtra("result", cancelMessage);
            setResult(RESULT_OK, intent);
            stopped = false;
            waitingForReturn = false;
            finish();
        }
    }

    /**
     * Handles only a URI whose scheme equals the app's scheme resource. Its raw query string
     * becomes the result, so a return URI ending in "?status=ok" yields "status=ok". Other schemes
     * are ignored and the activity stays open. Any exception is logged and swallowed.
     */
    public final void dispatchUri(Uri uri) {
        try {
            String scheme = uri.getScheme();
            if (PayManager.isDebug) {
                Log.d(TAG, "dispatchUri: scheme = " + scheme);
            }
            if (getResources().getString(R.string.scheme).equals(scheme)) {
                String schemeSpecificPart = uri.getSchemeSpecificPart();
                if (PayManager.isDebug) {
                    Log.d(TAG, "dispatchUri: schemeSpecificPart = " + schemeSpecificPart);
                }
                String query = uri.getQuery();
                if (PayManager.isDebug) {
                    Log.d(TAG, "dispatchUri: query = " + query);
                }
                String host = uri.getHost();

                if (PayManager.isDebug) {
                    Log.d(TAG, "dispatchUri: host = " + host);
                }

                Intent intent = new Intent();
                intent.putExtra("result", query);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            Log.e(TAG, "Uri Parse Error");
        }
    }

    /**
     * Appends paydata, formatted from the order id, channel and app scheme, to the test page
     * address and opens it with ACTION_VIEW. waitingForReturn is set before starting, so the
     * return paths recognise the hand-off.
     */
    public final void openTestPayment(PaymentOrder order) {
        String url = "https://pay-sim.example/#/testPayment?paydata=";
        String data = String.format(getResources().getString(R.string.scheme_pay_data),
                order.getOrderId(), payChannel, getResources().getString(R.string.scheme));
        url += data;
        if (PayManager.isDebug) {
            Log.d(TAG, "openPayOrderTest paydata = " + url);
        }

        Uri uri = Uri.parse(url);
        waitingForReturn = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onResume combines this flag with waitingForReturn to detect a return from the browser.
        stopped = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(TAG, "onBackPressed");
        Intent intent = new Intent();
        intent.putExtra("result", cancelMessage);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PayManager.isDebug) {
            Log.d(TAG, "ACTIVITY_LIFE_CYCLE onKeyDown");
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PayManager.isDebug) {
                Log.d(TAG, "onKeyDown KEYCODE_BACK");
            }
            // The cancel result is set before super.onKeyDown begins the default back handling, so
            // it is in place when the activity finishes.
            Intent intent = new Intent();
            intent.putExtra("result", cancelMessage);
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the first pause after launching WeChat moves the status from 1 to 2. A later
        // onResume reports a cancel unless onPayResult has reset it to 0 first.
        if (wxPayStatus == 1) {
            if (PayManager.isDebug) {
                Log.d(TAG, "wxAppPay: wxPayStatus = " + wxPayStatus);
            }
            wxPayStatus = 2;
        }
    }

    @Override
    public void onPayResult(boolean isCancel, boolean isSuccess, String errorMsg, String extInfo, String originalCode) {

        if (PayManager.isDebug) {
            Log.d(TAG, "isCancel = " + isCancel + ", isSuccess = " +
                    isSuccess + ", errorMsg = " + errorMsg + ", extraInfo " + extInfo + ", originalParams = " + originalCode);
        }
        wxPayStatus = 0;
        if (isCancel) {
            Intent intent = new Intent();
            intent.putExtra("result", cancelMessage);
            setResult(RESULT_OK, intent);
            finish();
        } else if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("result", successMessage);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", failedMessage);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
