/*
 * Login flow hooks on an ActivityExecutor: receiving the token, checking and binding a third
 * party, choosing a head image file, error and notice messages, completion and logout.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;
import com.cytaza.server.packet.user.constant.ThirdParty;

import java.io.File;

public interface LoginCallback  extends ActivityExecutor{
    void onTokenReceived(String token);
    void onThirdPartyChecked(ThirdParty thirdParty);
    void onThirdPartyBound(String openId, String name, ThirdParty thirdParty);
    void onFileSelected(File head);
    void onErrorMessage(String message);
    void onNoticeMessage(String message);
    void onLoginComplete();
    void onLogout();
}
