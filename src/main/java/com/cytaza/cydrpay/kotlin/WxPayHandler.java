/*
 * Wraps the WeChat SDK for the SchemeActivity that created it. The constructor builds the API
 * object for the given app id. The activity checks isWxInstalled and getWxSupportApi before
 * calling sendPayRequest, which fills a PayReq from JSON keys named in string resources. Answers
 * arrive through handleIntent, which calls back onResp as the IWXAPIEventHandler. onResp finishes
 * any second SchemeActivity attached as pending and reports errCode to the owning activity.
 */
package com.cytaza.cydrpay.kotlin;

import android.content.Intent;
import android.util.Log;

import com.cheyoudanren.cydrpay.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class WxPayHandler implements IWXAPIEventHandler {
    public final SchemeActivity activity;

    public final String wxAppId;

    public IWXAPI api;

    /**
     * A different SchemeActivity instance that delivered the WeChat intent; onResp finishes it and
     * then clears it.
     */
    public SchemeActivity pendingActivity;

    public WxPayHandler(SchemeActivity schemeActivity, String wxAppId) {
        this.activity = schemeActivity;
        this.wxAppId = wxAppId;
        this.api = WXAPIFactory.createWXAPI(schemeActivity, this.wxAppId);
    }

    public final void handleIntent(Intent intent) {
        this.api.handleIntent(intent, this);
    }

    public final int getWxSupportApi() {
        return this.api.getWXAppSupportAPI();
    }

    public final void attachActivity(SchemeActivity wxPayEnActivity) {
        // Attaching the owning activity is ignored, so onResp never finishes it directly; it
        // finishes itself in handleWxPayResult.
        if (!wxPayEnActivity.equals(this.activity)) {
            this.pendingActivity = wxPayEnActivity;
        }

    }

    public final void sendPayRequest(JSONObject json) {
        try {
            PayReq req = new PayReq();
            // The app id is registered before sending. Each field is read by a key name from
            // resources, and any missing key throws JSONException, which ends the payment with the
            // failed message formatted for "CP_WX_APP".
            String appId = json.getString(this.activity.getString(R.string.wx_app_id));
            this.api.registerApp(appId);
            req.appId = appId;
            req.partnerId = json.getString(this.activity.getString(R.string.wx_partner_id));
            req.prepayId = json.getString(this.activity.getString(R.string.wx_prepay_id));
            req.nonceStr = json.getString(this.activity.getString(R.string.wx_nonce_str));
            req.timeStamp = json.getString(this.activity.getString(R.string.wx_time_stamp));
            req.packageValue = json.getString(this.activity.getString(R.string.wx_package_value));
            req.sign = json.getString(this.activity.getString(R.string.wx_sign));
            this.api.sendReq(req);
        } catch (JSONException e) {
            SchemeActivity schemeActivity = this.activity;
            String message = schemeActivity.getString(R.string.pay_result_failed);
            Object[] formatArgs = new Object[]{"CP_WX_APP"};
            message = String.format(message, Arrays.copyOf(formatArgs, formatArgs.length));
            schemeActivity.finishWithResult(message);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PayManager.isDebug) {
            Log.d("WxResult", " onResp ===errCode=== " + resp.errCode);
        }

        // Only responses of type 5 are handled; any other type is ignored. The pending activity is
        // finished before the owner receives errCode.
        if (5 == resp.getType()) {
            if (this.pendingActivity != null) {
                SchemeActivity activity = this.pendingActivity;
                activity.finish();
                this.pendingActivity = null;
            }
            this.activity.handleWxPayResult(resp.errCode);
        }

    }

    public final boolean isWxInstalled() {
        return this.api.isWXAppInstalled();
    }
}
