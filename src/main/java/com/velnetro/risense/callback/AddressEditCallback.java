/*
 * Callback contract for editing an address: it reports a saved address, a default-address change
 * or a dismissal, and it extends ActivityExecutor.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface AddressEditCallback extends ActivityExecutor {

    void onAddressSaved(Long id, String name, String phone, String province, String area, String district, String detail, int emptyFlag);

    void onDefaultSet(Long id);

    void onDismiss();
}
