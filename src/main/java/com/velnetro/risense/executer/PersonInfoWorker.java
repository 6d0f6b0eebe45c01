/*
 * Reads and updates the logged-in user's profile: nickname, bio, avatar URL and avatar file
 * upload. Name, bio and avatar updates all use the same updateUserInfo request with only one of
 * its four arguments set. On success they copy the new value into AppContext's CURRENT_LOGIN_USER,
 * so later loadUserInfo calls, which read only that in-memory object, see it without a server
 * round trip. Results and upload progress go to the presenter passed to the constructor.
 */
package com.velnetro.risense.executer;

import android.text.TextUtils;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.frame.util.CommonUtil;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.PersonInfoContract;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.SystemService;
import com.velnetro.risense.repertory.webservice.service.UserService;

import java.io.File;

public class PersonInfoWorker implements PersonInfoContract.UserInfoExecute {
	private PersonInfoContract.UserInfoPresenter userInfoPresenter;
	
	public PersonInfoWorker(PersonInfoContract.UserInfoPresenter UserInfoPresenter) {
		this.userInfoPresenter = UserInfoPresenter;
	}
	
	@Override
	public void loadUserInfo() {
		// No request is made and success is always reported, so a user must already be logged in
		// for this object to exist.
		UserAccountBean userInfo = AppContext.self().CURRENT_LOGIN_USER;
		userInfoPresenter.loadUserInfoResult(true, "OK", userInfo.getNickName(),
				userInfo.getAvatar(),userInfo.getPhoneNum(),userInfo.getSummary());
	}
	
	@Override
	public void changeName(final String name) {
		WebServiceManage.getService(UserService.class)
				.updateUserInfo(name , null , null ,null)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean isok, String msg, Response res) {
						if (isok) {
							// An empty name leaves the cached nickname unchanged even when the
							// server call succeeded.
							if (!TextUtils.isEmpty(name)) {
								AppContext.self().CURRENT_LOGIN_USER.setNickName(name);
							}
							userInfoPresenter.changeNameResult(isok , msg);
						}else {
							userInfoPresenter.changeNameResult(false , msg);
						}
					}
				});
	}
	
	@Override
	public void changeBio(final String name) {
		// The bio travels in the fourth argument of updateUserInfo, the name in the first and the
		// avatar in the third.
		WebServiceManage.getService(UserService.class)
				.updateUserInfo(null , null , null ,name)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean isok, String msg, Response res) {
						if (isok) {
							if (!TextUtils.isEmpty(name)) {
								AppContext.self().CURRENT_LOGIN_USER.setSummary(name);
							}
							userInfoPresenter.changeBioResult(isok , msg);
						}else {
							userInfoPresenter.changeBioResult(false , msg);
						}
					}
				});
	}
	
	@Override
	public void saveUserInfo(final String avatar) {
		WebServiceManage.getService(UserService.class)
				.updateUserInfo(null ,null,avatar,null)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean isok, String msg, Response res) {
						if (isok) {
							if (CommonUtil.isNotNull(avatar)) {
								AppContext.self().CURRENT_LOGIN_USER.setAvatar(avatar);
							}
							// The presenter gets the avatar string back rather than the server
							// message, on both success and failure.
							userInfoPresenter.saveUserInfoResult(isok, avatar);
						}else {
							userInfoPresenter.saveUserInfoResult(false,avatar);
						}
					}
				});
	}
	
	@Override
	public void uploadUserHead(final File file) {
		WebServiceManage.getService(SystemService.class)
				.uploadFile(AppFileType.USER_AVATAR, file)
				.setCallback(new SProgressCallback<SystemService.UploadResponse>() {
					@Override
					public void onProgress(float progress) {
						userInfoPresenter.uploadUserHeadProgress(progress);
					}
					
					@Override
					public void callback(boolean isok, String msg, SystemService.UploadResponse res) {
						// The file URL is extracted only when a response object exists; otherwise
						// null is reported alongside the flag.
						userInfoPresenter.uploadUserHeadRes(isok, msg , res != null ? res.getFileUrl() : null);
					}
				});
	}
	
	
}
