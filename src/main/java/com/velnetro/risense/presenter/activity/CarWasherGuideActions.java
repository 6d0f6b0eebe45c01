package com.velnetro.risense.presenter.activity;

/**
 * What the wash dialogs ask of CarWasherGuideActivity, which implements it.
 */
interface CarWasherGuideActions {
    void requestPause();

    void requestContinue();

    void stopWashing();

    void onWashFinished();

    void startWashing();
}
