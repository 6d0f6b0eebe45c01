/*
 * Shows one store membership card passed in the intent extra "bean": a header with store name,
 * level, logo and background, the balance, and two tabs listing times cards and service cards.
 * init reads the bean and finishes at once if it is absent. Otherwise initView binds the views and
 * loadData fills the header and asks the MemberCardDetailsWorker executor for the card list.
 * Results come back through the presenter callbacks: getVirtualCardListResult rebuilds the pager,
 * and disableMembershipCardResult closes the screen on success. Each RechargeEvent runs loadData
 * again.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.contract.MemberCardDetailsContact;
import com.velnetro.risense.contract.MemberCardDetailsWorker;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.presenter.adapter.CardMemberAdapter;
import com.velnetro.risense.presenter.adapter.MemberCardDetailsAdapter;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.fragment.CardMemberListFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCardDetailsActivity extends BaseActivity<MemberCardDetailsContact.MemberCardDetailsExecute> implements View.OnClickListener, MemberCardDetailsContact.MemberCardDetailsPresenter {

    private CardMemberAdapter.CardMemberBean bean;

    private ImageView mBackground;
    private CircleImageView mLogo;
    private TextView mName;
    private TextView mBalanceText;
    private TextView mLevelText;
    private FrameLayout mMenu;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView  now_submit;
    /**
     * Running offset for pager item ids. It grows by the page count each time a new pager adapter
     * is built, so no two adapters share an id.
     */
    private long mPageIdBase;
    @Override
    protected MemberCardDetailsContact.MemberCardDetailsExecute initExecutor() {
        // The worker gets this activity as its presenter and reports results through the *Result
        // callbacks.
        return new MemberCardDetailsWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_member_card_details;
    }

    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
        bean = (CardMemberAdapter.CardMemberBean) getIntent().getSerializableExtra("bean");
        // Without the bean every later step would dereference null, so the screen shows a tip,
        // finishes and returns before initView and loadData.
        if (bean == null){
            showTip("出现错误");
            finish();
            return;
        }
        initView();
        loadData();
    }


    private void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("会员卡详情");
        now_submit=(TextView)findViewById(R.id.now_submit);
        now_submit.setOnClickListener(this);
        mMenu = (FrameLayout) findViewById(R.id.menu);
        mMenu.setOnClickListener(this);
        // A store id of -1 hides the menu, so the cancel action cannot be reached for that card.
        if (bean.getStoreId() == -1){
            mMenu.setVisibility(View.GONE);
        }
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mLogo = (CircleImageView) findViewById(R.id.logo);
        mName = (TextView) findViewById(R.id.name);
        mBackground = (ImageView) findViewById(R.id.background);
        mBalanceText = (TextView) findViewById(R.id.balance_text);
        mLevelText = (TextView) findViewById(R.id.level_text);
    }

    private void loadData() {

        mName.setText(bean.getStoreName());
        mLevelText.setText(bean.getLevelName());
        ImageLoaderManager.loadImageSU(bean.getStoreLogo(),mLogo, R.drawable.rc_default_portrait);
        ImageLoaderManager.loadImageSU(bean.getBgUrl(),mBackground, R.drawable.vipcard3);
         // The balance and card lists are filled later, in getVirtualCardListResult.
         executer.getVirtualCardList(bean.getStoreId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu:
//显示popopwindow
                final BasePopupWindow window = new BasePopupWindow(this);
                // The popup has a single action. The loading dialog stays up until
                // disableMembershipCardResult hides it.
                window.addItem("注销", new BasePopupWindow.BasePopListener() {
                    @Override
                    public void baseOnClick() {
                        window.dismiss();
                        showLoading("正在注销...",null);
                        executer.disableMembershipCard(bean.getStoreId());
                    }
                });
                window.show(v);
                break;
          case R.id.now_submit:
                Intent intent = new Intent(this, CarWasherRechargeActivity.class);
                // The recharge screen receives the store id of this card.
                intent.putExtra("storeId",bean.getStoreId());
                startActivity(intent);
              break;
        }
    }

    @Override
    public void disableMembershipCardResult(boolean isok, String msg, Response response) {
        hideLoading();
        // Success needs both isok and a non-null response. Otherwise the message is shown and the
        // screen stays open.
        if (isok && response != null){
            showTip("注销成功");
            finish();
        }
        else {
            showTip(msg);
        }
    }

    @Override
    public void getVirtualCardListResult(boolean isok, String msg,List<MemberCardDetailsAdapter.MemberCardDetailsBean> list, Long balance) {
        if (isok){
            bean.setBalance(balance);
            // The balance returned by the server is stored on the bean; a null balance is shown as
            // "0".
            mBalanceText.setText(bean.getBalance()== null ? "0" : Arith.sclae2(Arith.getmoney(bean.getBalance()).doubleValue()));
//根据类型来分类
            List<MemberCardDetailsAdapter.MemberCardDetailsBean> timesCardList = new ArrayList<>();
            List<MemberCardDetailsAdapter.MemberCardDetailsBean> serviceCardList = new ArrayList<>();
            // Cards with any type other than these two end up in neither list and are not shown.
            for (MemberCardDetailsAdapter.MemberCardDetailsBean cardDetailsBean : list){
                switch (cardDetailsBean.getCardType()){
                    case TIMES_CARD:
                        timesCardList.add(cardDetailsBean);
                        break;
                    case SERVICE_CARD:
                        serviceCardList.add(cardDetailsBean);
                        break;
                }
            }
            final List<String> titles = new ArrayList<>();
            // Tab titles carry the counts; for example, two times cards give "次卡(2)".
            titles.add("次卡("+timesCardList.size()+")");
            titles.add("服务卡("+serviceCardList.size()+")");
            final List<Fragment> fragments = new ArrayList<>();
            fragments.add(CardMemberListFragment.newInstance(timesCardList));
            fragments.add(CardMemberListFragment.newInstance(serviceCardList));
            // FragmentPagerAdapter tags its fragments by item id and reattaches any existing
            // fragment with a matching tag. The first load uses ids 0 and 1 and moves mPageIdBase
            // to 2. A reload after a RechargeEvent uses ids 2 and 3, so the new fragments with
            // fresh lists are added instead of the old ones being reused.
            final long idBase = mPageIdBase;
            mPageIdBase += fragments.size();
            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    return fragments.get(i);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public long getItemId(int position) {
                    return idBase + position;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles.get(position);
                }
            });
            // The tab labels come from the adapter's getPageTitle.
            mTabLayout.setupWithViewPager(mViewPager);
        }
        else {
            // If the card list fails to load, the screen shows the message and closes.
            showTip(msg);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent orderEvent) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens UseVirtualActivity for the tapped card, passing its card id.
     */
    private MemberCardDetailsAdapter.MemberCardDetailsListener listener = new MemberCardDetailsAdapter.MemberCardDetailsListener() {
        @Override
        public void userOnClick(MemberCardDetailsAdapter.MemberCardDetailsBean bean) {
//进入使用页面
            Intent intent = new Intent(MemberCardDetailsActivity.this,UseVirtualActivity.class);
            intent.putExtra("cardId",bean.getCardId());
            startActivity(intent);
        }
    };
}
