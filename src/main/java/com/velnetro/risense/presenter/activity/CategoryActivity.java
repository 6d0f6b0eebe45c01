/*
 * Hosts CategoryGoodsFragment in ly_content under a status bar set for dark icons, with a back
 * button that finishes and a search field that opens NewSearchActivity. No presenter is used, so
 * initExecutor returns null.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.fragment.CategoryGoodsFragment;

import app.frame.executor.ActivityExecutor;

public class CategoryActivity extends BaseActivity {
    private CategoryGoodsFragment goodsFragment;

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_category;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_seacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CategoryActivity.this, NewSearchActivity.class));
            }
        });
        showGoodsFragment();
    }

    /**
     * replace rather than add keeps a single goods fragment in ly_content.
     */
    private void showGoodsFragment() {
        goodsFragment = CategoryGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.ly_content, goodsFragment)
                .commit();
    }

    /**
     * Launcher that passes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CategoryActivity.class));
    }
}
