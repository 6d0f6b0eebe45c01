/*
 * Card bag screen: on setup it applies the translucent status bar, hides the scan icon, and places
 * a VipCardFragment in the card_ac_fragment container. The back button and the hardware back key
 * both run returnToMainIfUnloaded before the screen closes, so the app opens MainActivity when
 * AppContext's loaded mark is false. The filter menu offers two choices that reload ticketFragment
 * with a force flag of true or false.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.TabLayoutUtils;
import com.velnetro.risense.presenter.fragment.CardTicketFragment;
import com.velnetro.risense.presenter.fragment.VipCardFragment;

import app.frame.executor.ActivityExecutor;

public class MyCardBagActivity extends BaseActivity implements View.OnClickListener {
    private ImageView scan;
    private FrameLayout mFragment;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_mycardbag;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        scan = (ImageView) findViewById(R.id.iv_scan);
        mFragment = (FrameLayout) findViewById(R.id.card_ac_fragment);
        scan.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        VipCardFragment fragment = new VipCardFragment();
        // The fragment is added rather than replaced, so it goes into the container that the
        // layout supplies.
        transaction.add(R.id.card_ac_fragment, fragment);
        transaction.commit();
    }


    /**
     * This screen makes no calls through executer, so none is created.
     */
    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:  //返回
            {
                returnToMainIfUnloaded();
                this.finish();
                break;
            }
            case R.id.iv_scan: {
                showCheckMenu(v);
                break;
            }
        }
    }
    private CardTicketFragment ticketFragment;
    /**
     * Only the back key gets extra handling; the super call still performs the normal back
     * behaviour, including finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            returnToMainIfUnloaded();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first item, which uses the check_all string, reloads with true; the second, which uses
     * the check_can_use string, reloads with false. Each item dismisses the popup before it
     * reloads.
     */
    private void showCheckMenu(View v){
        BasePopupWindow basePopupWindow = new BasePopupWindow(this);
        String all = this.getResources().getString(R.string.check_all);
        basePopupWindow.addItem(all, ()->{
            basePopupWindow.dismiss();
            ticketFragment.reloadWithForce(true);
        });
        String canUse = this.getResources().getString(R.string.check_can_use);
        basePopupWindow.addItem(canUse, ()->{
            basePopupWindow.dismiss();
            ticketFragment.reloadWithForce(false);
        });
        basePopupWindow.show(v);
    }

    private void returnToMainIfUnloaded(){
        if(!AppContext.self().isLoadedMark()){
            MainActivity.startMainActivity(this);
        }
    }

    @Override
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        TabLayoutUtils.setTabIndicatorMargin(tabs, leftDip, rightDip);
    }
}
