/*
 * Login check results: a failure that carries a needLogin flag, a detailed third-party check, and
 * separate hooks for success and failure.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;
import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.v2.common.CheckThirdPartyV2Response;

public interface LoginCheckCallback extends ActivityExecutor {
    void onCheckFailed(boolean needLogin, String reason);
    /**
     * Passes the raw CheckThirdPartyV2Response together with individual fields: token, last login
     * type, openId, third party, code, status, needBind, uid and nickname.
     */
    void onThirdPartyChecked(boolean success, String message, CheckThirdPartyV2Response response, String token, LoginType lastLoginType, String openId, ThirdParty thirdParty, Integer code, int status, boolean needBind, String uid, String nickname);
    void onLoginSucceeded(boolean success, String message);
    void onLoginFailed(boolean success, String message);
}
