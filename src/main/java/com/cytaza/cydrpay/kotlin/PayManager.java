package com.cytaza.cydrpay.kotlin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cytaza.cydrpay.kotlin.order.PayOrderBean;
import com.google.gson.Gson;

public final class PayManager {
    public static final int payRequestCode = 4096;

    public static String payInfo;

    public static WxPayHandler wxHandler;

    public static boolean isDebug;

    public static final InstanceHolder instanceHolder = new InstanceHolder();

    public static PayManager instance;

    public static final PayManager getInstance() {
        return instance;
    }

    public static final void setInstance(PayManager instance) {
        PayManager.instance = instance;
    }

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

    public static final PayManager getOrCreateInstance() {
        return instanceHolder.requireInstance();
    }

    public static final class InstanceHolder {
        public final PayManager getInstance() {
            if (PayManager.getInstance() == null) {
                PayManager.setInstance(new PayManager());
            }

            return PayManager.getInstance();
        }

        public final PayManager requireInstance() {
            PayManager manager = this.getInstance();
            return manager;
        }

        public InstanceHolder() {
        }
    }
}
