/*
 * Settings screen that shows the app version, opens the about, privacy and disclaimer pages and
 * the password screen, and starts an update check through the executor. The executor is the
 * UpdatePresenter built in initExecutor, which reports back to this activity through
 * onCheckUpdate. The update check is gated on storage permission: onClick and
 * onFilePermissionGrantResult start it directly, and onResume starts it after the user returns
 * from the permission explanation dialog. refreshUi shows or hides the logged-in-only rows on
 * every resume.
 */
package com.velnetro.risense.presenter.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.packet.user.constant.AppChannel;
import com.cytaza.server.packet.user.dto.Version;
import com.cytaza.server.packet.user.response.common.ResponseCheckUpdate;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ChannelCallback;
import com.velnetro.risense.callback.CheckUpdateCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.FlikerProgressBar;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.dialog.UpdateDownloadDialog;
import com.velnetro.risense.presenter.UpdatePresenter;
import com.umeng.analytics.MobclickAgent;

import app.frame.util.PreferenceStore;
import app.frame.common.util.VersionUtils;

/**
 * Implements CheckUpdateCallback so the UpdatePresenter created in initExecutor can deliver its
 * update result to onCheckUpdate.
 */
public class SettingActivity extends BaseActivity<ChannelCallback> implements CheckUpdateCallback, View.OnClickListener {

    private TextView versionText;//当前版本号

    private Button dismissButton;

    private RelativeLayout privacyPolicyLayout;//隐私政策
    private RelativeLayout exemptionClauseLayout;//免责条款

    private FlikerProgressBar progressBar;

    /**
     * Cleared only when the storage-permission dialog is dismissed; onResume then sets it back to
     * true and re-tests permission once, so returning from system settings resumes the update
     * check.
     */
    private boolean shouldRecheckPermission = true;

    private View passwordLayout;
    private View passwordLine;

    private static final String TAG = SettingActivity.class.getSimpleName();
    private WebTask webTask;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_setting;
    }


    /**
     * Called from init and from every onResume, so the version label and the logged-in-only views
     * follow the current login state each time the screen comes back.
     */
    private void refreshUi() {
        String version = VersionUtils.getVersionName(this);
        this.versionText.setText("当前版本:V" + version);
        // The password row, its divider and the dismiss button are shown or hidden together; all
        // three are hidden when nobody is logged in.
        if (AppContext.self().isLogged()) {
            this.passwordLayout.setVisibility(View.VISIBLE);
            this.passwordLine.setVisibility(View.VISIBLE);
            this.dismissButton.setVisibility(View.VISIBLE);
        } else {
            this.passwordLayout.setVisibility(View.GONE);
            this.passwordLine.setVisibility(View.GONE);
            this.dismissButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLogout() {
        // Ends the session in AppContext first, then signs the analytics profile off.
        AppContext.self().logout("");
        MobclickAgent.onProfileSignOff();

    }

    @Override
    public boolean onLoginChanged(boolean logged) {
        return false;
    }

    @Override
    public void onCheckUpdate(boolean success, String msg, ResponseCheckUpdate response) {
        // A null response is handled the same way as a failed request.
        if (success && response != null) {
            // The check time and the server-supplied delay are saved whenever the check succeeds,
            // even when no newer version is offered.
            PreferenceStore.setLongSetting("lastCheckUpdateTime", System.currentTimeMillis());
            PreferenceStore.setLongSetting("updateCheckFrequency", response.getCheckUpdateDelay());

            // An update is offered only when both the URL and the about text are non-empty; if
            // either is empty, the user is told the app is already up to date.
            if (!TextUtils.isEmpty(response.getUrl()) && !TextUtils.isEmpty(response.getAbout())) {
                Version version1 = new Version();
                version1.setAbout(response.getAbout());
                version1.setUrl(response.getUrl());
                // The download target is in the external storage root, which is why onClick asks
                // for storage permission before checking.
                String path = Environment.getExternalStorageDirectory() + "/demoapp_update.apk";

                // The time is recorded when the dialog is shown, not when the user reacts to it.
                PreferenceStore.setLongSetting("lastShowUpdateDialogTime", System.currentTimeMillis());
                UpdateDownloadDialog updateDownloadDialog = new UpdateDownloadDialog(mContext, version1, path, new UpdateDownloadDialog.OnDialogClick() {


                    @Override
                    public void onCancelClick(UpdateDownloadDialog updateDownloadDialog) {
                        try {
                            updateDownloadDialog.dismiss();
                        } catch (Exception e) {
                        }

                        // For a forced update, cancelling does more than close the dialog; it also
                        // exits the app through MainActivity.forceExit.
                        if (response.isForceUpdate()) {
                            MainActivity.forceExit(SettingActivity.this);
                        }
                    }

                    @Override
                    public void onUpdateClick(UpdateDownloadDialog updateDownloadDialog) {

                    }
                });
                updateDownloadDialog.show();
            } else {
                showTip("已是最新版本");
            }
        } else {
            showTip("检查更新失败，请稍后再试！");
        }
    }


    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        TextView titleText = findViewById(R.id.tv_title);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        titleText.setText("设置");
        versionText = findViewById(R.id.app_version_tv);

        progressBar = findViewById(R.id.flikerbar);
        privacyPolicyLayout = findViewById(R.id.privacy_policy);
        exemptionClauseLayout = findViewById(R.id.exemption_clause);

        privacyPolicyLayout.setOnClickListener(this);

        exemptionClauseLayout.setOnClickListener(this);
        //更新密码
        passwordLayout = findViewById(R.id.updatepassword);
        passwordLine = findViewById(R.id.updatepassword_line);
        passwordLayout.setOnClickListener(this);


        findViewById(R.id.update_version).setOnClickListener(this);

        findViewById(R.id.aboutUs).setOnClickListener(this);


        dismissButton = findViewById(R.id.btn_dissmiss);
        dismissButton.setOnClickListener(this);

        this.refreshUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aboutUs:
                Intent intent = new Intent(this, UserAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_dissmiss:
                this.executer.onCancel();
                break;
            case R.id.update_version:
                // Without storage permission the check is not started here; the permission result
                // arrives later in onFilePermissionGrantResult, which starts the check if
                // permission is granted.
                if (isHaveFilePermission()){
                    executer.onChannelSelected(mContext, AppChannel.RELEASE);
                }else{
                    requestPermissionForFile();
                }
                break;
            case R.id.privacy_policy://隐私政策
                PublicWebViewActivity.launch(this,"https://app.sample.example/html/uapp/privacyPolicy", "隐私政策");
                break;
            case R.id.exemption_clause://免除声明
                PublicWebViewActivity.launch(this, "https://app.sample.example/html/uapp/disclaimer", "免责条款");
                break;
            case R.id.updatepassword:
                startActivity(new Intent(this, AccountNumberAndSecurityActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web task is cancelled only if one was set.
        if (this.progressBar.isFinish()) {
            this.progressBar.finishLoad();
        }
        if (this.webTask != null) {
            this.webTask.cancelTask();
        }
    }

    @Override
    protected ChannelCallback initExecutor() {
        return new UpdatePresenter(this);
    }

    @Override
    public void onFilePermissionGrantResult(boolean mayGranted, boolean deny) {
        super.onFilePermissionGrantResult(mayGranted, deny);
        if (deny){
            AppLogger.log("onCameraAndGalleryPermissionGrantResult: 111");
            final CustomDialog dialog = new CustomDialog(SettingActivity.this);
            dialog.setMessage("更新app需要存储权限");

            dialog.setNegtive("取消");
            dialog.setPositive("去开启");
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent();
                    // NEW_TASK is added before the action is set, so the fallback intent built in
                    // the catch block does not carry it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // This runs on every dismissal, including "取消", so the next onResume re-tests
                    // permission; it starts the check only if permission is now held.
                    shouldRecheckPermission = false;
                }
            });
            dialog.show();
        }else{
            if (mayGranted){
                AppLogger.log("onCameraAndGalleryPermissionGrantResult: 222");
                executer.onChannelSelected(mContext, AppChannel.RELEASE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot: the flag is restored to true before the test, so later resumes skip this block
        // until the dialog is dismissed again.
        if (!shouldRecheckPermission) {
            shouldRecheckPermission = true;
            if (isHaveFilePermission()){
                executer.onChannelSelected(mContext, AppChannel.RELEASE);
            }
        }
        refreshUi();
    }
}
