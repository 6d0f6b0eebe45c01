package com.velnetro.risense.callback;

import app.frame.ActivityExecutor;

/**
 * 视图公共基类
 */
public interface BaseView extends ActivityExecutor{
}
