package com.velnetro.frame.executor;

import app.frame.executor.ActivityExecutor;

/**
 * Marks an executor that a screen binds.
 */
public interface Executor extends ActivityExecutor {
}
