/*
 * Builds account requests for the user API: phone and third-party binding, password change,
 * profile reads and updates, and points history. Each method fills one packet object from its
 * arguments and passes it with a path, a null third argument and a response class to the inherited
 * request call. The resulting WebTask is returned to the caller, and no state is shared between
 * calls.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.constant.AppSex;
import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.common.Request;
import com.cytaza.server.packet.user.request.user.UserBindPhoneRequest;
import com.cytaza.server.packet.user.request.user.UserChangePasswordRequest;
import com.cytaza.server.packet.user.request.v2.common.RegByThirdPartyV2Request;
import com.cytaza.server.packet.user.request.v2.user.BindThirdPartyRequest;
import com.cytaza.server.packet.user.request.v2.user.UnbindThirdPartyRequest;
import com.cytaza.server.packet.user.request.v2.user.UpdateUserInfoV2Request;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.user.GetMyPageNumResponse;
import com.cytaza.server.packet.user.response.user.GetPointRecResponse;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.cytaza.server.packet.user.response.v2.user.UserInfoResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class UserWebService2 extends BaseWebService {

    /**
     * Only these two paths are fields; the other methods pass their paths inline.
     */
    private String myPageOrderNumUrl = "/api/user_app/user/getMyPageOrderNum";
    private String bindPhoneUrl = "/api/user_app/user/bindPhone";

    /**
     * 绑定手机号
     * @param phone
     * @param code
     * @return
     */
    public WebTask<Response> bindPhone(String phone, String code) {
        // Code and phone are copied into the request as given, with no format check here.
        UserBindPhoneRequest request = new UserBindPhoneRequest();
        request.setCode(code);
        request.setPhone(phone);
        return request(bindPhoneUrl,request, null, Response.class);
    }

    public WebTask<Response> bindThirdParty(String accessToken, String openidOrUnionId, ThirdParty thirdParty) {
        // The openidOrUnionId argument is sent in the openId field, together with the platform
        // type and access token.
        BindThirdPartyRequest request = new BindThirdPartyRequest();
        request.setType(thirdParty);
        request.setOpenId(openidOrUnionId);
        request.setAccessToken(accessToken);
        return request("/api/user_app/v2/user/bindThirdParty", request, null, Response.class);
    }

    public WebTask<Response> changePassword(String rawPwd, String newPwd) {
        UserChangePasswordRequest request = new UserChangePasswordRequest();
        // The chained call compiles only because setNewPassword returns a
        // UserChangePasswordRequest; both passwords are copied as given.
        request.setNewPassword(newPwd).setRawPassword(rawPwd);
        return request("/api/user_app/user/changePassword", request, null, Response.class);
    }

    public WebTask<GetMyPageNumResponse> getMyPageNum() {
        // Sends null as the body; the only input is the path held in the field.
        return request(this.myPageOrderNumUrl,null, null, GetMyPageNumResponse.class);
    }

    public WebTask<GetPointRecResponse> getPointRec(int page) {
        PageRequest request = new PageRequest();
        request.setPage(page);
        // The page size is fixed at 10, so getPointRec(3) sends page 3 and size 10.
        request.setSize(10);
        return this.request("/api/user_app/user/getPointRec", request, null, GetPointRecResponse.class);
    }

    public WebTask<UserInfoResponse> getUserInfo() {
        Request request = new Request();
        return this.request("/api/user_app/v2/user/userInfo", request, null, UserInfoResponse.class);
    }

    public WebTask<LoginV2Response> regByThirdParty(String accessToken, LoginType loginType, String openidOrUnionId, ThirdParty thirdParty, Integer type, String jpushCode, String nickName, String smallImg, String phone) {
        RegByThirdPartyV2Request request = new RegByThirdPartyV2Request();
        request.setAccessToken(accessToken);
        request.setLoginType(loginType);
        request.setOpenId(openidOrUnionId);
        // Several arguments map onto differently named fields: jpushCode to smsCode, thirdParty to
        // type, type to version, smallImg to avatar and phone to phoneNum.
        request.setSmsCode(jpushCode);
        request.setType(thirdParty);
        request.setVersion(type);
        request.setNickName(nickName);
        request.setAvatar(smallImg);
        request.setPhoneNum(phone);
        return request("/api/user_app/v2/common/regByThirdParty",request, null, LoginV2Response.class);
    }

    public WebTask<Response> unbindThirdParty(ThirdParty thirdParty) {
        UnbindThirdPartyRequest request = new UnbindThirdPartyRequest();
        request.setType(thirdParty);
        return this.request("/api/user_app/v2/user/unbindThirdParty", request, null, Response.class);
    }

    public WebTask<Response> updateUserInfo(String nickName, AppSex sex, String headImage, String carBrand) {
        // Only nickName, sex and headImage are copied into the request; headImage goes into the
        // avatar field.
        UpdateUserInfoV2Request request = new UpdateUserInfoV2Request();
        request.setNickName(nickName);
        request.setSex(sex);
        request.setAvatar(headImage);
        return request("/api/user_app/v2/user/updateUserInfo", request, null, Response.class);
    }
}
