package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

/**
 * Requests for ordered products still waiting for a review.
 */
public interface OrderUnEvaluatedPresenter extends ActivityExecutor {
    void loadPage(boolean isRefresh);
}
