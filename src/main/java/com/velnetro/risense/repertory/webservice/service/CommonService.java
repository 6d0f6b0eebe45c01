/*
 * Wraps the common account and app endpoints of the user app API: password, token and third-party
 * login, registration, SMS codes, password reset, logout, update checks and the product-type and
 * store-area lists. Each method fills a request packet from its arguments. It then passes the
 * endpoint path, that packet, a null third argument and the expected response class to the
 * inherited request method, and returns the resulting WebTask unchanged. The class holds only
 * constant path fields and keeps no state between calls, so it imposes no order on them.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.constant.AppChannel;
import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.velnetro.risense.packet.user.request.common.AppUpdateRequest;
import com.cytaza.server.packet.user.request.common.GetStoreAreaRequest;
import com.velnetro.risense.packet.user.request.common.LoginByThirdPartyRequest;
import com.cytaza.server.packet.user.request.common.LoginByTokenRequest;
import com.cytaza.server.packet.user.request.common.LoginRequest;
import com.cytaza.server.packet.user.request.common.RegisterRequest;
import com.cytaza.server.packet.user.request.common.ResetPwdBySmsRequest;
import com.cytaza.server.packet.user.request.common.SMSCodeRequest;
import com.cytaza.server.packet.user.request.product.GetProductTypeListRequest;
import com.cytaza.server.packet.user.response.common.AppBaseInfoResponse;
import com.velnetro.risense.packet.user.response.common.AppUpdateResponse;
import com.velnetro.risense.packet.user.response.common.CheckSmsTimeoutResponse;
import com.cytaza.server.packet.user.response.common.GetLoadingAdResponse;
import com.cytaza.server.packet.user.response.common.GetStoreAreaResponse;
import com.velnetro.risense.packet.user.response.common.LoginResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.product.GetProductTypeListResponse;

public class CommonService extends BaseWebService {
    /**
     * Paths start with a slash and carry no host; each request call below takes one of these
     * fields as its first argument, and the response class it passes fixes the WebTask type.
     */
    private String loginByTokenstr = "/api/user_app/common/loginByToken";
    private String loginByThirdParty = "/api/user_app/common/loginByThirdParty";
    private String forgotSmsCode = "/api/user_app/common/forgotSmsCode";
    private String resstr = "/api/user_app/common/register";
    private String getProductTypeListstr="/api/user_app/common/getProductTypeList";
    private String loginstr="/api/user_app/common/login";
    private String resetPasswordstr="/api/user_app/common/resetPassword";
    private String getStoreArea="/api/user_app/common/getStoreArea";
    private String logoutstr="/api/user_app/common/logout";
    private String getAppBaseInfostr="/api/user_app/common/getAppBaseInfo";
    private String bindSmsCode="/api/user_app/common/bindSmsCode";
    /**
     * The path holds a literal {key} segment. Like regAgree and aboutUs, this field is public and
     * static, so other code can read it without an instance.
     */
    public static final String COMMON_HTMl="/api/user_app/common/article/{key}";
    public static final String regAgree="/api/user_app/common/regAgree";
    public static final String aboutUs="/api/user_app/common/aboutUs";
    private static final String checkUpdate="/api/user_app/common/checkUpdate";
    public static final String getLoadingAd="/api/user_app/common/getLoadingAd";
    public static final String checkSmsTimeout="/api/user_app/common/checkSmsTimeout";

    public WebTask<LoginResponse> loginByToken(String token){
        LoginByTokenRequest loginByTokenRequest=new LoginByTokenRequest();
        loginByTokenRequest.setToken(token);
        // The version 4008 and the ANDROID_USER login type are written out separately in
        // loginByToken, loginByThirdParty, register and login, so a change to either must be made
        // in all four places.
        loginByTokenRequest.setVersion(4008).setLoginType(LoginType.ANDROID_USER);
        // The token is sent as given; a null or empty token is not checked here and reaches the
        // request packet unchanged.
        return request(loginByTokenstr,loginByTokenRequest,null,LoginResponse.class);
    }

    /**
     * 三方登录
     */
    public WebTask<LoginResponse> loginByThirdParty(String openId, String accessToken, ThirdParty thirdParty,String name,String avatar){
        // Despite its name, the local holds a LoginByThirdPartyRequest. thirdParty goes to setType
        // and name goes to setNickName.
        LoginByThirdPartyRequest loginByTokenRequest=new LoginByThirdPartyRequest();
        loginByTokenRequest.setOpenId(openId);
        loginByTokenRequest.setAccessToken(accessToken);
        loginByTokenRequest.setType(thirdParty);
        loginByTokenRequest.setNickName(name);
        loginByTokenRequest.setAvatar(avatar);
        loginByTokenRequest.setLoginType(LoginType.ANDROID_USER).setVersion(4008);
        return request(loginByThirdParty,loginByTokenRequest,null,LoginResponse.class);
    }

    /**
     * Builds the same SMSCodeRequest, holding only the phone, that smsCode and bindSmsCode build;
     * only the endpoint path tells the three calls apart.
     */
    public WebTask<Response> forgotSmsCode(String phone){
        SMSCodeRequest loginByTokenRequest=new SMSCodeRequest();
        loginByTokenRequest.setPhone(phone);
        return request(forgotSmsCode, loginByTokenRequest,null, Response.class);
    }

    public WebTask<Response> smsCode(String phone){
        SMSCodeRequest smsCodeRequest=new SMSCodeRequest();
        smsCodeRequest.setPhone(phone);
        // This path is an inline literal rather than a field, so it must be edited here when the
        // endpoint changes.
        return request("/api/user_app/common/smsCode",smsCodeRequest,null,Response.class);
    }

    public WebTask<LoginResponse> register(String password,String phone, String smsCode){
        RegisterRequest registerRequest=new RegisterRequest();
        // Parameter order is password, phone, smsCode. Swapping the two strings at a call site
        // would compile silently and send them in the wrong fields.
        registerRequest.setPhone(phone).setPassword(password).setSmsCode(smsCode).setVersion(4008).setLoginType(LoginType.ANDROID_USER);
        return request(resstr,registerRequest,null,LoginResponse.class);
    }

    public WebTask<GetProductTypeListResponse> getProductTypeList(String version){
        // The caller's version string goes into typeVer. getStoreArea follows the same one-line
        // pattern with setAreaVer.
        return request(getProductTypeListstr,new GetProductTypeListRequest().setTypeVer(version),null,GetProductTypeListResponse.class);
    }

    public WebTask<LoginResponse> login(String password, String phone){
        LoginRequest loginRequest = new LoginRequest();
        // Parameter order is password first, then phone, which is the reverse of the field order
        // used in the setter chain.
        loginRequest.setPhone(phone).setPassword(password).setLoginType(LoginType.ANDROID_USER).setVersion(4008);
        return request(loginstr,loginRequest,null,LoginResponse.class);
    }

    public WebTask<Response> resetPassword(String password, String phone, String smsCode){
        ResetPwdBySmsRequest resetPwdBySmsRequest = new ResetPwdBySmsRequest();
        resetPwdBySmsRequest.setPassword(password);
        resetPwdBySmsRequest.setPhone(phone);
        resetPwdBySmsRequest.setSmsCode(smsCode);
        // Unlike login and register, the reset sends no version or login type, and its result is a
        // plain Response rather than a LoginResponse.
        return request(resetPasswordstr,resetPwdBySmsRequest,null,Response.class);
    }

    public WebTask<AppUpdateResponse> checkUpdate(AppChannel channel){
        AppUpdateRequest request = new AppUpdateRequest();
        // Only the channel is sent; the caller picks which AppChannel the update check is for.
        request.setChannel(channel);
        return request(CommonService.checkUpdate,request,null,AppUpdateResponse.class);
    }

    public WebTask<GetStoreAreaResponse> getStoreArea(String version){
        return request(getStoreArea,new GetStoreAreaRequest().setAreaVer(version),null,GetStoreAreaResponse.class);
    }

    public WebTask<Response> logout(){
        // No request body is built; null is passed instead, as in getLoadingAd, getAppBaseInfo and
        // checkSmsTimeout.
        return request(logoutstr, null,null, Response.class);
    }

    public WebTask<GetLoadingAdResponse> getLoadingAd() {
        return request(CommonService.getLoadingAd,null,null, GetLoadingAdResponse.class);
    }

    public WebTask<AppBaseInfoResponse> getAppBaseInfo(){
        return request(getAppBaseInfostr,null,null, AppBaseInfoResponse.class);
    }

    public WebTask<Response> bindSmsCode(String phone){
        SMSCodeRequest request = new SMSCodeRequest();
        request.setPhone(phone);
        return request(bindSmsCode, request,null, Response.class);
    }

    public WebTask<CheckSmsTimeoutResponse> checkSmsTimeout(){
        return request(CommonService.checkSmsTimeout,null,null, CheckSmsTimeoutResponse.class);
    }
}
