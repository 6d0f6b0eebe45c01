/*
 * Backs a settings screen: it logs out, checks for an app update for a given channel, and
 * downloads an update APK to a file path while reporting progress. Download reports all go through
 * one presenter method, whose progress value is a fraction between 0 and 1 during transfer, 1 on
 * success and -1 on failure. The third argument carries the saved path on success and the error
 * message on failure. The WebTask of the latest download is kept in a field and passed along with
 * each report.
 */
package com.velnetro.risense.executer;

import android.util.Log;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.repertory.remote.callback.SProgressCallback;
import com.velnetro.risense.contract.UserSettingContract;
import com.velnetro.risense.packet.user.constant.AppChannel;
import com.velnetro.risense.packet.user.response.common.AppUpdateResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.CommonService;
import com.velnetro.risense.repertory.webservice.service.SystemService;

import java.io.File;

public class UserSettingWorker implements UserSettingContract.UserSettingExecute{
    private UserSettingContract.UserSettingPresenter presenter;
    /**
     * Holds the task from the most recent loadDownloadApk call, and each new download overwrites
     * it.
     */
    private WebTask webTask;

    public UserSettingWorker(UserSettingContract.UserSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void logout() {
        WebServiceManage.getService(CommonService.class)
                .logout()
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // The presenter is called with no arguments for every outcome, so the flag
                        // and the message are not passed on.
                        presenter.logoutResult();
                    }
                });
    }

    @Override
    public void loadVersionInfo(AppChannel channel) {
        WebServiceManage.getService(CommonService.class)
                .checkUpdate(channel)
                .setCallback(new SCallBack<AppUpdateResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, AppUpdateResponse res) {
                        presenter.versionResult(isok,msg,res);
                    }
                });
    }



    @Override
    public void loadDownloadApk(String APKurl,final String savePath) {
        Log.e("ContentValues", "loadDownloadApk: "+savePath );
        // The callbacks read this field when they run, not when they are created, so they see
        // whatever task is stored at that moment.
        webTask = WebServiceManage.getService(SystemService.class)
                .downloadFile(APKurl, savePath)
                .setCallback(new SProgressCallback<File>() {
                    @Override
                    public void onProgress(float progress) {
                        // Only values strictly between 0 and 1 are forwarded, so 0 and 1.0 are
                        // filtered out here, and completion is reported once from the callback
                        // with 1f.
                        if(progress>0&&progress<1){
                            presenter.downloadResult(progress,savePath,null,webTask);
                        }
                    }

                    @Override
                    public void callback(boolean isok, String msg, File res) {
                        if(isok){
                            // On success savePath fills both the path slot and the result slot,
                            // while failure puts the message in the result slot with -1f.
                            presenter.downloadResult(1f,savePath,savePath,webTask);
                        }else{
                            presenter.downloadResult(-1f,savePath,msg,webTask);
                        }
                    }
                });
    }
}
