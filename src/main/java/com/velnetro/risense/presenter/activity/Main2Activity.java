/*
 * Hosts the four main tabs (home, dialogue, mall, me) in a CommonTabLayout and handles the
 * press-back-twice-to-exit gesture. init shows a loading dialog, registers with EventBus and
 * builds the tab fragments. It hides the dialog at once if ClientTempManager has already loaded;
 * otherwise onClientInfoLoadSuccess hides it when the ClientInfoLoadSuccess event arrives. Each
 * resume broadcasts MAIN_RESUME on EventBus. Back presses go through exit, where a static flag,
 * set for two seconds, turns a second press into logout and process exit.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.util.SharedPreferenceUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.TabEntity;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.common.weight.FloatWindowView;
import com.velnetro.risense.executer.LoginWorker;
import com.cytaza.server.packet.user.response.carWasher.CheckWashingResponse;
import com.velnetro.risense.presenter.event.ClientInfoLoadSuccess;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.fragment.DialogueFragment;
import com.velnetro.risense.presenter.fragment.HomeNewFragment;
import com.velnetro.risense.presenter.fragment.MeFragment;
import com.velnetro.risense.presenter.fragment.ShoppingMallFragment;
import com.velnetro.risense.repertory.webservice.service.WasherService;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

public class Main2Activity extends BaseActivity<LoginWorker> {

    private static final String TAG = Main2Activity.class.getSimpleName();

    private CommonTabLayout mTabLayout;

    private FloatWindowView mFloatWindowView;

    /**
     * Static, so it is shared by every instance. It is true only during the two seconds after a
     * first back press.
     */
    private static boolean isExit = false;

    private String[] mTitles = {"首页", "对话", "商城", "我的"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Indexed in step with mTitles and mIconSelectIds, four entries each. Adding a tab needs an
     * entry in all three arrays and a fragment in the same order.
     */
    private int[] mIconUnSelectIds = {
            R.drawable.icon1,R.drawable.icon2,
            R.drawable.icon3,R.drawable.icon4};

    private int[] mIconSelectIds = {
            R.drawable.icon1a,R.drawable.icon2a,
            R.drawable.icon3a,R.drawable.icon4a};

    @Override
    protected LoginWorker initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        return R.layout.activity_main2;
    }

    @Override
    protected void init() {
        // The dialog is hidden either below, if loading has already finished, or by the
        // ClientInfoLoadSuccess handler.
        showLoading("加载中...",null);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
        mTabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        mFloatWindowView = (FloatWindowView) findViewById(R.id.float_view);

        initFragment();

        AppContext.self().setLoadedMark(true);
        // Covers the case where loading finished before this activity registered with EventBus, so
        // no later event would arrive to hide the dialog.
        if(ClientTempManager.self().loaded()){
            hideLoading();
            if(!ClientTempManager.self().getisenableStore()){
            }
        }
    }

    private void initFragment(){
        HomeNewFragment homeFragment = HomeNewFragment.newInstance();
        DialogueFragment dialogueFragment = DialogueFragment.newInstance();
        ShoppingMallFragment  shoppingMallFragment = ShoppingMallFragment.newInstance();
        MeFragment meFragment = MeFragment.newInstance();

        mFragments.add(homeFragment);
        mFragments.add(dialogueFragment);
        mFragments.add(shoppingMallFragment);
        mFragments.add(meFragment);

        for (int i = 0; i < mTitles.length; i++) {
            // Pairs each title with the selected and unselected icons at the same index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        // The tab layout switches the fragment shown in container_layout to the one at the
        // selected tab's position in mFragments.
        mTabLayout.setTabData(mTabEntities,this,R.id.container_layout,mFragments);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The status bar colour is applied again on every tab change.
                StartBarUtils.setstarbrcolor(Main2Activity.this,null);
                switch (position){
                    default:
                        break;
                }
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientInfoLoadSuccess(ClientInfoLoadSuccess event) {
        hideLoading();
        if(!ClientTempManager.self().getisenableStore()){
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets other subscribers know the main screen has come back to the foreground.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.MAIN_RESUME));
    }

    private void checkWashing(){
        // The default of 0 means no wash order is stored, and then nothing below runs.
        final long washOrderId= SharedPreferenceUtil.getSharedPreLong("Washing_State",0);
        Log.e(TAG, "checkWashing: "+washOrderId );
        if(washOrderId!=0){
            // Two listeners are set on the float view: a plain View listener and FloatWindowView's
            // own ClickListener. Both open the washer screen with the same order id.
            findViewById(R.id.float_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Main2Activity.this,FullAutoStartWasherActivity.class);
                    intent.putExtra("washOrderId",washOrderId);
                    startActivity(intent);
                }
            });
            ((FloatWindowView)findViewById(R.id.float_view)).setOnClickListener(new FloatWindowView.ClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Main2Activity.this,FullAutoStartWasherActivity.class);
                    intent.putExtra("washOrderId",washOrderId);
                    startActivity(intent);
                }
            });
            // The server result decides visibility. The view is shown only when haveWashing is 1;
            // any other value, a failed call or a null response hides it.
            WebServiceManage.getService(WasherService.class).checkWashing().setCallback(new SCallBack<CheckWashingResponse>() {
                @Override
                public void callback(boolean isok, String msg, CheckWashingResponse res) {
                    if(isok&&res!=null){
                        if(res.getHaveWashing()==1){
                            findViewById(R.id.float_view).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.float_view).setVisibility(View.GONE);
                        }
                    }else {
                        findViewById(R.id.float_view).setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        // The back key always goes to exit and returns false. Every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            bool = false;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    private void exit() {
        if (!isExit) {
            isExit = true;
            this.showTip("再按一次退出程序");
            //两秒后重置退出状态
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Logs out of RongIM before finishing, then System.exit(0) ends the whole process.
            RongIM.getInstance().logout();
            this.finish();
            System.exit(0);
        }
    }
}
