/*
 * Builds calls to the user-account endpoints under /api/user_app/user. Each method fills a fresh
 * request packet from its arguments and passes the path, the packet, a null third argument and the
 * response class to the inherited request method. Path strings are the only state. Two of them are
 * public static constants other classes can read, and the rest are private.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.constant.AppSex;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.velnetro.risense.packet.user.request.user.UpdateUserInfoRequest;
import com.cytaza.server.packet.user.request.user.UserBindPhoneRequest;
import com.cytaza.server.packet.user.request.user.UserChangePasswordRequest;
import com.velnetro.risense.packet.user.request.user.UserSetXinGeTokenRequest;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.user.GetMyPageNumResponse;
import com.cytaza.server.packet.user.response.user.GetPointRecResponse;

public class UserService extends BaseWebService {


    private static final String GET_POINT_REC_URL = "/api/user_app/user/getPointRec";

    public static final String changePassword = "/api/user_app/user/changePassword";

    public static final String updateUserInfo = "/api/user_app/user/updateUserInfo";

    private String getMyPageNum = "/api/user_app/user/getMyPageOrderNum";

    private String xinGeToken = "/api/user_app/user/setXinGeToken";

    private String bindPhone = "/api/user_app/user/bindPhone";

    /**
     * Sends no request packet, passing null as the body. The path it hits is getMyPageOrderNum,
     * not getMyPageNum.
     */
    public WebTask<GetMyPageNumResponse> getMyPageNum() {
        return request(this.getMyPageNum, null, null, GetMyPageNumResponse.class);
    }

    /**
     * 更新用户信息
     *
     * @param nickName
     * @param appSex
     * @param avatar
     * @param bio
     * @return
     */
    public WebTask<Response> updateUserInfo(String nickName, AppSex appSex, String avatar, String bio) {
        // Each argument is copied as given, so a null argument is sent as null in the request.
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setNickName(nickName);
        request.setSex(appSex);
        request.setAvatar(avatar);
        // The bio argument is stored in the request's summary field.
        request.setSummary(bio);
        return this.request(updateUserInfo, request, null, Response.class);
    }

    public WebTask<Response> changePassword(String rawPassword, String newPassword) {
        UserChangePasswordRequest request = new UserChangePasswordRequest();
        // setNewPassword returns the request itself, which lets setRawPassword be chained on the
        // same object.
        request.setNewPassword(newPassword).setRawPassword(rawPassword);
        return this.request(changePassword, request, null, Response.class);
    }

    public WebTask<Response> setXinGeToken(String token) {
        UserSetXinGeTokenRequest userSetXinGeTokenRequest=new UserSetXinGeTokenRequest();
        userSetXinGeTokenRequest.setToken(token);
        return request(this.xinGeToken, userSetXinGeTokenRequest, null, Response.class);
    }

    public WebTask<Response> bindPhone(String phone, String code){
        UserBindPhoneRequest request=new UserBindPhoneRequest();
        // The phone and the code go into one request, and neither is checked here.
        request.setCode(code);
        request.setPhone(phone);
        return request(this.bindPhone, request, null, Response.class);
    }

    public WebTask<GetPointRecResponse> getPointRec(int page) {
        PageRequest request = new PageRequest();
        request.setPage(page);
        // The page size is fixed at 10, so only the page number varies between calls.
        request.setSize(10);
        return this.request(GET_POINT_REC_URL, request, null, GetPointRecResponse.class);
    }




}
