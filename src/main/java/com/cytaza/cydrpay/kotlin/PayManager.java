/*
 * Starts payments in two ways. createPayment parses an order JSON with Gson and, when the order's
 * code is 0, launches SchemeActivity for a result with the order in the "data" extra. pay and
 * payWxApp call the Alipay and WeChat SDKs directly and report through a PayCallback. A single
 * shared instance is created lazily through InstanceHolder. The static wxHandler is set while a
 * SchemeActivity WeChat payment is pending, and onPayFinish uses it to decide who receives a
 * WeChat response.
 */
package com.cytaza.cydrpay.kotlin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.cytaza.cydrpay.kotlin.order.PayOrderBean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public final class PayManager {
    /**
     * Request code given to startActivityForResult in createPayment, so the calling activity can
     * match SchemeActivity's answer in its onActivityResult.
     */
    public static final int payRequestCode = 4096;

    public static String payInfo;

    /**
     * Set by SchemeActivity.payWithWxApp and cleared in SchemeActivity.finishWithResult; while it
     * is non-null, onPayFinish sends WeChat responses here instead of to wxPayCallback.
     */
    public static WxPayHandler wxHandler;

    /**
     * When true, the Log.d tracing in these classes runs, including lines that print order data
     * and pay info.
     */
    public static boolean isDebug;

    public static final InstanceHolder instanceHolder = new InstanceHolder();

    public static PayManager instance;

    public static final PayManager getInstance() {
        return instance;
    }

    public static final void setInstance(PayManager instance) {
        PayManager.instance = instance;
    }

    /**
     * A null activity or empty jsonStr only logs an error, and an order whose code is not 0 is
     * dropped without any result; a string Gson cannot parse throws out of fromJson.
     */
    public final void createPayment(Activity activity, String jsonStr) {
        if (activity != null && !TextUtils.isEmpty(jsonStr)) {
            if (isDebug) {
                Log.d("PayManager", "createPayment jsonStr = " + jsonStr);
            }

            Gson gson = new Gson();
            PayOrderBean orderBean = gson.fromJson(jsonStr, PayOrderBean.class);
            if (isDebug) {
                Log.d("PayManager", "createPayment jsonStr = " + orderBean);
            }

            // SchemeActivity reads the bundle's "data" entry back as a PayOrderBean and answers
            // with a "result" string extra.
            if (orderBean != null && orderBean.getCode() == 0) {
                new SchemeActivity();
                Intent intent = new Intent(activity, SchemeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", orderBean);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, payRequestCode);
            }

        } else {
            Log.e("PayManager", "the activity is null or jsonStr is null");
        }
    }

    public PayManager() {
    }

    /**
     * The result of a payment made through pay or payWxApp.
     */
    public interface PayCallback {
        void onPayResult(boolean isCancel, boolean isSuccess, String errorMsg, String extInfo, String originalCode);
    }

    /**
     * Waits for the WeChat result of payWxApp, which WXPayEntryActivity hands to onPayFinish.
     */
    public static PayCallback wxPayCallback;

    /**
     * Pays an Alipay order string in the Alipay app. resultStatus 9000 is paid, 6001 cancelled,
     * anything else failed; the callback runs on the activity's main thread.
     */
    public final void pay(final String payInfo, final Activity activity, final PayCallback callback) {
        // payV2 blocks until the Alipay app returns, so it runs on a new thread and the callback
        // is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                // A null result map gives a null status, which counts as neither cancelled nor
                // successful; memo and result become errorMsg and extInfo.
                final String status = result == null ? null : result.get("resultStatus");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPayResult("6001".equals(status), "9000".equals(status),
                                result == null ? null : result.get("memo"), result == null ? null : result.get("result"), status);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends a WeChat app pay request; callback is the paying activity, and gets the result when
     * WeChat answers through onPayFinish.
     */
    public final void payWxApp(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                               String packageValue, String sign, String extData, PayCallback callback) {
        // callback must be an Activity, because it is cast for the SDK context; any other callback
        // throws ClassCastException here.
        IWXAPI api = WXAPIFactory.createWXAPI((Activity) callback, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;
        // Stored before sending so onPayFinish can find it; a second payWxApp made before the
        // answer arrives replaces the first callback.
        wxPayCallback = callback;
        api.sendReq(req);
    }

    /**
     * A WeChat pay result: to the waiting SchemeActivity's handler, else to the payWxApp callback.
     */
    public final void onPayFinish(BaseResp resp) {
        // A pending SchemeActivity payment takes priority; the stored callback is used only when
        // no handler is set.
        if (wxHandler != null) {
            wxHandler.onResp(resp);
        } else if (wxPayCallback != null) {
            // The callback is cleared before it runs, so each stored callback is answered at most
            // once. errCode -2 means cancel and 0 means success, and the code is passed on as
            // text, so -1 arrives as "-1".
            PayCallback callback = wxPayCallback;
            wxPayCallback = null;
            callback.onPayResult(resp.errCode == -2, resp.errCode == 0, resp.errStr, "", String.valueOf(resp.errCode));
        }
    }

    public static final PayManager getOrCreateInstance() {
        return instanceHolder.requireInstance();
    }

    public static final class InstanceHolder {
        /**
         * Creates an instance only when none is set, so later calls return the same object until
         * setInstance replaces it.
         */
        public final PayManager getInstance() {
            if (PayManager.getInstance() == null) {
                PayManager.setInstance(new PayManager());
            }

            return PayManager.getInstance();
        }

        public final PayManager requireInstance() {
            return this.getInstance();
        }

        public InstanceHolder() {
        }
    }
}
