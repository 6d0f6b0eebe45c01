package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.ResponseCheckUpdate;

public interface CheckUpdateCallback {
    /**
     * The logout request is done (whatever its outcome); the update check result arrives only
     * through onCheckUpdate.
     */
    void onLogout();

    void onCheckUpdate(boolean isFromDb, String msg, ResponseCheckUpdate result);
}
