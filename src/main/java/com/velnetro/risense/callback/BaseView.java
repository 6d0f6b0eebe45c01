package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

/**
 * 视图公共基类
 */
public interface BaseView extends ActivityExecutor{
}
