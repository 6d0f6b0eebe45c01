/*
 * Builds a screen with three fixed tabs and no executor, since initExecutor returns null. Whenever
 * a tab is selected, every tab title is rewritten as plain text and then the selected title is
 * rewritten in bold italic.
 */
package com.velnetro.risense.presenter.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;

public class ScanClearCarActivity extends BaseActivity{

    private TabLayout tabLayout;

    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_scancar;
    }

    @Override
    protected void init() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("对话"));
        tabLayout.addTab(tabLayout.newTab().setText("通讯列表"));
        tabLayout.addTab(tabLayout.newTab().setText("动态"));
        // The listener is attached after the tabs are added, so the tab selected automatically on
        // the first addTab keeps plain text until a selection event occurs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                settextbold(tabLayout,selectedTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * First resets every title to a NORMAL span, then styles the tab at postion. It always returns
     * an empty string.
     */
    public String settextbold(TabLayout tabLayout, int postion){
        for (int i = 0 ; i < tabLayout.getTabCount() ; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // toString and trim drop any earlier span, so each pass starts from plain text.
            tabAt.setText(settabtextspan(tabAt.getText().toString().trim(),false));
        }
        TabLayout.Tab tabAt = tabLayout.getTabAt(postion);
        tabAt.setText(settabtextspan(tabAt.getText().toString().trim(),true));
       return "";
    }

    /**
     * Wraps the whole text in one style span. The text must be non-empty, because Android rejects
     * zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans.
     */
    private CharSequence settabtextspan(String text,boolean isbold)
    {
        SpannableString spanString = new SpannableString(text);
        if (isbold){
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
            spanString.setSpan(styleSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            spanString.setSpan(styleSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        StringBuffer buffer = new StringBuffer();
        buffer.append(spanString);
        return spanString;
    }

}
