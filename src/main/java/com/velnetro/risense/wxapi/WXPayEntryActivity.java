/*
 * Receives WeChat payment callbacks on top of the Ping++ PaymentActivity, which always runs first
 * through super. Each lifecycle entry checks the static isTonglianPay flag or a pending
 * PayManager.wxHandler. Only when one is set does it build the WeChat API object and hand the
 * incoming intent to it. WeChat then calls onResp back on this class, which forwards the result to
 * the PayManager singleton.
 */
package com.velnetro.risense.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.cydrpay.kotlin.PayManager;
import com.pingplusplus.android.PaymentActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat pay results. While neither isTonglianPay is set nor a cydrpay WeChat payment is
 * waiting (PayManager.wxHandler), only the PaymentActivity base handles them.
 */
public class WXPayEntryActivity extends PaymentActivity implements IWXAPIEventHandler{
	
	private final static String TAG = "WXPayEntryActivity";
	private IWXAPI api;
	
	/**
	 * Static, so its value outlives any single activity instance and is read fresh by onCreate,
	 * onNewIntent and onResp.
	 */
	public static boolean isTonglianPay = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLogger.log("onCreate, ==============================onCreate = ");
		// The base class processes the intent first, whether or not the WeChat handling below
		// runs.
		super.onCreate(savedInstanceState);
		AppLogger.log("onCreate isTonglianPay = " + isTonglianPay);
		if (isTonglianPay || PayManager.wxHandler != null) {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			api.handleIntent(getIntent(), this);
		}
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (isTonglianPay || PayManager.wxHandler != null) {
			// Replaces the stored intent so later getIntent calls see this delivery rather than
			// the one from onCreate.
			setIntent(intent);
			// The api is still null here when the condition was false during onCreate but has
			// since become true.
			if (api == null) {
				api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
			}
			api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		AppLogger.log("onPayFinish, ==============================errCode = " + resp.errCode);
		if (isTonglianPay || PayManager.wxHandler != null) {
			// The same condition is checked again, because the flag or handler may have changed
			// between dispatch and callback.
			PayManager.getInstance().onPayFinish(resp);
		}
	}
}
