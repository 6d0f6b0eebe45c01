/*
 * Callback contract for a car-wash screen. Presenter code drives it to show the guide, the mode,
 * the enabled state, the order state, messages and the empty state. It also reports restart-order
 * and start-wash results to the screen.
 */
package com.velnetro.risense.callback2;

import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;

public interface CarWasherView {
    void showGuide(CarWasherGuideActivity.CarWashStatus carWashStatus);

    /**
     * Results arrive as a success flag, a message and the response object, in the same shape as
     * onStartWash.
     */
    void onRestartOrder(boolean success, String msg, ReStartOrderResponse data);

    void setMode(byte modeSelect);

    void setEnabled(boolean enabled);

    /**
     * Two unnamed flags travel with the order id.
     */
    void updateState(int orderId, boolean firstFlag, boolean secondFlag);

    boolean isWashing();

    void showMessage(String msg);

    void showEmpty();

    void hideEmpty();

    /** Resuming a paused wash is what hideEmpty shows (animation back, "紧急暂停"). */
    default void resumeWash() {
        hideEmpty();
    }

    void finishWash();

    void onStartWash(boolean success, String msg, StartWashResponse data);

    void startWash();

    void setCount(int price);
}
