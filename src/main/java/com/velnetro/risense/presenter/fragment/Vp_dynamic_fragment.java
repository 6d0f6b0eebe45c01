package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.common.base.BaseFragment;

/**
 * The whole view is a single centered TextView reading 动态, built in code rather than inflated. No
 * executor is created and no data is loaded.
 */
public class Vp_dynamic_fragment extends BaseFragment{


    public static Vp_dynamic_fragment newInstance() {
        Bundle args = new Bundle();
        Vp_dynamic_fragment fragment = new Vp_dynamic_fragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView tv=new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText("动态");
        return tv;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {

    }
}
