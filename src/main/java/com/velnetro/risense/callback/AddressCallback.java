/*
 * Reports the outcome for one address: all its saved fields plus the default flag, or a cancel
 * carrying only the id.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface AddressCallback extends ActivityExecutor {

    void onAddressSaved(Long id, String name, String phone, String province, String city, String district, String address, int defaultFlag);

    void onCancelled(Long id);
}
