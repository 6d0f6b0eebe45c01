/*
 * Single hook delivering the rolling bulletin list with a success flag and a message.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.RollBulletinListResponse;

public interface RollBulletinCallback {
    void onRollBulletinLoaded(boolean success, String message, RollBulletinListResponse rollBulletinListResponse);
}
