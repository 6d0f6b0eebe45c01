/*
 * Receives each daily-specials page result, together with whether that load was a refresh.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.product.GetDailySpecialsAllResponse;

public interface DailySpecialsView {
    void onDailySpecials(boolean isRefresh, boolean result, String msg, GetDailySpecialsAllResponse res);
}
