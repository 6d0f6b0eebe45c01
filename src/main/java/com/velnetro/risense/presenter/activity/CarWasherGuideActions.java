package com.velnetro.risense.presenter.activity;

/**
 * What the pause-timeout dialog asks of CarWasherGuideActivity, which implements it.
 */
interface CarWasherGuideActions {
    void stopWashing();

    void requestContinue();
}
