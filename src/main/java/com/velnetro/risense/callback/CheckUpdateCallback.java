package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.ResponseCheckUpdate;

public interface CheckUpdateCallback {
    /**
     * onStart takes no arguments; the result arrives only through onCheckUpdate.
     */
    void onStart();

    void onCheckUpdate(boolean isFromDb, String msg, ResponseCheckUpdate result);
}
