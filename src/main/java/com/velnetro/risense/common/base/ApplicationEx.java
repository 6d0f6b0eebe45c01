/*
 * Process-wide setup and activity bookkeeping. onCreate records the instance, and only then stops
 * early in any process other than the main one, so the services, IM registrations, lifecycle
 * tracking and push start only in the main process. A started-activity counter in the lifecycle
 * callbacks writes the in-front flag to PreferenceStore. The activity list is separate and changes
 * only through addActivities and removeActivities.
 */
package com.velnetro.risense.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.velnetro.risense.common.weight.rong.CardExtensionModule;
import com.velnetro.risense.common.weight.rong.CardMessage;
import com.velnetro.risense.common.weight.rong.CardMessageItemProvider;
import com.elvavik.core.network.RetrofitClient;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.velnetro.risense.AppBuildConfig;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.utils.T;

import java.util.ArrayList;
import java.util.List;

import app.frame.util.PreferenceStore;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * The app's Application. In the main process it starts the app context (database, web services,
 * saved login), the cached client data (areas, product types, base info), the Retrofit client,
 * toasts, the chat client and push, and keeps track of the open
 * activities and of whether one of them is in front.
 */
public class ApplicationEx extends Application {

    /**
     * Set in onCreate before the process check, so it is non-null in every process once onCreate
     * has run.
     */
    private static ApplicationEx applicationEx;
    /** Umeng push; null until push is set up in the main process. */
    public static PushAgent mPushAgent;

    /**
     * Only addActivities and removeActivities change this list; the lifecycle callbacks never
     * touch it, and it holds each activity until it is removed or cleared.
     */
    private final List<Activity> activities = new ArrayList<>();
    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        // Counts activities between onStart and onStop. For example, A starts (1) and B starts
        // (2); A stops (1) and the flag stays true; B stops (0) and the flag turns false.
        private int started;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            // The flag is written as true on every start, even when it is already true.
            PreferenceStore.setAppRisenActivityStatus(true);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The clamp keeps the count at 0 or above, so a stop with no matching start cannot
            // push it negative and delay the next false.
            started = Math.max(0, started - 1);
            if (started == 0) {
                PreferenceStore.setAppRisenActivityStatus(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Returns null until onCreate has run.
     */
    public static ApplicationEx getApplicationEx() {
        return applicationEx;
    }

    /** The name of the process this code runs in. */
    public static String getCurProcessName(Context context) {
        // Looks up this process's pid among the running processes; with no manager or no match it
        // falls back to Application.getProcessName on API 28 and up.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Below API 28 an unmatched pid yields null, so onCreate treats the process as secondary
        // and skips all setup.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationEx = this;
        // getPackageName is the receiver, so a null process name just compares unequal rather than
        // throwing.
        if (!getPackageName().equals(getCurProcessName(this))) {
            return;
        }
        // AppContext must be set up first: the next lines read the server URL from its web service
        // info.
        AppContext.self().init(this);
        ClientTempManager.self().loadClientInfo();
        String serverUrl = AppContext.self().getWebServiceInfo().getServerUrl();
        // A trailing slash is added only when missing, so "x/api" and "x/api/" both become
        // "x/api/".
        RetrofitClient.getInstance().init(serverUrl.endsWith("/") ? serverUrl : serverUrl + "/",
                new NetApiWorkProvider(), AppBuildConfig.IS_DEBUG);
        T.init(this);
        // The chat client gets serverUrl as read, without the added slash.
        ChatClient.getInstance().init(this, serverUrl);
        // The IM kit's parts of this app: the gift card's message and row, and the input bar's plugins.
        RongIM.registerMessageType(CardMessage.class);
        RongIM.registerMessageTemplate(new CardMessageItemProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new CardExtensionModule());
        // Registered only in the main process, so the in-front flag is maintained only there.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Push comes last; in other processes mPushAgent stays null.
        initPush();
    }

    private void initPush() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // On each successful registration the token is stored locally first and then sent
                // to the server.
                PreferenceStore.saveUmengToken(deviceToken);
                AppContext.self().sendUmengTokenToServer(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed registration is only logged; nothing here retries it.
                AppLogger.log("push register failed " + code + " " + message);
            }
        });
    }

    /**
     * Appends even if the activity is already listed, so one activity can appear twice.
     */
    public void addActivities(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes only the first occurrence; an activity that is not listed is ignored.
     */
    public void removeActivities(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public void closeAllActivity() {
        // Loops over a copy, so the list may change while activities finish.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is emptied right away; later removeActivities calls for these activities find
        // nothing and do nothing.
        activities.clear();
    }

    /**
     * After this the in-front flag is no longer updated and keeps its last stored value.
     */
    public void removeLifeCycleCallBack() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
