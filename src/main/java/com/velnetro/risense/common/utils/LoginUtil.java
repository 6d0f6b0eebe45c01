package com.velnetro.risense.common.utils;

import android.text.TextUtils;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.common.AppContext;

import app.frame.util.PreferenceStore;

/**
 * 意外登出的跳转工具
 */

public class LoginUtil {


    /**
     * Codes 100 and 10500 are treated as a lost session. It logs out with the server message, or
     * the default text when that message is empty; logout opens login as a new task. A null response
     * does nothing.
     */
    public static void checkLogin(Response response){
        if(response != null ){
            if (response.getCode() == 100 || response.getCode()==10500) {
                if(!TextUtils.isEmpty(response.getMsg())){
                    AppContext.self().logout(response.getMsg());
                }else {
                    AppContext.self().logout("token失效，请重新登录");
                }
            }
        }
    }

    @Deprecated
    public static boolean isLogin(){
        return PreferenceStore.getLoginUserId() != 0;
    }

}
