/*
 * Account screen hooks: loading user info, sending and verifying a code, account updates,
 * third-party rebind and unbind, saving and status. Every hook carries success and message except
 * onProgress.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.v2.user.UserInfoResponse;

public interface UserInfoCallback {
    void onUserInfoLoaded(boolean success, String message, UserInfoResponse response);
    void onCodeSent(boolean success, String message, String phone);
    void onVerifyResult(boolean success, String message);
    void onAccountUpdated(boolean success, String message, String headImg, String nickname, String birthday, String sex);
    /**
     * Reports progress as a float percent; this interface does not fix its range.
     */
    void onProgress(float percent);
    void onThirdPartyRebound(boolean success, String message, ThirdParty thirdParty);
    void onThirdPartyUnbound(boolean success, String message, ThirdParty thirdParty);
    void onSaveResult(boolean success, String message);
    void onStatusResult(boolean success, String message);
}
