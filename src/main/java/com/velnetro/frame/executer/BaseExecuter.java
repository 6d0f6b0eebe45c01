package com.velnetro.frame.executer;

import app.frame.executor.ActivityExecutor;

/**
 * Marks a worker that a screen binds as its executor.
 */
public interface BaseExecuter extends ActivityExecutor {
}
