/*
 * Holds the app's process-wide session state behind one lazily created instance: the logged-in
 * user, friend and group lists, static base data, store and express-company lists, and the chat
 * connection. init must run first, from the application object; it stores the application, sets
 * cache paths and request headers, restores the saved user and starts a silent token login. A
 * successful login goes through loginSuccess, which saves the account, sets the token header,
 * connects chat and broadcasts LOGIN_CHANGED; logout undoes this and clears stored ids. Network
 * results arrive through SCallBack callbacks, which replace the cached lists and post EventBus
 * MessageEvents so screens can reload.
 */
package com.velnetro.risense.common;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.library_chat_sdk.ConnectionListener;
import com.cytaza.library_chat_sdk.LoginListener;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.cytaza.server.packet.user.constant.LoginType;
import com.velnetro.risense.packet.user.dto.ChatGroupInfoDto;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.cytaza.server.packet.user.response.chat.GetChatGroupListRes;
import com.cytaza.server.packet.user.response.chat.GetFriendListRes;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.store.GetStoreInfoByStaffResponse;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.cytaza.server.packet.user.response.system.SystemExpressCompanyResponse;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.elvavik.core.common.https.SSLSocketClient;
import com.velnetro.frame.repertory.dbTool.DatabaseInfo;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceInfo;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.AppBuildConfig;
import com.velnetro.risense.common.base.ApplicationEx;
import com.velnetro.risense.common.base.BaseKey;
import com.velnetro.risense.common.entity.CheckWashingEntity;
import com.velnetro.risense.common.utils.MeUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.f.a.RisenseWebServiceInfo;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.push.MessageDao2;
import com.velnetro.risense.push.PushHandler;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.db.AppDbInfo;
import com.velnetro.risense.repertory.db.CarWashBeanInfo;
import com.velnetro.risense.repertory.db.JsonBeanInfo;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.DirectoriesService;
import com.velnetro.risense.repertory.webservice.service.ImService;
import com.velnetro.risense.repertory.webservice.service.PushTokenWebService;
import com.velnetro.risense.repertory.webservice.service.StaticDataWebService;
import com.velnetro.risense.repertory.webservice.service.StoreService;
import com.velnetro.risense.repertory.webservice.service.SystemFileWebService;
import com.velnetro.risense.repertory.webservice.service.UserWebService;
import com.velnetro.risense.ui.activity.chat.ChatActivity;
import com.tencent.smtt.sdk.QbSdk;

import app.frame.AppBootstrap;
import app.frame.config.ApplicationProvider;
import app.frame.config.DatabaseConfigProvider;
import app.frame.config.WebServiceConfigProvider;
import app.frame.util.CommonUtils;
import app.frame.core.util.PackageInfoUtil;
import app.frame.util.PreferenceStore;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class AppContext implements DatabaseConfigProvider, WebServiceConfigProvider, ApplicationProvider {

    private static final String TAG = "AppContext";

    /**
     * The single instance, created on the first call to self(); every path in this class reaches
     * shared state through it.
     */
    private static AppContext self;

    public String permissionInfo;//权限信息
    public String shareAppTitle;//app的微信宣传标题
    public String shareAppSubTitle;//app在微信的宣传次标题
    /**
     * Starts at 0; nothing in this class changes it, so callers outside set it.
     */
    public Integer enableStore = 0; //是否开通门店
    /**
     * Restored from the database in init and replaced in loginSuccess; null means no known
     * account, which makes isLogged false and tokenLogin turn push off.
     */
    public UserAccountBean CURRENT_LOGIN_USER; //当前用户
    public String ptphone;//平台客服

    private ApplicationEx application;
    /**
     * Filled only by requestIndexStaticData, from the network answer or the cached copy, so it
     * stays null until that callback has run.
     */
    private IndexStaticDataResponse staticDataBean; //基礎數據
    /**
     * Replaced with a new list on each good friend-list answer rather than cleared, so a list a
     * caller already holds keeps its old contents.
     */
    private List<FriendInfoDto> friendInfoDtos = new ArrayList<>(); //好友列表
    private List<ChatGroupInfoDto> grouplist = new ArrayList<>();//群列表

    /**
     * Pairs a staff id with the store info returned for that staff member; entries are made by
     * requestStoreVlaues and looked up with getstoreValues.
     */
    public static class CustomerServiceBean {
        private Long id;
        private GetStoreInfoByStaffResponse response;

        public Long getId() {
            return id;
        }

        public GetStoreInfoByStaffResponse getResponse() {
            return response;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setResponse(GetStoreInfoByStaffResponse response) {
            this.response = response;
        }
    }

    /**
     * Created on first add; each good answer appends a new entry, even for a staff id already
     * present.
     */
    private List<CustomerServiceBean> customerservicelist;//门店信息列表
    private List<StoreIndexResponse> storeIndexResponselist;//门店信息列表
    /**
     * Stays null until requestCompanylist first runs; once it is non-null, requestCompanylist does
     * not fetch again.
     */
    private List<String> mExpressCompanylist;

    private boolean loadedMark; //啟動頁廣告狀態標識
    /**
     * Set true only in the main-process branch of loginSuccess and false in logout; isLogged also
     * needs CURRENT_LOGIN_USER.
     */
    private boolean isLoginSuccess;

    private void addcustomerservice(CustomerServiceBean customerServiceBean) {
        if (customerservicelist == null) {
            customerservicelist = new ArrayList<>();
        }
        customerservicelist.add(customerServiceBean);
    }

    /**
     * 根据规则校验手机号码格式
     */
    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. For example,
        // "13812345678" matches, while "12812345678" (second digit 2) and "1381234567" (ten
        // digits) do not.
        String reg = "^(1[3-9])\\d{9}$";
        if (Pattern.matches(reg, phone)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance.
     */
    public static synchronized AppContext self() {
        if (self == null) {
            self = new AppContext();
        }
        return self;
    }

    private AppContext() {
    }

    /**
     * Bound to the main looper, so chat connection attempts and retries run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable loginChatServerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Any exception here, for example from a null CURRENT_LOGIN_USER, is printed and
                // not rethrown. In that case no retry is queued.
                requestChatServerData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void onChatServerDataFailedOrLoginFailed() {
        //登录失败不做任何业务，只重试
        mHandler.removeCallbacks(loginChatServerRunnable);
        mHandler.postDelayed(loginChatServerRunnable, 1000*60);
    }

    /**
     * 请求im服务token和地址
     */
    private void requestChatServerData() {
        // The user id is passed through ChatActivity.longToString before reaching the chat client,
        // both here and in loginAsync below.
        ChatClient.getInstance().login(ChatActivity.longToString(self().CURRENT_LOGIN_USER.getUserId()));
        WebServiceManage.getService(ImService.class).fetchChatToken().setCallback(new SCallBack<ImService.GetChatTokenResponse>() {
            @Override
            public void callback(boolean success, String message, ImService.GetChatTokenResponse response) {
                // A failed request and an empty body are handled the same way: a retry a minute
                // later. Nothing else happens.
                if (!success || response == null) {
                    onChatServerDataFailedOrLoginFailed();
                    return;
                }

                // The socket address comes from the token response, so the connection can only be
                // made after fetchChatToken succeeds.
                ChatClient.getInstance().connectSocket(response.getServerIpAndPort());

                ChatClient.getInstance().loginAsync(ChatActivity.longToString(AppContext.self().CURRENT_LOGIN_USER.getUserId()), response.getToken(), new LoginListener() {
                    @Override
                    public void onLoginSuccess(String token, String user, String password) {

                    }

                    @Override
                    public void onLoginFailed(String id, String email, String password, String errorMessage) {
                        // A rejected chat login goes into the same one-minute retry loop as a
                        // failed token fetch.
                        onChatServerDataFailedOrLoginFailed();
                    }
                });


                // 监听登出回调,身份失效时退出登录
                ChatClient.registerSdkCallback(new ConnectionListener() {
                    @Override
                    public void onLogin(String accountInfo) {

                    }

                    @Override
                    public void onLogout(boolean removeCurrAccount, String reason, String fromType) {
                        // Only a logout that keeps the current account is treated as lost
                        // identity. It leads to a full app logout, posted to the main looper
                        // because logout closes activities and shows a toast.
                        if (!removeCurrAccount) {
                            //用户身份失效,退出登录
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    logout("用户身份失效，请重新登录");
                                }
                            });

                        }
                    }

                    @Override
                    public void onConnected() {

                    }

                    @Override
                    public void onConnectionLost() {

                    }
                });
            }
        });
    }


    /**
     * 提供给外部的接口, 连接im服务,连接前会移除尚未执行的连接任务
     */
    public void connectChatServer() {
        // Dropping any queued retry first means an explicit connect starts at once and does not
        // also run a leftover delayed attempt.
        mHandler.removeCallbacks(loginChatServerRunnable);
        mHandler.postDelayed(loginChatServerRunnable,0);
    }

    public void doTokenLogin(String token) {
        // The token goes into the shared default headers before the request is made, so this login
        // call and every later call carry it.
        WebServiceManage.getDefaultHeadFeild().put("token", token);
        WebServiceManage.getService(UserWebService.class).loginByToken(token).setCallback(new SCallBack<LoginV2Response>() {
            @Override
            public void callback(boolean success, String message, LoginV2Response response) {
                if (success && response != null) {
                    loginSuccess(response);
                } else {
                    // An empty message and false jump: no toast is shown and no login screen is
                    // opened, but the session and stored ids are still cleared.
                    logout("", false);
                }
            }
        });
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public DatabaseInfo getDatabaseInfo() {
        // A new AppDbInfo is built on each call, always with the name "risen".
        return new AppDbInfo("risen");
    }

    public List<FriendInfoDto> getFriendInfoDtos() {
        return friendInfoDtos;
    }

    public List<ChatGroupInfoDto> getGrouplist() {
        return grouplist;
    }

    public IndexStaticDataResponse getStaticDataBean() {
        return staticDataBean;
    }

    /**
     * Linear scan that returns the first stored entry whose id equals the argument, or null when
     * the list was never created or nothing matches.
     */
    public StoreIndexResponse getStoreIndexResponse(Long id) {
        if (storeIndexResponselist == null) return null;
        StoreIndexResponse storeIndexResponse = null;
        for (StoreIndexResponse s : storeIndexResponselist) {
            if (s.getId().equals(id)) {
                storeIndexResponse = s;
                break;
            }
        }
        return storeIndexResponse;
    }

    @Override
    public WebServiceInfo getWebServiceInfo() {
        return new RisenseWebServiceInfo();
    }

    public List<String> getmExpressCompanylist() {
        return mExpressCompanylist;
    }

    /**
     * Unlike getStoreIndexResponse, this scans the whole list and keeps overwriting the result.
     * When requestStoreVlaues has added the same staff id twice, the most recently added entry is
     * returned.
     */
    public CustomerServiceBean getstoreValues(Long id) {
        if (customerservicelist == null) return null;
        CustomerServiceBean customerServiceBean = null;
        for (int i = 0; i < customerservicelist.size(); i++) {
            CustomerServiceBean s = customerservicelist.get(i);
            if (s.getId().equals(id)) {
                customerServiceBean = s;
            }
        }
        return customerServiceBean;
    }

    /**
     * Must be called once with the application before any method that uses the application, since
     * getApplication, requestIndexStaticData, loginSuccess and logout all dereference it.
     */
    public void init(ApplicationEx application) {
        this.application = application;
        // Fresh lists here mean friend and group lookups start empty and never see null, even
        // before any request returns.
        this.friendInfoDtos = new ArrayList<>();
        this.grouplist = new ArrayList<>();
        AppLogger.setEnabled(AppBuildConfig.IS_DEBUG || AppBuildConfig.IS_TEST);
        File fileDir = this.application.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, so the internal
        // cache directory is used instead.
        if (fileDir == null) {
            fileDir = this.application.getCacheDir();
        }
        ClientConstant.PATH_IMAGE_TEMP = fileDir.getPath() + "/imageTemp/";
        ClientConstant.PATH_FILE_TEMP_HEAD = fileDir.getPath() + "/head.temp";
        ClientConstant.PATH_FILE_TEMP_CROPHEAD = fileDir.getPath() + "/crop_head.temp";
        ClientConstant.PATH_HOME_AD = fileDir.getPath() + "/homePageAd";
        ClientConstant.PATH_FILE_TEMP_CAR = fileDir.getPath() + "/carImage.jpg";


        // Passes this object, which implements the database, web-service and application provider
        // interfaces, to AppBootstrap. It runs before the header setup and service calls that
        // follow.
        AppBootstrap.init(this);
        WebServiceManage.getDefaultHeadFeild().put("appType", LoginType.ANDROID_USER.name());
        // Fixed values sent in the default headers of every request.
        WebServiceManage.getDefaultHeadFeild().put("appVersion", "503020");
        WebServiceManage.getDefaultHeadFeild().put("apiVer", "9");
        ImageLoaderManager.init(this.application);
        LocationManager.self().init(this.application); //定位初始化

        // Routes Glide's URL loads through the OkHttp client from SSLSocketClient, so images use
        // the same HTTPS client setup.
        Glide.get(application).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(SSLSocketClient.getSslSupportedHttpClient()));

        //基础用户信息
        Long userId = PreferenceStore.getLongSetting(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1L);
        // The default of -1 and the 0 that logout writes both fail this test, so a fresh or
        // logged-out install restores no user.
        if (userId > 0) {
            String ownerTag = String.valueOf(userId);
            UserAccountBean userAccountBean = DatabaseManage.getBean(UserAccountBean.class, "userId=" + ownerTag);
            if (userAccountBean != null) {
                CURRENT_LOGIN_USER = userAccountBean;
            }
        }
        // This must follow the restore above: tokenLogin reads CURRENT_LOGIN_USER to decide
        // whether to log in or turn push off.
        tokenLogin(); //静默登录
        requestIndexStaticData(); //基礎數據

        // When a washing state was saved, it is parsed and written back unchanged, and its stored
        // request time is reset to 0.
        String json = PreferenceStore.getStringSetting("Washing_Car_State");
        if (CommonUtils.isNotEmpty(json)) {
            CheckWashingEntity checkWashingEntity = AppBootstrap.getGson().fromJson(json, CheckWashingEntity.class);
            PreferenceStore.setLongSetting("Washing_Car_request_time", 0L);
            PreferenceStore.setStringSetting("Washing_Car_State", AppBootstrap.getGson().toJson(checkWashingEntity));
        }

        //初始化x5
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean finished) {
                AppLogger.print(" onViewInitFinished is " + finished);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });


    }

    public boolean isLoadedMark() {
        return loadedMark;
    }

    public boolean isLogged() {
        // Both parts are needed. After init restores a saved user, this stays false until the
        // silent token login reaches loginSuccess.
        return isLoginSuccess && CURRENT_LOGIN_USER != null;
    }

    /**
     * Returns the matching friend entry, or null, so a non-null result doubles as the friendship
     * test.
     */
    public FriendInfoDto isMyFriend(Long friendUserId) {
        for (FriendInfoDto f : friendInfoDtos) {
            if (f.getUserId().equals(friendUserId)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Matches on the chat group id, returning the group entry or null.
     */
    public ChatGroupInfoDto isMyGroup(Long freindId) {
        for (ChatGroupInfoDto groupId : grouplist) {
            if (groupId.getChatGroupId().equals(freindId)) {
                return groupId;
            }

        }
        return null;
    }

    public void loginSuccess(LoginV2Response response) {
        final String token = response.getToken();

        /**
         * 检查是不是主进程
         */
        String mainProcessName = application.getApplicationInfo().packageName;
        String curProcessName = PackageInfoUtil.getPackageName(application);
        if (!mainProcessName.equals(curProcessName)) {
            PushHandler.enablePush();
            return;
        }

        // Resets the stored update time to 0, as its comment says. This comes before the new
        // account is saved.
        MeUtil.saveMeNumTimeReset();//将更新的时间置为0
        isLoginSuccess = true;
        WebServiceManage.getDefaultHeadFeild().put("token", token); //更新保存头部调用凭证
        // The id is written to two stores; logout clears both, and init reads the first to restore
        // the user.
        PreferenceStore.setLongSetting(ClientConstant.SPREFERENCES_LOGIN_USER_ID, response.getUserId()); //保存用户标识
        PreferenceStore.setLoginUserId(response.getUserId());
        UserAccountBean userAccountBean = new UserAccountBean();
        userAccountBean.setUserId(response.getUserId());
        userAccountBean.setToken(token);
        userAccountBean.setNickName(response.getNickName());
        userAccountBean.setPhoneNum(response.getPhoneNum());
        userAccountBean.setAvatar(response.getAvatar());
        // Summary and car fields are always reset to empty. A new login therefore replaces any
        // local values kept under the same user id.
        userAccountBean.setSummary("");
        userAccountBean.setCarNumber("");
        userAccountBean.setCarColor("");
        userAccountBean.setCarType("");
        // A missing sex value is stored as 4; any other value uses its val.
        userAccountBean.setSex(response.getSex() == null ? 4 : response.getSex().val);
        userAccountBean.setFavProNum(response.getFavProNum());
        userAccountBean.setFavStoreNum(response.getFavStoreNum());
        userAccountBean.setNoPayNum(response.getNoPayNum());
        userAccountBean.setPayedNum(response.getPayedNum());
        userAccountBean.setShippedNum(response.getShippedNum());
        AppLogger.debug("loginSuccess: getShippedNum  " + response.getShippedNum());
        userAccountBean.setFinishedNum(response.getFinishedNum());
        userAccountBean.setServiceNum(response.getServiceNum());
        userAccountBean.setCartNum(response.getCartNum());

        String messageShowType = EnumMessageShowType.MESSAGE_ORDER;
        String ownerTag = String.valueOf(response.getUserId());
        // All order-type messages for this owner are marked read on each login.
        MessageDao2.markAllRead(MessageItem.class, " messageShowType= '" + messageShowType + "' AND ownerId=" + ownerTag);

        // A null unread flag from the server is stored as 0.
        if (response.getHaveNoReadMsg() == null) {
            userAccountBean.setHaveNoReadMsg(0);
        } else {
            userAccountBean.setHaveNoReadMsg(response.getHaveNoReadMsg());
        }
        // Saved under the user id condition, so the row init looks up later is the one written
        // here.
        DatabaseManage.save(userAccountBean, "userId=" + response.getUserId());

        AppContext.self().CURRENT_LOGIN_USER = userAccountBean;

        String ownerTag1 = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
        // Deletes every car-wash record kept for this owner; the result is only logged.
        boolean carWashBeanInfo = DatabaseManage.delete(CarWashBeanInfo.class, " ownerId=" + ownerTag1);
        AppLogger.debug("init: 删除结果 " + carWashBeanInfo);
        String mainProcessName1 = "com.velnetro.risense";
        String curProcessName1 = ApplicationEx.getCurProcessName(ApplicationEx.getApplicationEx());
        // A second process check against a fixed package name gates the chat connection, so chat
        // is connected only in the process with that name.
        if (mainProcessName1.equals(curProcessName1)) {
            //连接即时通讯服务.
            connectChatServer();
        }


        // Local broadcast; receivers read the isLogged extra, true here and false in logout.
        Intent loginIntent = new Intent("LOGIN_CHANGED");
        loginIntent.putExtra("isLogged", true);
        LocalBroadcastManager.getInstance(application).sendBroadcast(loginIntent);

        PushHandler.enablePush();
    }

    /**
     * Records a login answered in the older form: the fields it shares with LoginV2Response (same
     * names) are carried over, then it goes as loginSuccess(LoginV2Response).
     */
    public void loginSuccess(com.velnetro.risense.packet.user.response.common.LoginResponse response) {
        loginSuccess(AppBootstrap.getGson().fromJson(AppBootstrap.getGson().toJson(response), LoginV2Response.class));
    }

    /**
     * Shows the message, when it is non-empty, and then opens the login screen.
     */
    public void logout(String msg) {
        logout(msg, true);
    }

    //请求快递公司列表
    public void requestCompanylist() {
        // The list is created before the request goes out. Later calls post EXPRESS straight away
        // without fetching again, even when this first fetch failed and the list is still empty.
        if (mExpressCompanylist == null) {
            mExpressCompanylist = new ArrayList<>();
            WebServiceManage.getService(SystemFileWebService.class).getExpressCompanies().setCallback(new SCallBack<SystemExpressCompanyResponse>() {
                @Override
                public void callback(boolean success, String message, SystemExpressCompanyResponse response) {
                    if (success) {
                        // Cleared and refilled in place, so callers holding the list from
                        // getmExpressCompanylist see the new contents.
                        mExpressCompanylist.clear();
                        mExpressCompanylist.addAll(response.getList());
                    }
                    // Posted on success and failure alike, so listeners always get a signal to
                    // read the list.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.EXPRESS));
                }
            });
        } else {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.EXPRESS));
        }

    }

    /**
     * Reloads the friend list; FRIEND_REFRESH is posted when the answer is in, whatever it was.
     */
    public void requestFriendList() {
        WebServiceManage.getService(DirectoriesService.class).getFriendList().setCallback(new SCallBack<GetFriendListRes>() {
            @Override
            public void callback(boolean success, String message, GetFriendListRes response) {
                // On failure, a null body or a null list, the previous friend list is kept and the
                // refresh event is still posted.
                if (success && response != null && response.getFriendInfoList() != null) {
                    friendInfoDtos = new ArrayList<>(response.getFriendInfoList());
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.FRIEND_REFRESH));
            }
        });
    }

    /**
     * Reloads the chat group list; GROUP_REFRESH is posted when the answer is in, whatever it was.
     */
    public void requestGroupList() {
        WebServiceManage.getService(DirectoriesService.class).getGroupList().setCallback(new SCallBack<GetChatGroupListRes>() {
            @Override
            public void callback(boolean success, String message, GetChatGroupListRes response) {
                // On failure the previous group list is kept, the same way as for friends.
                if (success && response != null && response.getChatGroupInfoList() != null) {
                    grouplist = new ArrayList<>(response.getChatGroupInfoList());
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.GROUP_REFRESH));
            }
        });
    }

    /**
     * Looks up the store a staff member works for and keeps it for getstoreValues. Posts
     * CustomerService_REFRESH when found, else CustomerService_DONTHUAVE carrying the staff id.
     */
    public void requestStoreVlaues(final Long staffId) {
        WebServiceManage.getService(StoreService.class).getStoreInfoByStaff(staffId).setCallback(new SCallBack<GetStoreInfoByStaffResponse>() {
            @Override
            public void callback(boolean success, String message, GetStoreInfoByStaffResponse response) {
                if (success && response != null) {
                    CustomerServiceBean bean = new CustomerServiceBean();
                    bean.setId(staffId);
                    bean.setResponse(response);
                    // Appends without checking for an earlier entry for this staff id;
                    // getstoreValues then returns the newest one.
                    addcustomerservice(bean);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.CustomerService_REFRESH));
                } else {
                    MessageEvent event = new MessageEvent(MessageEvent.MessageCode.CustomerService_DONTHUAVE);
                    // The staff id goes as the event message, so listeners can tell which lookup
                    // found no store.
                    event.setMessage(String.valueOf(staffId));
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * 基本数据
     */
    public void requestIndexStaticData() {
        int shardPreInteger = 0;
        //上次记录的应用版本与当前版本一致时才使用本地基础数据版本号，否则以0请求
        int oldVersionCode = PreferenceStore.getIntSetting("nowVersioncode", 0);
        // The version code arrives as a string and is parsed; a value that is not numeric would
        // throw here, before any request.
        int localNowVersionCode = Integer.parseInt(PackageInfoUtil.getVersionCode(application));
        // Example: the saved app version is 120 and the installed one is also 120, with saved data
        // version 5, so the request sends 5. After an upgrade to 121 the versions differ and 0 is
        // sent, so any server data replaces the cache.
        if (oldVersionCode == localNowVersionCode) {
            shardPreInteger = PreferenceStore.getIntSetting("versioncode", 0);
        }
        final int sharedPreInteger = shardPreInteger;
        WebServiceManage.getService(StaticDataWebService.class).getIndexStaticData(shardPreInteger).setCallback(new SCallBack<IndexStaticDataResponse>() {
            @Override
            public void callback(boolean success, String response1, IndexStaticDataResponse indexStaticDataResponse) {
                AppLogger.debug("callback: " + success);
                if (success && indexStaticDataResponse != null) {
                    AppLogger.debug("callback: 基本數據  " + indexStaticDataResponse.toJsonString());
                    // A server version above the one sent means newer data. Example: sent 5, got
                    // 6, so the data is cached, 6 is saved and the new bean is used. If 5 comes
                    // back, the cached copy in slot 8 is loaded instead.
                    if (indexStaticDataResponse.getVersionCode().intValue() > sharedPreInteger) {
                        JsonBeanInfo.saveBean(BaseKey.STATICDATA, BaseKey.STATICDATA, 7, indexStaticDataResponse);
                        PreferenceStore.setIntSetting("versioncode", indexStaticDataResponse.getVersionCode());
                        JsonBeanInfo.saveBean(BaseKey.STATICDATA, BaseKey.STATICDATA, 8, indexStaticDataResponse);
                        staticDataBean = indexStaticDataResponse;
                    } else {
                        staticDataBean = JsonBeanInfo.getBean(BaseKey.STATICDATA, BaseKey.STATICDATA, 8, IndexStaticDataResponse.class);
                    }
                    // Only a request sent with 0 records the current app version. After this the
                    // next start sends the stored data version instead of 0.
                    if (sharedPreInteger == 0) {
                        PreferenceStore.setIntSetting("nowVersioncode", localNowVersionCode);
                    }


                } else {
                    // When the request fails, the last cached copy is used, which stays null if
                    // nothing was ever saved.
                    staticDataBean = JsonBeanInfo.getBean(BaseKey.STATICDATA, BaseKey.STATICDATA, 8, IndexStaticDataResponse.class);
                }


            }
        });


    }

    /**
     * Chat sender ids take the form "app_user_" plus the user id. For example, friend 42 matches
     * "app_user_42". An empty string is returned when no friend matches.
     */
    public String searchFriendNickName(String fromId) {
        for (FriendInfoDto f : friendInfoDtos) {
            if (("app_user_" + f.getUserId()).equals(fromId)) {
                return f.getNickName();
            }
        }
        return "";
    }

    /**
     * 上报推送token
     */
    public void sendUmengTokenToServer(String token) {
        // The answer is only logged. An exception while building the call is caught and logged
        // along with the token, so callers never see a failure.
        try {
            WebServiceManage.getService(PushTokenWebService.class).setPushToken(token).setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean success, String message, Response response) {
                    if (response != null) {
                        AppLogger.debug("sendUmengTokenToServer-" + response.getCode());
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.debug("sendUmengTokenToServer-exp-" + e.toString() + "  ===Umengtoken=" + token);
        }
    }

    public void setLoadedMark(boolean loadedMark) {
        this.loadedMark = loadedMark;
    }

    /**
     * Appends without replacing, so if two entries share an id, getStoreIndexResponse returns the
     * earlier one.
     */
    public void setStoreIndexResponse(StoreIndexResponse storeIndexResponse) {
        if (storeIndexResponselist == null) {
            storeIndexResponselist = new ArrayList<>();
        }
        storeIndexResponselist.add(storeIndexResponse);

    }

    public void tokenLogin() {
        // Runs from init after the stored user is restored. With no stored user there is nothing
        // to log in with, so push is turned off.
        if (CURRENT_LOGIN_USER != null) {
            doTokenLogin(CURRENT_LOGIN_USER.getToken());
        } else {
            PushHandler.disablePush();
        }
    }

    /**
     * @param message 用户注销后提示信息
     */
    public void logout(final String message, boolean isJump) {
        // The chat link is dropped first, so the chat client's own logout callback cannot arrive
        // for this session partway through the teardown.
        ChatClient.getInstance().disconnect();
        isLoginSuccess = false;
        if (!TextUtils.isEmpty(message)) {
            // The toast is handed to the x task runner, so it can be shown from callers on any
            // thread.
            x.task().autoPost(new Runnable() {
                @Override
                public void run() {
                    T.showLong(message);
                }
            });
        }
        WebServiceManage.getDefaultHeadFeild().put("token", "");
        // The id is read before the prefs are reset, so the matching account row can still be
        // found and deleted.
        long userId = PreferenceStore.getLongSetting(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1L);
        if (userId > 0) {
            PreferenceStore.setLongSetting(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1L);
            DatabaseManage.delete(UserAccountBean.class, "userId=" + userId);
        }
        PreferenceStore.setLoginUserId(0L);
        // Both id stores end at 0, not -1, which init's userId > 0 check also treats as no user.
        PreferenceStore.setLongSetting(ClientConstant.SPREFERENCES_LOGIN_USER_ID, 0L);
        PreferenceStore.setIntSetting("payint", -1);//清空支付方式

        // Activities are closed before CURRENT_LOGIN_USER is nulled and the broadcast is sent.
        this.application.closeAllActivity();
        CURRENT_LOGIN_USER = null;
        Intent loginIntent = new Intent("LOGIN_CHANGED");
        loginIntent.putExtra("isLogged", false);
        LocalBroadcastManager.getInstance(application).sendBroadcast(loginIntent);

        PushHandler.disablePush();


        // Clears every notification the app has posted, since they belong to the session that just
        // ended.
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        // doTokenLogin passes false here, so a failed silent login does not open the login screen.
        if(isJump){
            LoginActivity.startNewTask(AppContext.self().getApplication());
        }

    }

}
