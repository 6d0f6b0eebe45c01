/*
 * BaseActivity subclass whose hooks return no executor (null) and a layout id of 0, and whose init
 * step is empty.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.common.base.BaseActivity;

public class AllOrderActivity extends BaseActivity{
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
