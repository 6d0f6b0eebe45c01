/*
 * Runs one payment and returns its outcome to whoever started the activity. The order arrives as a
 * PayOrderBean in the "data" extra. createPayment builds the result messages, then either launches
 * the UnionPay, Alipay or WeChat SDK or, for an order that is not online, opens a test payment
 * page in a browser. Each outcome ends in finishWithResult, which returns a "result" string with
 * RESULT_OK. The activity also accepts URIs with its own scheme and WeChat callback intents, which
 * reach the pending WxPayHandler through PayManager.wxHandler. wxPayStatus, stopped and
 * testPaymentOpened track lifecycle steps so that returning to this screen without an answer is
 * reported as a cancel.
 */
package com.cytaza.cydrpay.kotlin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.cheyoudanren.cydrpay.R;
import com.cytaza.cydrpay.kotlin.order.PayOrderBean;
import com.tencent.mm.opensdk.constants.Build;
import com.unionpay.UPPayAssistEx;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class SchemeActivity extends Activity {

    /**
     * Set from the order in createPayment; it is formatted into each result message and into the
     * test page data.
     */
    public String payChannel;

    // 1 while a WeChat pay request is out, 2 once the activity was paused during it
    public int wxPayStatus;

    /**
     * Set in onStop. Together with testPaymentOpened, it tells onResume that the user left for the
     * test page and came back.
     */
    public boolean stopped;

    /**
     * cancelMessage, failedMessage and successMessage are filled only by createPayment, from
     * string resources formatted with payChannel. Until then they are null, so a back press on a
     * launch without an order returns a null result.
     */
    public String cancelMessage;

    public String failedMessage;

    public String successMessage;

    /**
     * Either the handler this activity created in payWithWxApp, or the shared one taken from
     * PayManager.wxHandler when this instance was started by a WeChat intent.
     */
    public WxPayHandler wxHandler;

    /**
     * Set just before the test page opens; cleared when onResume or onNewIntent turns the return
     * into a cancel.
     */
    public boolean testPaymentOpened;

    public PayManager payManager;

    /**
     * Static bridge that lets the anonymous runnable in startAliPay reach handleAlipayResult.
     */
    public static final void dispatchAlipayResult(SchemeActivity activity, boolean isCancel, boolean isSuccess, String errorMsg, String extraInfo, String originalParams) {
        activity.handleAlipayResult(isCancel, isSuccess, errorMsg, extraInfo, originalParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scheme);
        // A saved state means the activity was recreated and its payment fields are empty, so it
        // ends at once with the failed message formatted with "unknown".
        if (savedInstanceState != null) {
            String format = this.getResources().getString(R.string.pay_result_failed);
            Object[] formatArgs = new Object[]{"unknown"};
            String message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
            this.finishWithResult(message);
        } else {
            Intent intent = this.getIntent();
            Uri data = intent.getData();
            // Fetched before any dispatch because payWithWxApp refuses to start without it.
            this.payManager = PayManager.instanceHolder.requireInstance();
            if (data != null) {
                if (PayManager.isDebug) {
                    Log.d("SchemeActivity", "uri = " + data);
                }

                this.dispatchUri(data);
            }

            Bundle extras = intent.getExtras();
            if (extras == null) {
                Log.e("SchemeActivity", "the bundle is null");
            } else {
                Serializable serializable = extras.getSerializable("data");
                Object candidate;
                // Anything that is not a PayOrderBean, including a missing entry, becomes null and
                // sends the launch down the WeChat-intent branch.
                if (!(serializable instanceof PayOrderBean)) {
                    candidate = null;
                } else {
                    candidate = serializable;
                }

                PayOrderBean orderBean = (PayOrderBean) candidate;
                if (PayManager.isDebug) {
                    Log.d("SchemeActivity", "orderBean is " + orderBean);
                }

                if (orderBean != null) {
                    this.createPayment(orderBean);
                } else {
                    // Without an order, this launch carries a WeChat answer. It borrows the
                    // handler of the activity that sent the request and registers itself as
                    // pending so onResp can finish it. It then lets the SDK parse the intent.
                    this.wxHandler = PayManager.wxHandler;
                    if (this.wxHandler != null) {
                        this.wxHandler.attachActivity(this);
                        this.wxHandler.handleIntent(this.getIntent());
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", "ACTIVITY_LIFE_CYCLE onKeyDown");
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PayManager.isDebug) {
                Log.d("SchemeActivity", "onKeyDown KEYCODE_BACK");
            }

            // The back key reports a cancel before default key handling runs.
            this.finishWithResult(this.cancelMessage);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", "onNewIntent uri = " + uri);
        }

        // setIntent keeps the new intent for getIntent in onResume; the handler hands it to the
        // WeChat SDK, which may call onResp.
        if (this.wxHandler != null) {
            this.setIntent(intent);
            this.wxHandler.handleIntent(intent);
        }

        // A URI goes through dispatchUri; any intent without data resets the test flags and ends
        // the payment as a cancel.
        if (uri != null) {
            this.dispatchUri(uri);
        } else {
            this.stopped = false;
            this.testPaymentOpened = false;
            this.finishWithResult(this.cancelMessage);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", "ACTIVITY_LIFE_CYCLE onResume..............");
        }

        // Status 2 means the activity was paused while a WeChat request was out and has now
        // returned to the front, which is reported as a cancel.
        if (2 == this.wxPayStatus) {
            if (PayManager.isDebug) {
                Log.d("SchemeActivity", " onResume..wxPayStatus = " + this.wxPayStatus);
            }

            this.finishWithResult(this.cancelMessage);
        }

        Intent intent = this.getIntent();
        Uri data = intent.getData();
        // The launch intent's URI is dispatched again on every resume, so a matching scheme
        // finishes the activity with its query.
        if (data != null) {
            if (PayManager.isDebug) {
                Log.d("SchemeActivity", "onResume uri =  " + data);
            }

            this.dispatchUri(data);
        } else if (this.stopped && this.testPaymentOpened) {
            this.stopped = false;
            this.testPaymentOpened = false;
            this.finishWithResult(this.cancelMessage);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the first pause after sending a WeChat request moves the status from 1 to 2.
        if (this.wxPayStatus == 1) {
            if (PayManager.isDebug) {
                Log.d("SchemeActivity", "wxAppPay: wxPayStatus = " + this.wxPayStatus);
            }

            this.wxPayStatus = 2;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopped = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", "onActivityResult data = " + data);
        }

        Intent resultIntent = new Intent();
        Bundle extras = data != null ? data.getExtras() : null;
        // No data or no extras gives the failed message.
        if (extras == null) {
            this.finishWithResult(this.failedMessage);
        } else {
            Bundle resultExtras = data.getExtras();
            // "pay_result" is compared ignoring case: "success", "fail" and "cancel" select their
            // messages, and anything else, including a missing value, is failed. For example,
            // "SUCCESS" yields successMessage. requestCode is not checked.
            String payResult = resultExtras.getString("pay_result");
            String message;
            if (StringsKt.equals("success", payResult, true)) {
                message = this.successMessage;
            } else if (StringsKt.equals("fail", payResult, true)) {
                message = this.failedMessage;
            } else {
                message = StringsKt.equals("cancel", payResult, true) ? this.cancelMessage : this.failedMessage;
            }

            this.finishWithResult(message);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        Log.d("SchemeActivity", "onBackPressed");
        // Like the back key in onKeyDown, this returns cancelMessage with RESULT_OK.
        intent.putExtra("result", this.cancelMessage);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    public final void dispatchUri(Uri uri) {
        try {
            String scheme = uri.getScheme();
            if (PayManager.isDebug) {
                Log.d("SchemeActivity", "dispatchUri: scheme = " + scheme);
            }

            // Only URIs whose scheme equals the R.string.scheme resource, ignoring case, are
            // handled; others are ignored and the activity stays open.
            if (StringsKt.equals(this.getResources().getString(R.string.scheme), scheme, true)) {
                String schemeSpecificPart = uri.getSchemeSpecificPart();
                if (PayManager.isDebug) {
                    Log.d("SchemeActivity", "dispatchUri: schemeSpecificPart = " + schemeSpecificPart);
                }

                String query = uri.getQuery();
                if (PayManager.isDebug) {
                    Log.d("SchemeActivity", "dispatchUri: query = " + query);
                }

                String host = uri.getHost();
                if (PayManager.isDebug) {
                    Log.d("SchemeActivity", "dispatchUri: host = " + host);
                }

                // The raw query becomes the result, so a URI ending in "?status=ok" returns
                // "status=ok"; a URI with no query returns null. The specific part and host are
                // only logged.
                this.finishWithResult(query);
            }

        } catch (Exception e) {
            // Any exception while reading the URI is logged, and no result is set.
            Log.e("SchemeActivity", "Uri Parse Error");
        }
    }

    public final void createPayment(PayOrderBean orderBean) {
        // Only online value 1 goes to an SDK; any other value opens the test payment page.
        boolean isOnline = orderBean.getOnline() == 1;
        this.payChannel = orderBean.getPayChannel();
        String format = this.getResources().getString(R.string.pay_result_cancel);
        Object[] formatArgs = new Object[]{this.payChannel};
        String message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        this.cancelMessage = message;
        format = this.getResources().getString(R.string.pay_result_failed);
        formatArgs = new Object[]{this.payChannel};
        message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        this.failedMessage = message;
        format = this.getResources().getString(R.string.pay_result_success);
        formatArgs = new Object[]{this.payChannel};
        message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        this.successMessage = message;
        format = this.getResources().getString(R.string.pay_result_un_support);
        formatArgs = new Object[]{this.payChannel};
        message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        // The unsupported message stays local, because it is used only when the channel is not
        // recognised below.
        String unSupportMsg = message;
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", "createPayment is mPayChannel is " + this.payChannel);
        }

        if (isOnline) {
            String channel = this.payChannel;
            if (channel != null) {
                // Each hash case still checks equals, so only the exact strings "CP_UNION_PAY",
                // "CP_ZFB_APP" and "CP_WX_APP" are accepted. A null or different channel falls
                // through to the unsupported message.
                switch(channel.hashCode()) {
                    case -1267142234:
                        if (channel.equals("CP_UNION_PAY")) {
                            this.payWithUnionPay(orderBean);
                            return;
                        }
                        break;
                    case -446873850:
                        if (channel.equals("CP_ZFB_APP")) {
                            String sdkPayInfo = orderBean.getSdkPayInfo();
                            // false (empty pay info or a failed thread start) fails at once;
                            // otherwise the outcome arrives later through handleAlipayResult.
                            if (!this.startAliPay(sdkPayInfo)) this.finishWithResult(this.failedMessage);
                            return;
                        }
                        break;
                    case 2133913525:
                        if (channel.equals("CP_WX_APP")) {
                            this.payWithWxApp(orderBean);
                            return;
                        }
                }
            }

            this.finishWithResult(unSupportMsg);
        } else {
            this.openPayOrderTest(orderBean);
        }

    }

    public final void openPayOrderTest(PayOrderBean orderBean) {
        String format = this.getResources().getString(R.string.scheme_pay_data);
        // The data holds the charge id, the channel and the scheme string that dispatchUri
        // matches.
        Object[] formatArgs = new Object[]{orderBean.getChargeId(), this.payChannel, this.getResources().getString(R.string.scheme)};
        String paydata = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        paydata = "https://pay-sim.payment.example/#/testPayment?paydata=" + paydata;
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", "openPayOrderTest paydata =  " + paydata);
        }

        Uri uri = Uri.parse(paydata);
        // Set before leaving so onResume and onNewIntent can treat a return without a URI as a
        // cancel.
        this.testPaymentOpened = true;
        this.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    public final boolean startAliPay(String orderInfo) {
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", "aliPay orderInfo = " + orderInfo);
        }

        // An empty order string returns false, and the caller reports failure.
        if (TextUtils.isEmpty(orderInfo)) {
            return false;
        } else {
            try {
                if (!TextUtils.isEmpty(orderInfo)) {
                    final Runnable task = new Runnable() {
                        @Override
                        public final void run() {
                            // payV2 blocks until the Alipay app answers, so it runs on a worker
                            // thread; the returned map is read on the main thread.
                            final Map map = new PayTask(SchemeActivity.this).payV2(orderInfo, true);
                            SchemeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    try {
                                        String errorMsg = "";
                                        String extraInfo = "";
                                        String resultStatus = "";
                                        // Only errorMsg, extraInfo and resultStatus are kept from
                                        // the map; missing keys leave them as empty strings.
                                        Iterator iterator = map.keySet().iterator();
                                        while(iterator.hasNext()) {
                                            String key = (String) iterator.next();
                                            if (PayManager.isDebug) {
                                                Log.d("SchemeActivity", "==========支付宝支付返回结果key：" + key + "===value" + (String) map.get(key));
                                            }

                                            // the flags are parsed but not used; resultStatus decides the outcome
                                            if (TextUtils.equals(key, "isCancel")) {
                                                Boolean.valueOf((String) map.get(key));
                                            } else if (TextUtils.equals(key, "isSuccess")) {
                                                Boolean.valueOf((String) map.get(key));
                                            } else if (TextUtils.equals(key, "errorMsg")) {
                                                errorMsg = (String) map.get(key);
                                            } else if (TextUtils.equals(key, "extraInfo")) {
                                                extraInfo = (String) map.get(key);
                                            } else if (TextUtils.equals(key, "resultStatus")) {
                                                resultStatus = (String) map.get(key);
                                            }
                                        }

                                        boolean isSuccess = false;
                                        boolean isCancel;
                                        if (resultStatus != null) {
                                            // "9000" means success, "6001" means cancel, and every
                                            // other status, "4000" included, means failure. An
                                            // empty status takes the default branch and is also a
                                            // failure.
                                            switch(resultStatus.hashCode()) {
                                                case 1596796:
                                                    if (resultStatus.equals("4000")) {
                                                        isSuccess = false;
                                                        isCancel = false;
                                                        break;
                                                    }

                                                    isCancel = false;
                                                    isSuccess = false;
                                                    break;
                                                case 1656379:
                                                    if (resultStatus.equals("6001")) {
                                                        isCancel = true;
                                                        isSuccess = false;
                                                        break;
                                                    }

                                                    isCancel = false;
                                                    isSuccess = false;
                                                    break;
                                                case 1745751:
                                                    if (resultStatus.equals("9000")) {
                                                        isSuccess = true;
                                                        isCancel = false;
                                                        break;
                                                    }

                                                    isCancel = false;
                                                    isSuccess = false;
                                                    break;
                                                default:
                                                    isCancel = false;
                                                    isSuccess = false;
                                            }

                                            SchemeActivity activity = SchemeActivity.this;
                                            // orderInfo is passed on as originalParams, which
                                            // handleAlipayResult only logs.
                                            SchemeActivity.dispatchAlipayResult(activity, isCancel, isSuccess, errorMsg, extraInfo, orderInfo);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    };
                    (new Thread(task)).start();
                    // true means the worker thread started, not that the payment succeeded.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    public final void payWithWxApp(PayOrderBean orderBean) {
        // The order needs non-empty pay info and a PayManager, or the payment fails at once.
        if (orderBean != null && !TextUtils.isEmpty(orderBean.getSdkPayInfo()) && this.payManager != null) {
            String payInfo = orderBean.getSdkPayInfo();
            if (PayManager.isDebug) {
                Log.d("SchemeActivity", "wxAppPay payInfo = " + payInfo);
            }

            try {
                // Set before the request is sent so onPause can mark the moment the WeChat app
                // comes to the front.
                this.wxPayStatus = 1;
                JSONObject json = new JSONObject(payInfo);
                try {
                    // The key name for the app id comes from the wx_app_id resource. The new
                    // handler is published on PayManager so that onPayFinish and a later
                    // SchemeActivity launch reach it.
                    String appId = json.getString(this.getResources().getString(R.string.wx_app_id));
                    this.wxHandler = new WxPayHandler(this, appId);
                    if (this.wxHandler != null) {
                        PayManager.wxHandler = this.wxHandler;
                    }
                } catch (JSONException ignored) {
                    // a missing app id leaves the handler unset
                }

                // A null handler here means the app id could not be read, which is a failure.
                if (this.wxHandler != null) {
                    if (this.wxHandler.isWxInstalled()) {
                        // Sending requires WeChat to be installed and its supported API level to
                        // be at least Build.PAY_SUPPORTED_SDK_INT. The answer comes back later
                        // through onResp and handleWxPayResult; otherwise the unformatted
                        // not-installed message is returned.
                        if (this.wxHandler.getWxSupportApi() >= Build.PAY_SUPPORTED_SDK_INT) {
                            this.wxHandler.sendPayRequest(json);
                            return;
                        }
                    }

                    if (PayManager.isDebug) {
                        Log.d("SchemeActivity", "un install the wx app or un Supported wx pay");
                    }

                    this.finishWithResult(this.getResources().getString(R.string.pay_result_un_install_wx));
                } else {
                    this.finishWithResult(this.failedMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.finishWithResult(this.failedMessage);
            }

        } else {
            this.finishWithResult(this.failedMessage);
        }
    }

    public final void payWithUnionPay(PayOrderBean orderBean) {
        String payInfo;
        if (orderBean != null && !TextUtils.isEmpty(orderBean.getSdkPayInfo())) {
            payInfo = orderBean.getSdkPayInfo();
            if (PayManager.isDebug) {
                Log.d("SchemeActivity", "unionPay payInfo = " + payInfo);
            }

            try {
                String tn = "";
                JSONObject json = new JSONObject(payInfo);
                // The "tn" key must exist with a non-null value; an empty tn fails without
                // starting the SDK.
                if (!json.isNull("tn") && json.has("tn")) {
                    tn = json.getString("tn");
                }

                if (TextUtils.isEmpty(tn)) {
                    this.finishWithResult(this.failedMessage);
                } else {
                    // The outcome is read in onActivityResult from its "pay_result" extra.
                    UPPayAssistEx.startPay(this, null, null, tn, "00");
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.finishWithResult(this.failedMessage);
            }

        } else {
            this.finishWithResult(this.failedMessage);
        }
    }

    /**
     * The single exit for every outcome. It clears the static handler, so later WeChat answers
     * fall back to the payWxApp callback. Success, cancel and failure all return RESULT_OK, so the
     * caller tells them apart only by the "result" text.
     */
    public final void finishWithResult(String result) {
        PayManager.wxHandler = null;
        PayManager.payInfo = null;
        Intent intent = new Intent();
        intent.putExtra("result", result);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    public final void handleAlipayResult(boolean isCancel, boolean isSuccess, String errorMsg, String extraInfo, String originalParams) {
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", "isCancel = " + isCancel + ", isSuccess = " + isSuccess + ", errorMsg = " + errorMsg + ", extraInfo " + extraInfo + ", originalParams = " + originalParams);
        }

        // Resetting the status keeps onResume from turning this result into a cancel; cancel is
        // checked before success.
        this.wxPayStatus = 0;
        Intent intent = new Intent();
        if (isCancel) {
            this.finishWithResult(this.cancelMessage);
        } else if (isSuccess) {
            this.finishWithResult(this.successMessage);
        } else {
            this.finishWithResult(this.failedMessage);
        }

    }

    public final void handleWxPayResult(int errCode) {
        if (PayManager.isDebug) {
            Log.d("SchemeActivity", " wxPayResult =========errCode = " + errCode);
        }

        // errCode -2 returns the cancel message, 0 the success message, and any other code the
        // failed message.
        switch(errCode) {
            case -2:
                this.finishWithResult(this.cancelMessage);
                break;
            case 0:
                this.finishWithResult(this.successMessage);
                break;
            default:
                this.finishWithResult(this.failedMessage);
        }

    }
}
