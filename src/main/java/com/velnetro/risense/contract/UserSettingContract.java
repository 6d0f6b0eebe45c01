/*
 * Pairs an executer that downloads an APK to a save path, loads version info for an AppChannel and
 * logs out, with a presenter typed to that executer.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.constant.AppChannel;
import com.velnetro.risense.packet.user.response.common.AppUpdateResponse;

public class UserSettingContract {

    public interface UserSettingExecute extends BaseExecuter {
        void loadDownloadApk(String apkUrl, String savePath);

        void loadVersionInfo(AppChannel appChannel);

        void logout();
    }

    public interface UserSettingPresenter extends BasePresenter<UserSettingExecute> {
        void logoutResult();


        void versionResult(boolean success, String msg, AppUpdateResponse appUpdateResponse);

        /**
         * Gets download progress as a float together with the url, the save path and a WebTask.
         * logoutResult, by contrast, takes no arguments.
         */
        void downloadResult(float progress, String url, String path, WebTask webTask);

    }
}
