/*
 * Wraps ToastUtils in static helpers. init must run first: it keeps the Application and caches
 * whether notifications are enabled, and both show methods do nothing until then. Each show
 * compares the current notification state to that cache and reruns init when they differ. It then
 * cancels any toast in flight before showing the new one.
 */
package com.velnetro.risense.common.utils;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastWhiteStyle;

public class T {
  private static Application app;
  private static boolean isHavePermission = false;
  public static void init(Application _app){
    app = _app;
    isHavePermission = ToastUtils.isNotifyEnabled(app);
    // The interceptor only defers to the default behaviour for every toast.
    ToastUtils.setToastInterceptor(new ToastInterceptor() {
      @Override
      public boolean intercept(Toast toast, CharSequence text) {

        return super.intercept(toast, text);
      }
    });
    ToastUtils.init(app, new ToastWhiteStyle(app));
  }

  public static void show(String msg) {
    // Re-runs init whenever ToastUtils.isNotifyEnabled(app) no longer matches the cached isHavePermission, which also
    // refreshes that cache.
    if(app!=null){
      boolean initFlag = false;
      if (isHavePermission){
        if (ToastUtils.isNotifyEnabled(app) == true){
        }else {
          init(app);
          initFlag = true;
        }
      }else {
        if (ToastUtils.isNotifyEnabled(app) == true){
          init(app);
          initFlag = true;
        }else {
        }
      }
      // Skipped after a re-init, because init has just passed ToastUtils.init a fresh style.
      if (initFlag == false){
        ToastUtils.initStyle(new ToastWhiteStyle(app));
      }
      ToastUtils.cancel();
      ToastUtils.show(msg, false);
    }
  }

  /**
   * No separate long duration is used; the text takes the same path as show(String).
   */
  public static void showLong(String msg) {
    show(msg);
  }

  /**
   * Does the same permission check as show(String) but does not re-apply the style. The supplied
   * view is shown near the top, 20 pixels down, with a fixed message text.
   */
  public static void show(View msg) {
    if(app != null){
      if (isHavePermission){
        if (ToastUtils.isNotifyEnabled(app) == true){
        }else {
          init(app);
        }
      }else {
        if (ToastUtils.isNotifyEnabled(app) == true){
          init(app);
        }else {
        }
      }

      ToastUtils.cancel();
      ToastUtils.setView(msg);
      ToastUtils.setGravity(Gravity.TOP, 0, 20);
      ToastUtils.show("示例应用推送通知，请您及时查收，以免错过重要信息。", true);
    }
  }
}
