/*
 * Asks the user for location and file permissions before the main screen opens, and stores the
 * APPLY_PERMISSION preference as true so the request is recorded. The agree button checks which of
 * the two permissions are missing and requests only those. The disagree button and the three
 * grant-result callbacks inherited from BaseActivity all set the flag and go straight to
 * MainActivity, so the flag is written whatever the user chooses.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.ApplyPermissionAgreementHelper;

import app.frame.executor.ActivityExecutor;
import app.frame.util.PreferenceStore;

public class ApplyPermissionActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyPermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_apply_save_permission;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        // Returns no executor, since this screen uses only base-class permission helpers and
        // preferences.
        return null;
    }

    @Override
    protected void init() {

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        TextView userAgree = findViewById(R.id.tv_apply_agreement);
        ApplyPermissionAgreementHelper.setUserAgreementTarget(userAgree);

        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            boolean locationPermission = isHaveLocationPermission();
            boolean filePermission = isHaveFilePermission();
            // When both permissions are already held, no system dialog appears, so the flag is set
            // and the screen closes at once.
            if (locationPermission && filePermission) {
                PreferenceStore.setBooleanSetting("APPLY_PERMISSION", true);
                returnToMain();
            } else {
                // Exactly one request is made. If both are missing, both are asked for together;
                // otherwise only the missing one is requested, and its result callback below
                // closes the screen.
                if (!filePermission && !locationPermission) {
                    requestPermissionForDownAndLocation();
                } else if (filePermission) {
                    requestPermissionForLocation();
                } else if (locationPermission) {
                    requestPermissionForFile();
                }
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            PreferenceStore.setBooleanSetting("APPLY_PERMISSION", true);
            returnToMain();
        });
    }

    @Override
    public void onDownloadAndLocationPermissionGrantResult(boolean success) {
        // The base handler runs first. The flag is then set and the screen left without checking
        // success, so a denial ends here too.
        super.onDownloadAndLocationPermissionGrantResult(success);
        PreferenceStore.setBooleanSetting("APPLY_PERMISSION", true);
        returnToMain();
    }

    @Override
    public void onFilePermissionGrantResult(boolean success, boolean needAlert) {
        super.onFilePermissionGrantResult(success, needAlert);

        PreferenceStore.setBooleanSetting("APPLY_PERMISSION", true);
        returnToMain();
    }

    @Override
    public void onLocationPermissionGrantResult(boolean success, boolean needAlert) {
        super.onLocationPermissionGrantResult(success, needAlert);
        PreferenceStore.setBooleanSetting("APPLY_PERMISSION", true);
        returnToMain();
    }

    /**
     * Finishing after starting MainActivity keeps back navigation from returning to this request
     * page.
     */
    private void returnToMain() {
        MainActivity.startMainActivity(this);
        finish();
    }
}
