/*
 * Search screen with a text box and three tabbed result pages (car wash, refuel, shop), each a
 * NewSearchFragment held in fragments and shown through a ViewPager. Typed text is filtered down
 * to letters, digits and CJK characters, and the result is kept in the public keyword field.
 * Clearing the box or pressing the keyboard search action reloads the page at currentPage through
 * initData, and switching pages does the same for the newly selected page. A search action also
 * records the term in the local HomeSearchHistory table. It either refreshes the time of a
 * matching entry or inserts a new one, with the table capped at 20 rows.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.base_common.log.AppLogger;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.SortUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.TabLayoutUtils;
import com.velnetro.risense.presenter.adapter.NewSearchFragmentAdapter;
import com.velnetro.risense.presenter.fragment.NewSearchFragment;
import com.velnetro.risense.repertory.db.HomeSearchHistory;

import app.frame.executor.ActivityExecutor;
import app.frame.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NewSearchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = NewSearchActivity.class.getSimpleName();
    private TabLayout tabLayout;
    public String filter;
    private ViewPager viewPager;
    private List<NewSearchFragment> fragments;
    private TextView backButton;
    private EditText inputEditText;
    private ImageView clearButton;
    /**
     * Current search term, where the empty string means no term. It is updated on text changes and
     * on the search action, before initData is called.
     */
    public String keyword = "";
    /**
     * Index into fragments of the selected page. It starts at 0, the first tab, and is updated in
     * onPageSelected.
     */
    private int currentPage = 0;

    public static void start(Context context, String filter) {
        Intent intent = new Intent(context, NewSearchActivity.class);
        intent.putExtra("filter", filter);
        context.startActivity(intent);
    }

    /**
     * 过滤字符串,主要去除特殊字符,
     *
     * @param str 过来前的字符串
     * @return 过滤后的字符串
     * @throws PatternSyntaxException 正则表达式异常
     */
    public static String stripSpecialChars(String str) throws PatternSyntaxException {
        // Matches any single character outside ASCII letters, digits and the CJK range U+4E00 to
        // U+9FA5. Every match is removed, so "a b-1中!" becomes "ab1中".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public void setInputText(String text) {
        inputEditText.setText(text);
    }

    @Override
    protected ActivityExecutor initExecutor() {
        // Returns null, so this screen has no executor.
        return null;
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Moves focus to the view, then hides the keyboard through that view's window token.
            // Nothing happens if the input service is unavailable.
            view.requestFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        filter = getIntent().getStringExtra("filter");
        tabLayout = (TabLayout) findViewById(R.id.tab);
        backButton = (TextView) (findViewById(R.id.iv_back));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        inputEditText = (EditText) findViewById(R.id.input_text);
        clearButton = (ImageView) (findViewById(R.id.iv_dismiss));
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEditText.setText("");
            }
        });
        //输入文字变化监听
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box and rewrites it only if filtering removed something. The
                // setText call re-enters this watcher, but on that pass the text is already
                // filtered, so the equality check ends the loop. setSelection then puts the cursor
                // at the end.
                String string = inputEditText.getText().toString();
                String newString = stripSpecialChars(string.toString());
                if (!string.equals(newString)) {
                    inputEditText.setText(newString);
                    inputEditText.setSelection(newString.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button hides for blank or whitespace-only text. However, keyword is
                // reset and the current page reloaded only when the text is truly empty, as after
                // the clear button sets it to "".
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(s.toString())) {
                    keyword = "";
                    fragments.get(currentPage).initData();
                } else {
                    keyword = s.toString();
                }
            }
        });

        //软键盘搜索监听
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. A term that is empty after trimming shows a
                // prompt and loads nothing.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String string = inputEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(string)) {
                        T.show("请输入搜索内容");
                    } else {
                        // Loads all history rows using an empty condition. A null result skips
                        // recording, but the search itself still runs below.
                        List<HomeSearchHistory> search_datas = DatabaseManage.getList(HomeSearchHistory.class, "");
                        if (search_datas != null) {
                            int repeat_position = -1;
                            // The loop keeps the last index whose row has type 1 and the same
                            // name, so when duplicates exist, that later row is the one refreshed.
                            for (int j = 0; j < search_datas.size(); j++) {
                                // 如果是同类型的历史记录 有重复换成最近的
                                HomeSearchHistory homeSearchHistory = search_datas.get(j);
                                if (homeSearchHistory.getType() == 1 && homeSearchHistory.getName().equals(string)) {
                                    repeat_position = j;
                                }
                            }
                            if (repeat_position != -1) {
                                //有重复利用id更新
                                HomeSearchHistory itemData = search_datas.get(repeat_position);
                                itemData.setSavetime(System.currentTimeMillis());
                                // A repeated term only gets a new save time, updated by its id, so
                                // the row count does not grow.
                                DatabaseManage.update(itemData, " id = " + itemData.getId());
                            } else {
                                //无重复 保证保存的搜索信息不超过20条，需要删库最早的一条

                                if (search_datas.size() >= 20) {
                                    search_datas = SortUtils.invertSearchList(search_datas);
                                    final String del_id = String.valueOf(search_datas.get(search_datas.size() - 1).getId());
                                    DatabaseManage.delete(HomeSearchHistory.class, " id = " + del_id);
                                }
                                //插入一条新的
                                HomeSearchHistory homeSearchHistory = new HomeSearchHistory();
                                // New rows use type 1, the same type the duplicate check looks
                                // for.
                                homeSearchHistory.setType(1);
                                homeSearchHistory.setName(string);
                                // Logged-in users store their id from preferences as text, or -1
                                // if it is absent; other users store a fixed not-logged-in marker.
                                if (AppContext.self().isLogged()) {
                                    homeSearchHistory.setUserId(PreferenceStore.getLongSetting(ClientConstant.SPREFERENCES_LOGIN_USER_ID, -1L) + "");
                                } else {
                                    homeSearchHistory.setUserId("未登录");
                                }
                                homeSearchHistory.setSavetime(System.currentTimeMillis());
                                DatabaseManage.insert(homeSearchHistory);
                            }
                        }

                        //1.隐藏键盘
                        hideKeyBoard(inputEditText);
                        //请求数据

                        keyword = string;
                        // keyword is set first, so the page reloads with the trimmed term.
                        fragments.get(currentPage).initData();
                    }
                }
                // Returning false lets the system continue its default handling of the action.
                return false;
            }
        });
        // Tab order must match the order of fragments below, because the two sync listeners at the
        // end map tab index to page index.
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("洗车");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("加油");
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("店铺");
        tabLayout.addTab(tab3);

        // Posted so the indicator margins are applied after the current UI work, once the tabs
        // added above are in place.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 30, 30);
            }
        });
        fragments = new ArrayList<>();
        NewSearchFragment xicheFragment = NewSearchFragment.newInstance("SEARCH_XICHE");
        NewSearchFragment jiayouFragment = NewSearchFragment.newInstance("SEARCH_JIAYOU");
        NewSearchFragment dianpuFragment = NewSearchFragment.newInstance("SEARCH_DIANPU");
        fragments.add(xicheFragment);
        fragments.add(jiayouFragment);
        fragments.add(dianpuFragment);

        //viewpager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                AppLogger.log("onPageScrollStateChanged: ");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AppLogger.log("onPageScrolled: ");
            }

            @Override
            public void onPageSelected(int position) {
                AppLogger.log("onPageSelected: " + position);
                // Updates currentPage before reloading, so later searches and clears act on the
                // page now shown.
                currentPage = position;
                fragments.get(position).initData();
            }
        });
        // A limit of 3 with only three pages keeps every fragment alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        NewSearchFragmentAdapter adapter = new NewSearchFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // This listener and the tab listener below keep the tab strip and the pager in sync in
        // both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        backButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Applies the margins in dip through TabLayoutUtils; init calls this with 30 on each side.
        TabLayoutUtils.setTabIndicatorMargin(tabs, leftDip, rightDip);
    }

    public void hideSearchKeyboard() {
        hideKeyBoard(inputEditText);
    }
}
