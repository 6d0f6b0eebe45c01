/*
 * Handles the profile screen for a UserInfoCallback view. It uploads an avatar file, updates the
 * nickname, summary or avatar on the server, loads user info, binds and unbinds third-party
 * accounts, and reads the cached account. Each of the three update methods fills one of
 * updateUserInfo's four slots and passes null for the rest. On success, each copies the new value
 * into AppContext's current user, so the cache matches the server without a reload. Every reply
 * goes to one view method, and only the nickname update runs the login check.
 */
package com.velnetro.risense.presenter;

import android.text.TextUtils;

import com.cytaza.server.packet.user.constant.AppFileType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.user.UserInfoResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense.callback.LoginCallback;
import com.velnetro.risense.callback.UserInfoCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.SystemFileWebService;
import com.velnetro.risense.repertory.webservice.service.UserWebService2;

import app.frame.util.CommonUtils;

import java.io.File;

public class UserInfoPresenter implements LoginCallback {
    private UserInfoCallback view;

    public UserInfoPresenter(UserInfoCallback view) {
        this.view = view;
    }

    @Override
    public void onFileSelected(File file) {
        // Uploads the file as a user avatar and forwards progress values to onProgress as they
        // arrive. The final reply reaches onCodeSent with the download URL, or null when no upload
        // result came back.
        WebServiceManage.getService(SystemFileWebService.class).uploadFile(AppFileType.USER_AVATAR, file).setCallback(new SProgressCallback<SystemFileWebService.UploadResult>() {

            @Override
            public void callback(boolean b, String s, SystemFileWebService.UploadResult uploadResult) {

                view.onCodeSent(b, s, uploadResult == null ? null : uploadResult.getDownloadUrl());
            }

            @Override
            public void onProgress(float progress) {
                view.onProgress(progress);
            }
        });
    }

    @Override
    public void onTokenReceived(final String value) {
        // The nickname goes in the first slot of updateUserInfo.
        WebServiceManage.getService(UserWebService2.class).updateUserInfo(value,null,null,null).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                if(b) {
                    // An empty value is sent but not cached, so the local nickname stays as it
                    // was. The view gets onStatusResult with the real flag on success and false
                    // otherwise.
                    if(!TextUtils.isEmpty(value)) {
                        AppContext.self().CURRENT_LOGIN_USER.setNickName(value);
                    }
                    UserInfoPresenter.this.view.onStatusResult(b,s);
                }else {
                    UserInfoPresenter.this.view.onStatusResult(false,s);
                }
            }
        });
    }

    @Override
    public void onLogout() {
        // Fetches the current user info and hands the raw reply to onUserInfoLoaded. Nothing is
        // cached here.
        WebServiceManage.getService(UserWebService2.class).getUserInfo().setCallback(new SCallBack<UserInfoResponse>() {

            @Override
            public void callback(boolean b, String s, UserInfoResponse responseObject) {
                view.onUserInfoLoaded(b,s,responseObject);
            }
        });
    }

    @Override
    public void onThirdPartyChecked(final ThirdParty thirdParty) {
        // thirdParty is captured and passed to the view, so the view learns which account the
        // reply concerns. The response body itself is not passed on.
        WebServiceManage.getService(UserWebService2.class).unbindThirdParty(thirdParty).setCallback(new SCallBack<Response>() {

            @Override
            public void callback(boolean b, String s, Response responseObject) {
                view.onThirdPartyUnbound(b,s,thirdParty);
            }
        });
    }

    @Override
    public void onThirdPartyBound(String token, String nickname, final ThirdParty thirdParty) {
        // Sends the third party's token and nickname to bind it, and echoes thirdParty to
        // onThirdPartyRebound.
        WebServiceManage.getService(UserWebService2.class).bindThirdParty(token,nickname,thirdParty).setCallback(new SCallBack<Response>() {

            @Override
            public void callback(boolean b, String s, Response responseObject) {
                view.onThirdPartyRebound(b,s,thirdParty);
            }
        });
    }

    @Override
    public void onErrorMessage(final String summary) {
        // The summary goes in the fourth slot. A non-empty value is cached on success, and
        // onVerifyResult receives the flag.
        WebServiceManage.getService(UserWebService2.class).updateUserInfo(null,null,null,summary).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                if(b) {
                    if(!TextUtils.isEmpty(summary)) {
                        AppContext.self().CURRENT_LOGIN_USER.setSummary(summary);
                    }
                    view.onVerifyResult(b,s);
                } else {
                    view.onVerifyResult(false,s);
                }
            }
        });
    }

    @Override
    public void onNoticeMessage(final String avatar) {
        // The avatar goes in the third slot. In both branches, onSaveResult receives the avatar
        // string rather than the server message.
        WebServiceManage.getService(UserWebService2.class).updateUserInfo(null,null,avatar,null).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                if(b) {
                    if(CommonUtils.isNotEmpty(avatar))
                        AppContext.self().CURRENT_LOGIN_USER.setAvatar(avatar);
                    view.onSaveResult(b,avatar);
                }else {
                    view.onSaveResult(false,avatar);
                }
            }
        });
    }

    @Override
    public void onLoginComplete() {
        // No request is made here; the cached user is read directly. With no logged-in user, the
        // view gets false, a fixed error message and four empty strings, so in that case the
        // fields are empty rather than null.
        UserAccountBean bean = AppContext.self().CURRENT_LOGIN_USER;
        if (bean != null) {
            view.onAccountUpdated(true, "OK",bean.getNickName(),bean.getAvatar(),bean.getPhoneNum(),bean.getSummary());
        } else {
            view.onAccountUpdated(false, "查询信息错误","","","","");
        }
    }
}
