package com.velnetro.frame.presenter;

import com.velnetro.frame.executer.BaseExecuter;

/**
 * Marks the screen side of a contract, bound to its executer (worker).
 */
public interface BasePresenter<T extends BaseExecuter> {
}
