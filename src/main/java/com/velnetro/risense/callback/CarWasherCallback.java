/*
 * Result hooks for car washer screens: check status, washer info, IoT coupons, report info, Rt2
 * info and plain operation outcomes. Loaders pass a success flag, a message and the typed
 * response, while onErrorResult takes an auth flag instead.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CheckStatusResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2InfoResponse;
import com.cytaza.server.packet.user.response.v2.report.ReportInfoResponse;
import com.velnetro.risense.repertory.bean.response.GetIotCouponResponse;

public interface CarWasherCallback {
    void onCheckStatusLoaded(boolean success, String message, CheckStatusResponse response);
    void onCarWasherInfoLoaded(boolean success, String message, CarWasherInfoResponse carWasherInfo);
    void onCarWasherResponse(boolean success, String message, Response response);
    void onIotCouponLoaded(boolean success, String message, GetIotCouponResponse response);
    void onReportInfoLoaded(boolean success, String message, ReportInfoResponse response);
    void onOperationResult(boolean success, String message);
    void onRt2InfoLoaded(boolean success, String message, Rt2InfoResponse response);
    /**
     * Returns only a coupon id with a requestCode, so one handler can route coupon ids that come
     * from different requests.
     */
    void onCouponIdResult(boolean success, String message, long couponId, int requestCode);
    /**
     * The first argument is named auth rather than success, unlike most of the other hooks here.
     */
    void onErrorResult(boolean auth, String message);
}
