/*
 * Hosts CategoryFilterFragment and hands it a keyword and a type id taken from the launching
 * Intent. No presenter is used. start is the launcher here and always writes both extras.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.fragment.CategoryFilterFragment;

import app.frame.executor.ActivityExecutor;

public class CategoryFilterActivity extends BaseActivity {
    private CategoryFilterFragment filterFragment;
    private String keyword;
    private Long typeId;

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_category_filter;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // Each field stays null when its extra is absent. start always adds both, and a null
        // typeid passed there comes back through getLongExtra as the default 0, not null.
        if (getIntent().hasExtra("keyword")) {
            keyword = getIntent().getStringExtra("keyword");
        }
        if (getIntent().hasExtra("typeid")) {
            typeId = getIntent().getLongExtra("typeid", 0);
        }
        showFilterFragment();
    }

    private void showFilterFragment() {
        // The fragment takes typeId before keyword, the reverse of start's parameter order.
        filterFragment = CategoryFilterFragment.newInstance(typeId, keyword);
        getSupportFragmentManager().beginTransaction().replace(R.id.ly_content, filterFragment).commit();
    }




    public static void start(Context context, String keyword, Long typeid) {
        Intent intent = new Intent(context, CategoryFilterActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("typeid", typeid);
        context.startActivity(intent);
    }
}
