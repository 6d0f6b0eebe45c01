/*
 * Collects the account and home-page calls: login by password, token, SMS code or third party,
 * plus registration, password reset, phone change, SMS code sending, update checks and index data
 * such as weather, bulletins and nearby cards. Every method builds one request object (or passes
 * none), fills it from its arguments and fixed values, and hands it with a path and response class
 * to the inherited request helper, returning the WebTask. The four login-style calls set
 * LoginType.ANDROID_USER and version 503020 themselves, so callers supply only credentials. No
 * state is shared between methods beyond the path fields.
 */
package com.velnetro.risense.repertory.webservice.service;

import android.content.Context;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.request.common.GetStoreAreaRequest;
import com.cytaza.server.packet.user.request.common.LoginByTokenRequest;
import com.cytaza.server.packet.user.request.common.LoginRequest;
import com.cytaza.server.packet.user.request.common.RegisterRequest;
import com.cytaza.server.packet.user.request.common.Request;
import com.cytaza.server.packet.user.request.common.RequestCheckUpdate;
import com.cytaza.server.packet.user.request.common.ResetPwdBySmsRequest;
import com.cytaza.server.packet.user.request.common.SMSCodeRequest;
import com.cytaza.server.packet.user.request.product.GetProductTypeListRequest;
import com.cytaza.server.packet.user.request.v2.common.ChangePhoneRequest;
import com.cytaza.server.packet.user.request.v2.common.CheckThirdPartyV2Request;
import com.cytaza.server.packet.user.request.v2.common.SmsLoginRequest;
import com.cytaza.server.packet.user.request.v2.common.SmsPhoneRequest;
import com.cytaza.server.packet.user.request.v2.common.SmsRequest;
import com.cytaza.server.packet.user.response.common.AppBaseInfoResponse;
import com.cytaza.server.packet.user.response.common.GetLoadingAdResponse;
import com.cytaza.server.packet.user.response.common.GetStoreAreaResponse;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.common.ResponseCheckUpdate;
import com.cytaza.server.packet.user.response.product.GetProductTypeListResponse;
import com.cytaza.server.packet.user.response.v2.common.CheckThirdPartyV2Response;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.request.AreaIdRequest;
import com.velnetro.risense.repertory.bean.request.CheckTokenRequest;
import com.velnetro.risense.repertory.bean.request.IndexCardNearMapV3Request;
import com.velnetro.risense.repertory.bean.request.IndexPageRequest;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.velnetro.risense.repertory.bean.response.GetIndexInfoResponse;
import com.velnetro.risense.repertory.bean.response.IndexCardNearMapResponse;
import com.velnetro.risense.repertory.bean.response.RollBulletinListResponse;
import com.velnetro.risense.repertory.bean.response.WeatherInfoResponse;
import app.frame.util.CommonUtils;

@SuppressWarnings("ALL")
public class UserWebService extends BaseWebService {
  /**
   * Paths are instance fields read at call time, though a few methods use a local or inline path
   * string instead.
   */
  private String loginByTokenPath = "/api/user_app/v2/common/loginByToken";
  private String loginByThirdPartyPath = "/api/user_app/v2/common/loginByThirdParty";
  private String forgotSmsCodePath = "/api/user_app/common/forgotSmsCode";
  private String registerPath = "/api/user_app/v2/common/register";
  private String productTypeListPath = "/api/user_app/common/getProductTypeList";
  private String loginPath = "/api/user_app/v2/common/login";
  private String resetPasswordPath = "/api/user_app/common/resetPassword";
  private String storeAreaPath = "/api/user_app/common/getStoreArea";
  private String logoutPath = "/api/user_app/common/logout";
  private String appBaseInfoPath = "/api/user_app/common/getAppBaseInfo";
  private String bindSmsCodePath = "/api/user_app/common/bindSmsCode";
  private String sendLoginSmsPath = "/api/user_app/v2/common/sendLoginSms";
  private String smsLoginPath = "/api/user_app/v2/common/smsLogin";
  private String smsLoginAltPath = "/api/user_app/v2/common/smsLogin";
  private String changePhoneSendOldPath = "/api/user_app/v2/user/changePhoneSendOld";
  private String changePhoneCheckOldPath = "/api/user_app/v2/user/changePhoneCheckOld";
  private String changePhoneSendNewPath = "/api/user_app/v2/user/changePhoneSendNew";
  private String changePhonePath = "/api/user_app/v2/user/changePhone";
  private String checkThirdPartyPath = "/api/user_app/v2/common/checkThirdParty";
  private String thirdPartySmsCodePath = "/api/user_app/v2/common/thirdPartySmsCode";
  private String weatherPath = "/api/user_app/v3/index/weather";
  private String nearCardListPath = "/api/user_app/v3/index/nearCardList";
  private String indexInfoPath = "/api/user_app/v3/index/indexInfo";
  /**
   * This path is public and non-final, unlike its neighbours, so other code can read or reassign
   * it before getRollBulletinList uses it.
   */
  public String rollBulletinListPath = "/api/user_app/v3/index/rollBulletinList";
  private String checkTokenPath = "/api/user_app/v3/common/checkToken";


  //APP 获取绑定手机号的验证码
  public WebTask<Response> sendBindSmsCode(String phone) {
    SMSCodeRequest request = new SMSCodeRequest();
    // Five methods send the same SMSCodeRequest carrying only a phone. The endpoint path alone
    // decides which kind of code is asked for, here the one for binding a phone.
    request.setPhone(phone);
    return request(bindSmsCodePath, request, null, Response.class);
  }
  //APP 修改手机号
  public WebTask<Response> changePhone(String newPhone, String newSms, String oldSms) {
    // The final step of the phone change carries the new number together with the code from the
    // new phone and the code from the old one.
    ChangePhoneRequest request = new ChangePhoneRequest();
    request.setNewPhone(newPhone);
    request.setNewSms(newSms);
    request.setOldSms(oldSms);
    return request(changePhonePath, request, null, Response.class);
  }
  //APP 校验原手机号的验证码
  public WebTask<Response> sendOldPhoneCheckSms(String smsCode) {
    SmsRequest request = new SmsRequest();
    // Only the code is sent, with no phone number in the request.
    request.setSmsCode(smsCode);
    return request(changePhoneCheckOldPath, request, null, Response.class);
  }
  //APP 给新手机号发送验证码
  public WebTask<Response> sendNewPhoneSms(String phone, String smsCode) {
    SmsPhoneRequest request = new SmsPhoneRequest();
    request.setPhone(phone);
    // This request pairs the new number with an SMS code, unlike the other send calls, which carry
    // the phone alone.
    request.setSmsCode(smsCode);
    return request(changePhoneSendNewPath, request, null, Response.class);
  }
  //APP 给原手机号发送验证码
  public WebTask<Response> sendOldPhoneSms() {
    // An empty base Request is sent rather than null, and it is the only call here that does so.
    Request request = new Request();
    return request(changePhoneSendOldPath, request, null, Response.class);
  }
  //检测APP版本更新
  public WebTask<ResponseCheckUpdate> checkUpdate(Context context) {
    RequestCheckUpdate requestCheckUpdate = new RequestCheckUpdate();
    // The installed version code is read for the app's own package through the context, so the
    // context must not be null.
    int appVersionCode = CommonUtils.getAppVersionCode(context, context.getPackageName());//获取当前版本号
    requestCheckUpdate.setVersionCode(appVersionCode);
    // The client is fixed to the "ANDROID_USER" string here, while the login calls use the
    // LoginType.ANDROID_USER enum.
    requestCheckUpdate.setClient("ANDROID_USER");//设置获取的客户端类型
    String updatePath = "/api/user_app/v3/common/checkUpdate";
    return request(updatePath, requestCheckUpdate, null, ResponseCheckUpdate.class);
  }
  //检测TOKEN的
  public WebTask<Response> checkToken(String token) {
    CheckTokenRequest request = new CheckTokenRequest();
    request.setToken(token);
    // The token comes in as an argument rather than from stored state, so any token can be
    // checked.
    return request(this.checkTokenPath, request, null, Response.class);
  }
  //检测第三方登陆
  public WebTask<CheckThirdPartyV2Response> checkThirdParty(String accessToken, LoginType loginType, String openId, ThirdParty type, Integer version) {
    CheckThirdPartyV2Request request = new CheckThirdPartyV2Request();
    request.setAccessToken(accessToken);
    request.setLoginType(loginType);
    request.setOpenId(openId);
    request.setType(type);
    // Unlike the other login calls, the version and login type here come from the caller instead
    // of being fixed in this method.
    request.setVersion(version);
    return request(checkThirdPartyPath, request, null, CheckThirdPartyV2Response.class);
  }

  //发送忘记密码短信大的验证码
  public WebTask<Response> sendForgotSmsCode(String phone) {
    SMSCodeRequest request = new SMSCodeRequest();
    request.setPhone(phone);
    return request(forgotSmsCodePath, request, null, Response.class);
  }

  //获取APP基础信息
  public WebTask<AppBaseInfoResponse> getAppBaseInfo() {
    // No request body is built, and null is passed as the request object, as in getLoadingAd and
    // logout.
    return request(appBaseInfoPath, null, null, AppBaseInfoResponse.class);
  }

  //获取加载页面广告
  public WebTask<GetLoadingAdResponse> getLoadingAd() {
    String loadingAdPath = "/api/user_app/common/getLoadingAd";
    return request(loadingAdPath, null, null, GetLoadingAdResponse.class);
  }
  //获取商品分类列表
  public WebTask<GetProductTypeListResponse> getProductTypeList(String typeVer) {
    GetProductTypeListRequest request = new GetProductTypeListRequest();
    // typeVer is forwarded unchanged and is the only field set.
    request.setTypeVer(typeVer);
    return request(productTypeListPath, request, null, GetProductTypeListResponse.class);
  }
  //获取系统的分区列表
  public WebTask<GetStoreAreaResponse> getStoreArea(String areaVer) {
    GetStoreAreaRequest request = new GetStoreAreaRequest();
    request.setAreaVer(areaVer);
    return request(storeAreaPath, request, null, GetStoreAreaResponse.class);
  }

  //获取首页附近的卡券列表
  public WebTask<IndexCardNearMapResponse> getNearCardList(LocationDTO location, Long cityId) {
    IndexCardNearMapV3Request request = new IndexCardNearMapV3Request();
    request.setCityId(cityId);
    // Both the city id and the location are sent, and neither is checked for null here.
    request.setLocation(location);
    return request(nearCardListPath, request, null, IndexCardNearMapResponse.class);
  }
  //获取首页需要的诸多信息
  public WebTask<GetIndexInfoResponse> getIndexInfo(Integer page) {
    IndexPageRequest request = new IndexPageRequest();
    // Page is a boxed Integer and is forwarded without a null check.
    request.setPage(page);
    return request(indexInfoPath, request, null, GetIndexInfoResponse.class);
  }

  //登陆接口
  public WebTask<LoginV2Response> login(String password, String phone) {
    LoginRequest request = new LoginRequest();
    // The setters return the request, so they chain. Login type and version 503020 are fixed here
    // and repeated in loginByToken, register and smsLogin, so a change to either value has to be
    // made in all four.
    request.setPhone(phone).setPassword(password).setLoginType(LoginType.ANDROID_USER).setVersion(503020);
    return request(loginPath, request, null, LoginV2Response.class);
  }

  //使用token进行登陆
  public WebTask<LoginV2Response> loginByToken(String token) {
    LoginByTokenRequest request = new LoginByTokenRequest();
    request.setToken(token);
    // This uses the same fixed version and login type as login, with the token taking the place of
    // phone and password.
    request.setVersion(503020).setLoginType(LoginType.ANDROID_USER);
    return request(loginByTokenPath, request, null, LoginV2Response.class);
  }

  //执行登出
  public WebTask<Response> logout() {
    // Logout takes no arguments and sends null as the request.
    return request(logoutPath, null, null, Response.class);
  }

  //注册
  public WebTask<LoginV2Response> register(String password, String phone, String smsCode) {
    RegisterRequest request = new RegisterRequest();
    // Registration parses into LoginV2Response, the same type as the login calls, rather than the
    // plain Response.
    request.setPhone(phone).setPassword(password).setSmsCode(smsCode).setVersion(503020).setLoginType(LoginType.ANDROID_USER);
    return request(registerPath, request, null, LoginV2Response.class);
  }

  //重置密码
  public WebTask<Response> resetPassword(String password, String phone, String smsCode) {
    // Password reset uses its own request type and, unlike register, sets no version or login
    // type.
    ResetPwdBySmsRequest request = new ResetPwdBySmsRequest();
    request.setPassword(password);
    request.setPhone(phone);
    request.setSmsCode(smsCode);
    return request(resetPasswordPath, request, null, Response.class);
  }
  //分页获取公告数据
  public WebTask<RollBulletinListResponse> getRollBulletinList(Integer page, Integer size) {
    PageRequest request = new PageRequest();
    request.setPage(page);
    request.setSize(size);
    // Page and size are both caller-chosen boxed Integers, and the path is read from the public
    // field.
    return request(rollBulletinListPath, request, null, RollBulletinListResponse.class);
  }

  //发送登陆短信验证码
  public WebTask<Response> sendLoginSms(String phone) {
    SMSCodeRequest request = new SMSCodeRequest();
    request.setPhone(phone);
    return request(sendLoginSmsPath, request, null, Response.class);
  }
  //发送短信验证码
  public WebTask<Response> sendSmsCode(String phone) {
    SMSCodeRequest request = new SMSCodeRequest();
    request.setPhone(phone);
    // The generic SMS code path is written inline, unlike the other four send methods, which use
    // path fields.
    return request("/api/user_app/common/smsCode", request, null, Response.class);
  }

  //使用短信验证码直接进行登陆
  public WebTask<LoginV2Response> smsLogin(String phone, String smsCode) {
    SmsLoginRequest request = new SmsLoginRequest();
    // Logs in with phone and code alone and parses into the same LoginV2Response as password
    // login.
    request.setPhone(phone).setSmsCode(smsCode).setLoginType(LoginType.ANDROID_USER).setVersion(503020);
    return request(smsLoginPath, request, null, LoginV2Response.class);
  }

  //第三方登陆的短信验证码
  public WebTask<Response> sendThirdPartySmsCode(String phone) {
    SMSCodeRequest request = new SMSCodeRequest();
    // This sends the same SMSCodeRequest as the other senders, to the third-party path.
    request.setPhone(phone);
    return request(thirdPartySmsCodePath, request, null, Response.class);
  }

  //获取区域的天气数据
  public WebTask<WeatherInfoResponse> getWeather(Long areaId) {
    AreaIdRequest request = new AreaIdRequest();
    // Weather is requested per area id, not by coordinates as the nearby cards are.
    request.setAreaId(areaId);
    return request(weatherPath, request, null, WeatherInfoResponse.class);
  }
}
