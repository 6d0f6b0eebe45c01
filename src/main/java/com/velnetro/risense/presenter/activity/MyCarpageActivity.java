/*
 * Activity that supplies no executor, returns 0 as its layout id and does nothing in init.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.common.base.BaseActivity;

public class MyCarpageActivity extends BaseActivity {
    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    protected void init() {

    }
}
