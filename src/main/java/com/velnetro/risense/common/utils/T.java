package com.velnetro.risense.common.utils;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.hjq.toast.h_2;
import com.hjq.toast.j_2;
import com.hjq.toast.l.b;

public class T {
  private static Application app;
  private static boolean isHavePermission = false;
  /**
   * Must run before either show method; until then app is null and both do nothing.
   */
  public static void init(Application _app){
    app = _app;
    isHavePermission = j_2.h(app);
    j_2.l(new h_2() {
      @Override
      public boolean intercept(Toast toast, CharSequence text) {

        return super.intercept(toast, text);
      }
    });
    j_2.f(app, new b(app));
  }

  public static void show(String msg) {
    // Re-runs init whenever j_2.h(app) no longer matches the cached isHavePermission, which also
    // refreshes that cache.
    if(app!=null){
      boolean initFlag = false;
      if (isHavePermission){
        if (j_2.h(app) == true){
        }else {
          init(app);
          initFlag = true;
        }
      }else {
        if (j_2.h(app) == true){
          init(app);
          initFlag = true;
        }else {
        }
      }
      // Skipped after a re-init, because init has just passed j_2.f a fresh b.
      if (initFlag == false){
        j_2.g(new b(app));
      }
      j_2.a();
      j_2.n(msg, false);
    }
  }

  public static void showLong(String msg) {
    show(msg);
  }

  public static void show(View msg) {
    if(app != null){
      if (isHavePermission){
        if (j_2.h(app) == true){
        }else {
          init(app);
        }
      }else {
        if (j_2.h(app) == true){
          init(app);
        }else {
        }
      }

      j_2.a();
      j_2.m(msg);
      j_2.i(Gravity.TOP, 0, 20);
      j_2.n("示例应用推送通知，请您及时查收，以免错过重要信息。", true);
    }
  }
}
