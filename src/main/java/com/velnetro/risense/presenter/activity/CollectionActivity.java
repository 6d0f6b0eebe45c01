/*
 * Collection screen with two pages: the commodity fragment at index 0 and the shop fragment at
 * index 1. Each fragment talks to this activity through CollectionCallback, registered through the
 * setters. The activity drives them: typed searches go to search, entering and leaving search mode
 * toggle setSelectMode, and the header button toggles setEditMode on both. currentTab, updated on
 * tab selection, decides which callback gets the search and select-mode calls. Search mode hides
 * the tabs and shows the search bar. A page change, the back key, the finish icon and the header
 * button in search mode leave it through exitSearchMode.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.base_common.log.AppLogger;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.fragment.CommodityCollectionFragment;
import com.velnetro.risense.presenter.fragment.ShopCollectionFragment;

import app.frame.executor.ActivityExecutor;
import app.frame.core.util.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ShopCollectionFragment shopFragment;
    private CommodityCollectionFragment commodityFragment;
    /**
     * init fixes the page order: the commodity fragment first, then the shop fragment, matching
     * the titles in getPageTitle.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TextView editButton;
    private ImageView finishIcon;
    private LinearLayout searchLayout;//搜索框
    private EditText searchEdit;//搜索文本框
    /**
     * Kept in step with the selected tab: 0 means commodities and 1 means shops. Any other value
     * makes the search and select-mode branches do nothing.
     */
    private int currentTab;
    private ImageView searchIcon;

    /**
     * Both callbacks must be set before the user searches or enters search mode, because those
     * paths call them without a null check.
     */
    public void setCommodityCallback(CollectionCallback commodityCallback) {
        this.commodityCallback = commodityCallback;
    }

    private CollectionCallback commodityCallback;

    public void setShopCallback(CollectionCallback shopCallback) {
        this.shopCallback = shopCallback;
    }

    private CollectionCallback shopCallback;

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        final Intent intent = getIntent();
        finishIcon = findViewById(R.id.iv_finsh);
        finishIcon.setOnClickListener(this);
        // Page to open first, taken from the caller's "index" extra; it defaults to 0, the
        // commodity page.
        int selectedindex = intent.getIntExtra("index", 0);
        shopFragment = ShopCollectionFragment.newInstance();
        commodityFragment = CommodityCollectionFragment.newInstance();
        fragments.add(commodityFragment);
        fragments.add(shopFragment);
        searchLayout = findViewById(R.id.ll_collection_search);
        searchLayout.setOnClickListener(this);
        searchIcon = findViewById(R.id.iv_collection_search);
        searchIcon.setOnClickListener(this);
        searchEdit = findViewById(R.id.et_collection_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whenever the field becomes empty, the hint is set again for the current tab.
                // exitSearchMode relies on this when it clears the text.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    if (currentTab == 0) {
                        searchEdit.setHint("\u641c\u7d22\u60a8\u6536\u85cf\u7684\u5546\u54c1");
                    } else if (1 == currentTab) {
                        searchEdit.setHint("\u641c\u7d22\u60a8\u6536\u85cf\u7684\u5e97\u94fa");
                    }
                }
            }
        });
        //设置搜索弹出键盘的搜索键触发
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Fires on the keyboard's search action or on an Enter key event. keyEvent can be
                // null for IME actions, hence the null check. Returning false leaves the event to
                // the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String key = searchEdit.getText().toString().trim();
                    if (currentTab == 0) {
                        commodityCallback.search(key);
                    } else if (1 == currentTab) {
                        shopCallback.search(key);
                    }
                }
                return false;
            }
        });
        viewPager = findViewById(R.id.collectionvp);
        viewPager.addOnPageChangeListener(this);
        tabLayout = findViewById(R.id.ac_colltentiontab);
        tabLayout.addTab(tabLayout.newTab().setText("\u5546\u54c1"));
        tabLayout.addTab(tabLayout.newTab().setText("\u5e97\u94fa"));
        //选中tab时改变文本的样式
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Read from the layout so that currentTab matches the tab the strip shows as
                // selected.
                currentTab = tabLayout.getSelectedTabPosition();
                AppLogger.log("selectedTabPosition = " + currentTab);
                //改变选中item的文字样式
                highlightSelectedTab(tabLayout, currentTab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Posted so the indicator is set later on the UI thread, after init has returned.
        tabLayout.post(() -> {
            setIndicator(tabLayout, 7, 7);
        });
        editButton = findViewById(R.id.fr_dialogue_tv_bj);
        editButton.setOnClickListener(this);
        CollectionPagerAdapter adapter = new CollectionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the visible titles come from
        // getPageTitle. The current item is set afterwards so the tab strip follows it.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectedindex);
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_collection;
    }

    /**
     * 退出搜索模式
     */
    private void exitSearchMode() {
        // Undoes what entering search mode changed: the icon comes back, the search bar is hidden
        // and the tabs are shown again. The header label is set directly, not through
        // updateEditButton, so the fragments' edit mode is left as it is. Only the current tab's
        // fragment leaves select mode. Clearing the text triggers the watcher, which sets the hint
        // again.
        searchIcon.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        editButton.setText("\u7f16\u8f91");
        if (currentTab == 0) {
            commodityCallback.setSelectMode(false);
        } else if (1 == currentTab) {
            shopCallback.setSelectMode(false);
        }
        //退出搜索模式后，清空文本搜索
        searchEdit.setText("");
        SoftInputUtil.hideSoftInput(editButton);

    }

    //设置选中tab时的标题文本样式
    public String highlightSelectedTab(TabLayout tabLayout, int index) {
        // First passes every tab title through buildTabTitle as not bold, then the selected one as
        // bold, and replaces each tab's text with the String it gets back. The index comes from
        // getSelectedTabPosition. The return value is always an empty string.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            String tabTitle = tab.getText().toString().trim();
            String newTitle = buildTabTitle(tabTitle, false);
            tab.setText(newTitle);//将最新的title文本更新到tabLayout中
        }
        TabLayout.Tab tab = tabLayout.getTabAt(index);//获取到当前选中的tab
        String tabTitle = tab.getText().toString().trim();
        String newTitle = buildTabTitle(tabTitle, true);
        tab.setText(newTitle);
        return "";
    }

    //构建指定文字的样式
    private String buildTabTitle(String text, boolean isBold) {
        SpannableString spannableString = new SpannableString(text);
        if (isBold) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);//粗斜体
            spannableString.setSpan(styleSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            StyleSpan styleSpan2 = new StyleSpan(Typeface.NORMAL);//不加粗
            spannableString.setSpan(styleSpan2, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(spannableString);
        return spannableString.toString();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Serves fragments from the shared list, so its count and order follow init. Titles depend
     * only on position: any position other than 0 gets the shop title.
     */
    class CollectionPagerAdapter extends FragmentPagerAdapter {

        public CollectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return "\u5546\u54c1";
            return "\u5e97\u94fa";
        }
    }

    /**
     * Back goes through the finish icon's click handler. A back press first leaves search mode,
     * and it closes the screen only when search is not showing.
     */
    @Override
    public void onBackPressed() {
      finishIcon.performClick();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Any page change hides the keyboard and leaves search mode if it is showing. It also sets the
     * header button back to its default label, which turns edit mode off in both fragments.
     */
    @Override
    public void onPageSelected(int page) {
        SoftInputUtil.hideSoftInput(viewPager);
        if (searchLayout.getVisibility() == View.VISIBLE) {
            exitSearchMode();
        }
        updateEditButton(editButton, "\u7f16\u8f91");
    }

    /**
     * 切换编辑按钮状态
     * @param view
     * @param s
     */
    public void updateEditButton(TextView view, String s) {
        // The mode is read back from the label just set: the default label turns edit mode off for
        // both fragments, and any other label turns it on. The null check on commodityCallback
        // alone guards both calls, so shopCallback must be registered whenever commodityCallback
        // is. Before registration the label still changes, but no fragment is told.
        view.setText(s);
        if (view.getText().toString().trim().equals("\u7f16\u8f91")) {
            if (commodityCallback != null) {
                commodityCallback.setEditMode(false);
                shopCallback.setEditMode(false);
            }
        } else {
            if (commodityCallback != null) {
                commodityCallback.setEditMode(true);
                shopCallback.setEditMode(true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_dialogue_tv_bj:
                // In search mode the header button carries the label set on entering search, and
                // tapping it leaves search mode. Otherwise it toggles between the default label
                // and the other label. Going from the default label to the other one turns edit
                // mode on for both fragments, and going back turns it off.
                if ("\u53d6\u6d88".equals(editButton.getText().toString().trim())) {
                    exitSearchMode();
                } else {
                    TextView tv = (TextView) view;
                    updateEditButton(tv, tv.getText().toString().trim().equals("\u7f16\u8f91") ? "\u5b8c\u6210" : "\u7f16\u8f91");
                }
                break;
            case R.id.iv_finsh:
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    exitSearchMode();
                } else {
                    finish();
                }
                break;
            case R.id.iv_collection_search://进入搜索模式
                // Entering search mode hides the tab strip and gives the header button the label
                // that onClick treats as the exit. The hint is set only when the field is empty,
                // and the current tab's fragment is put in select mode.
                searchIcon.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                editButton.setText("\u53d6\u6d88");
                boolean isNull = TextUtils.isEmpty(searchEdit.getText().toString().trim());
                if (currentTab == 0) {//商品tab
                    if (isNull) {
                        searchEdit.setHint("\u641c\u7d22\u60a8\u6536\u85cf\u7684\u5546\u54c1");
                    }
                    commodityCallback.setSelectMode(true);
                } else if (1 == currentTab) {//店铺tab
                    if (isNull) {
                        searchEdit.setHint("\u641c\u7d22\u60a8\u6536\u85cf\u7684\u5e97\u94fa");
                    }
                    shopCallback.setSelectMode(true);
                }
                searchEdit.requestFocus();
                // Focus is requested first so the keyboard that opens goes to the search field.
                SoftInputUtil.showSoftInput(this);
                break;
        }
    }

    /**
     * Contract a collection fragment implements: search gets the trimmed query, setSelectMode
     * follows entering and leaving search mode, and setEditMode follows the header button.
     */
    public interface CollectionCallback {
        void search(String key);

        void setSelectMode(boolean mode);

        void setEditMode(boolean mode);
    }
}
