/*
 * Callback contract for a washing-action screen: status and page setters, pause and continue
 * requests, loading indicators, a byte range, and finish and refresh hooks.
 */
package com.velnetro.risense.callback2;

public interface WashActionView {
    void setStatus(int status);

    boolean isReady();

    void setPage(int status);

    void requestPause();

    void requestContinue();

    void onResume2();

    void onWashFinished();

    void startWashing();

    void setRange(byte rangeStart, byte rangeEnd);

    void hideLoading2();

    void showLoading2();

    void refresh();
}
