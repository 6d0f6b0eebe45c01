package com.velnetro.risense.callback2;

/**
 * View contract for the wash action screen; setRange takes its bounds as bytes.
 */
public interface WashActionView {
    void setStatus(int status);

    boolean isReady();

    void setPage(int status);

    void onStart();

    void onStop();

    void onResume2();

    void onPause2();

    void showError();

    void setRange(byte rangeStart, byte rangeEnd);

    void hideLoading2();

    void showLoading2();

    void refresh();
}
