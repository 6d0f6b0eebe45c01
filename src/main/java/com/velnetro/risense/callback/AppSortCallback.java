/*
 * Single-method listener for a sort change, carrying refresh and sale flags, an id, the chosen
 * AppSortBy and a sort id.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;
import com.cytaza.server.packet.user.constant.AppSortBy;

public interface AppSortCallback extends ActivityExecutor {
    void onSortChanged(boolean isRefresh, boolean isSale, Long id, AppSortBy sortBy, Long sortId);
}
